/*
 * Mosby view for courseware actions: enabling them, delete confirmation, progress, and selection
 * and edit modes.
 */
package com.cyvozo.teacher.am.course_ware.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CourseWareActionView extends MvpView {
    void enableActions();

    void showDeleteConfirm();

    void showProgress();

    void hideProgress();

    void setSelectionMode(boolean selected);

    void setEditable(boolean editable);
}
