/*
 * Fetches a page of activities through NetApiWrapper.getActivity and passes the result to the
 * attached CyvozoEventView. loadActivities drives the loading, content and error states.
 * loadActivitiesSilently only replaces the shown events, or clears them on failure. Both methods
 * register their subscription through addDisposable, and dispose clears those disposables, so
 * dispose is the call that stops a request still in flight.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventModel;
import com.cyvozo.teacher.am.homepage.view.CyvozoEventView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Loads pages of activities for CyvozoEventView, either with the refresh indicator or silently.
 */
public class ActivityPresenter extends DisposablePresenter<CyvozoEventView> {

    /**
     * Does nothing when no view is attached. The refreshing flag is passed to both showLoading and
     * showError, so the view gets the same flag for the start and for a failed end.
     */
    public void loadActivities(final int pageNo, final int pageSize, final boolean refreshing, final boolean isSelective) {
        if (!isViewAttached())
            return;
        // The request type is 2 when isSelective is true and 1 otherwise; for example,
        // loadActivities(1, 20, false, true) asks for page 1 of 20 items with type 2.
        final int type = isSelective ? 2 : 1;
        NetApiWrapper.getActivity(type, pageNo, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Each callback looks the view up again because it runs later than the
                        // attach check above, and the view may be gone by then.
                        if (getView() != null) {
                            getView().showLoading(refreshing);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<CyvozoEventModel>() {

                    @Override
                    protected void onSuccess(CyvozoEventModel cyvozoEventModel) throws Exception {
                        if (getView() != null) {
                            getView().setData(cyvozoEventModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // RxJava never delivers onComplete after an error, so a request that
                            // ends in an error does not reach showContent.
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().showError(e, refreshing);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends the same request as loadActivities but has no doOnSubscribe step, so no loading state
     * is shown; a failure clears the view's events instead of showing an error.
     */
    public void loadActivitiesSilently(final int pageNo, final int pageSize, final boolean isSelective) {
        if (!isViewAttached())
            return;
        final int type = isSelective ? 2 : 1;
        NetApiWrapper.getActivity(type, pageNo, pageSize)
                .subscribe(new ZmTeacherObserver<CyvozoEventModel>() {

                    @Override
                    protected void onSuccess(CyvozoEventModel cyvozoEventModel) throws Exception {
                        if (getView() != null) {
                            getView().showEvent(cyvozoEventModel);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().clearEvents();
                        }
                    }
                });
    }

    public void dispose() {
        clearDisposables();
    }
}
