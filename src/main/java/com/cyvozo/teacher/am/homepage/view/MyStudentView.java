package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;

/**
 * LCE view for a MyStudentModel, with a callback for a loaded student page.
 */
public interface MyStudentView extends MvpLceView<MyStudentModel> {

    void showStudents(MyStudentModel audition);
}
