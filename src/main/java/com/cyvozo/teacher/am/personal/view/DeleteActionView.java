/*
 * View callbacks for a delete action: loading turned on and off, then either success or an error.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface DeleteActionView extends MvpView {

    void showDeleteSuccess();

    void showLoading();

    void hideLoading();

    void showDeleteError(Throwable e, boolean pullToRefresh);
}
