package com.cyvozo.teacher.am.prepare_lesson;

import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;

import java.util.List;

/**
 * A courseware list shown while preparing a lesson: it marks the chosen coursewares and reports how
 * many items it holds.
 */
public interface PrepareLessonSelectView {
    void onItemCountChanged(int itemCount);

    void markSelected(List<? extends CourseWareModel> coursewares);
}
