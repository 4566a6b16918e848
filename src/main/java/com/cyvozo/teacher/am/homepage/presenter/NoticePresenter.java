/*
 * Loads pages of announcements for an AnnouncementView in two modes. loadNotices runs the full
 * loading, data, content and error cycle with the refresh flag passed through. fetchNotices
 * updates the list quietly and clears it on failure instead of showing an error. Both ask for the
 * given page number and size, skip the call when no view is attached, and track their
 * subscriptions in the presenter.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.AnnouncementView;
import com.cyvozo.teacher.am.homepage.model.AnnouncementModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * @Description 公告列表
 */
public class NoticePresenter extends DisposablePresenter<AnnouncementView> {
    /**
     * 加载公告列表
     */
    public void loadNotices(final boolean refresh, final int pageNo, final int pageSize) {
        if (!isViewAttached()) {
            return;
        }

        // The loading state is raised on subscribe, before the first response, and replaced by
        // showContent on completion.
        NetApiWrapper.getNoticeList(pageNo, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<AnnouncementModel>() {
                    @Override
                    protected void onSuccess(AnnouncementModel model) throws Exception {
                        if (getView() != null) {
                            // The whole page model is handed to the view, which decides whether it
                            // replaces or extends the list.
                            getView().showAnnouncement(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (getView() != null) {
                            // refresh tells the view whether the failed load was a
                            // pull-to-refresh.
                            getView().showError(e, refresh);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    public void fetchNotices(final int pageNo, final int pageSize) {
        if (!isViewAttached()) {
            return;
        }

        // Same request as loadNotices, but no loading or content state is shown.
        NetApiWrapper.getNoticeList(pageNo, pageSize)
                .subscribe(new ZmTeacherObserver<AnnouncementModel>() {

                    @Override
                    protected void onSuccess(AnnouncementModel model) throws Exception {
                        if (getView() != null) {
                            getView().showAnnouncement(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (getView() != null) {
                            // On failure the shown announcements are cleared rather than replaced
                            // by an error screen.
                            getView().clearAnnouncements();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Tracked so that clearing the presenter's disposables cancels a page
                        // request still in flight.
                        addDisposable(disposable);
                    }
                });
    }
}
