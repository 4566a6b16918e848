package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.TeacherWorkbenchModel;

/**
 * View of the teacher workbench.
 */
public interface TeacherWorkbenchView extends MvpLceView<TeacherWorkbenchModel> {
}
