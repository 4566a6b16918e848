/*
 * View callbacks for an update check: loading turned on and off, then either the UpdateModel or an
 * error.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;

public interface UpdateView extends MvpView {

    void showUpdate(UpdateModel updateModel);

    void showLoading();

    void hideLoading();

    void showUpdateError(Throwable e, boolean pullToRefresh);
}
