package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveInfo;
import com.cyvozo.teacher.am.homepage.model.RemainingLeaveModel;
import com.cyvozo.teacher.am.homepage.view.PartTimeLeaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Leave screen: remaining leave of a full-time or part-time teacher and the leave requests.
 */
public class PartTimeLeavePresenter extends DisposablePresenter<PartTimeLeaveView> {

    public void loadLeaveData(boolean fullTime, int year, int month, boolean pullToRefresh) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        (fullTime ? NetApiWrapper.getFullTimeTeaCancelTime() : NetApiWrapper.getPartTimeTeaCancelTime())
                .subscribe(new PresenterObserver<RemainingLeaveModel>(this) {
                    @Override
                    protected void onSuccess(RemainingLeaveModel result) {
                        ifViewAttached(view -> {
                            view.setRemainingLeaveData(result);
                            view.showContent();
                        });
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        ifViewAttached(view -> view.showError(e, pullToRefresh));
                    }
                });
    }

    public void requestFullTimeLeave(List<Integer> lessonIds) {
        List<Long> ids = new ArrayList<>();
        for (Integer id : lessonIds) {
            ids.add(id.longValue());
        }
        ifViewAttached(PartTimeLeaveView::showLoadingView);
        NetApiWrapper.commitFullTimeLeaveApply(ids).subscribe(new PresenterObserver<Object>(this) {
            @Override
            protected void onSuccess(Object result) {
                ifViewAttached(view -> {
                    view.hideLoadingView();
                    view.onFullTimeLeaveSuccess();
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> {
                    view.hideLoadingView();
                    view.onFullTimeLeaveFailed(e, isNetworkError);
                });
            }
        });
    }

    /** This version's API service has no part-time leave request, so the view is told it failed. */
    public void requestPartTimeLeave(List<PartTimeLeaveInfo.PartTimeLeave> freeLeaves, List<PartTimeLeaveInfo.PartTimeLeave> paidLeaves) {
        ifViewAttached(view -> view.onPartTimeLeaveFailed(new UnsupportedOperationException("no part-time leave endpoint"), false));
    }

    public void cancelRequests() {
        clearDisposables();
    }
}
