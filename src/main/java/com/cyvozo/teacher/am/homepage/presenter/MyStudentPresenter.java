/*
 * Requests one page of the teacher's student list and drives the view's loading, content and error
 * states. The request subscribes through PresenterObserver, so its subscription joins the
 * presenter's disposables and release can cancel it. The same isRefresh flag goes to both
 * showLoading and showError, so the view can tell a pull-to-refresh apart from a first load.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;
import com.cyvozo.teacher.am.homepage.view.MyStudentView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one page of the teacher's students.
 */
public class MyStudentPresenter extends DisposablePresenter<MyStudentView> {

    public void getMyStudents(boolean isRefresh, int pageIndex, int pageSize) {
        // pageNo carries pageIndex unchanged, so the caller decides whether pages count from 0 or
        // 1.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageIndex);
        params.put("pageSize", pageSize);
        ifViewAttached(view -> view.showLoading(isRefresh));
        NetApiWrapper.getStudentList(params).subscribe(new PresenterObserver<MyStudentModel>(this) {
            @Override
            protected void onSuccess(MyStudentModel result) {
                ifViewAttached(view -> {
                    // The page is handed over before showContent switches the screen from loading
                    // to content.
                    view.showStudents(result);
                    view.showContent();
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.showError(e, isRefresh));
            }
        });
    }

    /**
     * Disposes every subscription this presenter holds, including a student request still running.
     */
    public void release() {
        clearDisposables();
    }
}
