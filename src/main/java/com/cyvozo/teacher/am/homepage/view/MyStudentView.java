package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;

/**
 * LCE view for a MyStudentModel, with extra progress and student-error callbacks.
 */
public interface MyStudentView extends MvpLceView<MyStudentModel> {

    void showStudents(MyStudentModel audition);

    void hideProgress();

    void showProgress();

    void showStudentsError(Throwable throwable, boolean isLocal);
}
