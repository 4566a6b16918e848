/*
 * Loads the workbench data in one request and shows it. On failure it shows the error with the
 * same pullToRefresh flag that started the loading. The subscription goes straight into
 * addDisposable rather than through PresenterObserver.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.homepage.view.TeacherWorkbenchView;

/**
 * Teacher workbench (other app version).
 */
public class TeacherWorkbenchPresenter extends DisposablePresenter<TeacherWorkbenchView> {

    public void loadWorkbenchData(boolean pullToRefresh) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        // setData comes before showContent, so the content is filled before it appears.
        addDisposable(ApiClientKt.getApiClient().getTeacherWorkbench().subscribe(response -> ifViewAttached(view -> {
            view.setData(response.getData());
            view.showContent();
        }), throwable -> ifViewAttached(view -> view.showError(throwable, pullToRefresh))));
    }
}
