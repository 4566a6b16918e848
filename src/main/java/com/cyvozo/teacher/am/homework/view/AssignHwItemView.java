/*
 * Mosby loading-content-error view whose content is a list of AssignHwMultipleItem, extended with
 * explicit empty and retry states and a callback for subject and grade codes.
 */
package com.cyvozo.teacher.am.homework.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homework.model.AssignHwMultipleItem;
import com.cyvozo.teacher.am.homework.model.SubjectGradeCodeModel;

import java.util.List;

public interface AssignHwItemView extends MvpLceView<List<AssignHwMultipleItem>> {

    void showEmptyView();

    void showRetryView();

    void showSubjectGradeCode(SubjectGradeCodeModel model);
}
