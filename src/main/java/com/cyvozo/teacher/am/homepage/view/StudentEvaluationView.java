/*
 * Defines the contract for student evaluations, an MvpLceView over StudentEvaluationModel, adding
 * a direct show call and a clear call.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.StudentEvaluationModel;

/**
 * 学生评价
 */
public interface StudentEvaluationView extends MvpLceView<StudentEvaluationModel> {
    /**
     * @param data 显示课程信息
     */
    void showStudentEvaluation(StudentEvaluationModel data);

    /**
     * Empties the shown evaluation without taking any data.
     */
    void clearEvaluation();
}
