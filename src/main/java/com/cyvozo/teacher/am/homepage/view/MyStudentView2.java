/*
 * Defines the contract for the student list, an MvpLceView over MyStudentModel.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;

/**
 * 我的学员
 */
public interface MyStudentView2  extends MvpLceView<MyStudentModel> {
    /**
     * A partial update takes the data plus first and length arguments, alongside the full setData
     * inherited from MvpLceView.
     */
    void updateStudent(MyStudentModel data,int first, int length);
}
