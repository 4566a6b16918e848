/*
 * Drives the leave screen for either a full-time or a part-time teacher. loadLeaveData fetches the
 * remaining leave and the lessons of one month, and the two request methods submit leave and
 * report the result. NetApiWrapper calls subscribe through PresenterObserver, which adds their
 * subscription to the presenter, while ApiClient calls are wrapped in addDisposable directly, so
 * cancelRequests stops requests of both kinds. Each submit method shows showLoadingView before the
 * request and calls hideLoadingView on both success and failure.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveInfo;
import com.cyvozo.teacher.am.homepage.model.RemainingLeaveModel;
import com.cyvozo.teacher.am.homepage.view.PartTimeLeaveView;
import com.cyvozo.teacher.am.model.PartTimeLeaveParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Leave screen: remaining leave of a full-time or part-time teacher and the leave requests.
 */
public class PartTimeLeavePresenter extends DisposablePresenter<PartTimeLeaveView> {

    /**
     * Starts two independent requests. If both fail, showError is called once for each, with the
     * same pullToRefresh flag. Only the remaining-leave response calls showContent, while the
     * lesson list reaches the view through setData whenever its own response arrives.
     */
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
        // Keys year and month select the month whose lessons are listed, and the same map serves
        // both teacher types.
        Map<String, Integer> param = new HashMap<>();
        param.put("year", year);
        param.put("month", month);
        // The teacher type picks the endpoint, and the subscription goes straight into the
        // presenter's disposables.
        addDisposable((fullTime ? ApiClientKt.getApiClient().getFullTimeVacateTeaLesson(param) : ApiClientKt.getApiClient().getPartTimeTeaLesson(param))
                .subscribe(response -> ifViewAttached(view -> view.setData(response.getData())),
                        throwable -> ifViewAttached(view -> view.showError(throwable, pullToRefresh))));
    }

    /**
     * Copies the Integer ids into Longs for commitFullTimeLeaveApply. An empty list is still
     * submitted, and a null element would throw a NullPointerException at longValue.
     */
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

            // The base observer's network-error flag is passed through unchanged.
            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> {
                    view.hideLoadingView();
                    view.onFullTimeLeaveFailed(e, isNetworkError);
                });
            }
        });
    }

    /**
     * Free and paid leaves go together in one PartTimeLeaveParam. A plain subscribe gives no
     * network flag, so ApiHandlerKt.isNetError derives it from the throwable.
     */
    public void requestPartTimeLeave(List<PartTimeLeaveInfo.PartTimeLeave> freeLeaves, List<PartTimeLeaveInfo.PartTimeLeave> paidLeaves) {
        ifViewAttached(PartTimeLeaveView::showLoadingView);
        addDisposable(ApiClientKt.getApiClient().partTimeLeave(new PartTimeLeaveParam(freeLeaves, paidLeaves)).subscribe(response -> ifViewAttached(view -> {
            view.hideLoadingView();
            view.onPartTimeLeaveSuccess();
        }), throwable -> ifViewAttached(view -> {
            view.hideLoadingView();
            view.onPartTimeLeaveFailed(throwable, ApiHandlerKt.isNetError(throwable));
        })));
    }

    /**
     * Cancels everything started by loadLeaveData and by both submit methods.
     */
    public void cancelRequests() {
        clearDisposables();
    }
}
