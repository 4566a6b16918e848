/*
 * Loads notification pages and checks topics for a NotifyPageView, each request built by
 * NetApiWrapper and observed by an anonymous ZmTeacherObserver. loadNotifyList drives the view's
 * inherited loading, content and error states, while loadNotifyFeed reports only through
 * showNotifyList and showNotifyListError. Every subscription is handed to addDisposable. Each
 * callback checks getView() again, because the view can be gone by the time a response arrives.
 * Both list loads pass 2 as the third argument to getNotifyList.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import android.content.Context;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teacherscircle.NotifyFragment;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.NotifyModel;
import com.cyvozo.teacher.am.teacherscircle.view.NotifyPageView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NotifyFeedPresenter extends DisposablePresenter<NotifyPageView> {
    /**
     * Paging is by index and count, passed to getNotifyList as given. The pullToRefresh flag
     * reaches both showLoading and showError, so the view gets the same refresh flag at the start
     * and on failure.
     */
    public void loadNotifyList(Context context, final boolean pullToRefresh, int index, int count) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getNotifyList(index,count,2)
                .doOnSubscribe(new Consumer<Disposable>() {
                       @Override
                       public void accept(@NonNull Disposable disposable) throws Exception {
                           if (getView() != null) {
                             getView().showLoading(pullToRefresh);
                           }
                       }
                   })
                .subscribe(new ZmTeacherObserver<NotifyModel>() {
                    @Override
                    protected void onSuccess(NotifyModel notifyModel) throws Exception {
                        if (getView() != null) {
                            getView().setData(notifyModel);
                        }
                    }

                    // The content state is set from onComplete rather than from onSuccess, which
                    // only hands the page to setData. The failure path calls showError instead.
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, pullToRefresh);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Unlike loadNotifyList, this has no isViewAttached guard and sets no loading state. The
     * request is sent even with no view attached, and the getView() checks then drop its result.
     */
    public void loadNotifyFeed(final NotifyFragment notificationFragment, int index, int count) {
        NetApiWrapper.getNotifyList(index,count,2)
                .subscribe(new ZmTeacherObserver<NotifyModel>() {

                    @Override
                    protected void onSuccess(NotifyModel notifyModel) throws Exception {
                        if (getView() != null) {
                            getView().showNotifyList(notifyModel);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            getView().showNotifyListError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * topicId is final so the success callback can hand it back with the check result to
     * showTopicCheck, letting the view match a result to the topic it asked about.
     */
    public void checkTopic(final Integer topicId) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.checkTopic(topicId)
                .subscribe(new ZmTeacherObserver<CheckTopicModel>() {
                    @Override
                    protected void onSuccess(CheckTopicModel checkTopicModel) throws Exception {
                        if (getView() != null) {
                            getView().showTopicCheck(checkTopicModel, topicId);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            getView().showCheckTopicError();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
