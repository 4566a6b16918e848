package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventModel;
import com.cyvozo.teacher.am.homepage.view.CyvozoEventView;

import f.a.u0.c_2;
import f.a.x0.g_2;

/**
 * Loads pages of activities for CyvozoEventView, either with the refresh indicator or silently.
 */
public class ActivityPresenter extends DisposablePresenter<CyvozoEventView> {

    /**
     * refreshing decides whether the indicator appears when the request starts, and it is handed
     * back to showLoadError on failure.
     */
    public void loadActivities(final int pageNo, final int pageSize, final boolean refreshing, final boolean isSelective) {
        if (!isViewAttached())
            return;
        // isSelective selects type 2, otherwise type 1. loadActivitiesSilently uses the same
        // mapping, so the two must be changed together.
        final int type = isSelective ? 2 : 1;
        NetApiWrapper.getActivity(type, pageNo, pageSize)
                .g(new g_2<c_2>() {
                    @Override
                    public void accept(c_2 disposable) throws Exception {
                        if (getView() != null) {
                            getView().showRefreshing(refreshing);
                        }
                    }
                })
                .a(new ZmTeacherObserver<CyvozoEventModel>() {

                    @Override
                    protected void onSuccess(CyvozoEventModel cyvozoEventModel) throws Exception {
                        if (getView() != null) {
                            getView().showEvent(cyvozoEventModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideRefreshing();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().showLoadError(e, refreshing);
                        }
                    }

                    @Override
                    public void onSubscribe(c_2 disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Same request as loadActivities, but no refresh indicator is shown or hidden, and a failure
     * clears the shown events instead of reporting an error.
     */
    public void loadActivitiesSilently(final int pageNo, final int pageSize, final boolean isSelective) {
        if (!isViewAttached())
            return;
        // Must stay in step with the type mapping in loadActivities.
        final int type = isSelective ? 2 : 1;
        NetApiWrapper.getActivity(type, pageNo, pageSize)
                .a(new ZmTeacherObserver<CyvozoEventModel>() {

                    @Override
                    protected void onSuccess(CyvozoEventModel cyvozoEventModel) throws Exception {
                        if (getView() != null) {
                            getView().showEvent(cyvozoEventModel);
                        }
                    }

                    @Override
                    public void onSubscribe(c_2 disposable) {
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
}
