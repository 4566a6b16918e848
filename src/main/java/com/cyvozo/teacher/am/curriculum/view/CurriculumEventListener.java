package com.cyvozo.teacher.am.curriculum.view;

import com.cyvozo.teacher.am.curriculum.callback.Callback;
import com.cyvozo.teacher.am.curriculum.callback.LessonSwitchView;

/**
 * What the course-table host is told from outside: lessons changed on the server, or the month view is wanted.
 */
public interface CurriculumEventListener extends LessonSwitchView, Callback {
}
