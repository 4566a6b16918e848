/*
 * Loads pages of a fan list, sends follow requests and fetches points for an AttentionFansView.
 * Each of these is one NetApiWrapper request whose callbacks pass the result to the view. Every
 * method returns without a request when no view is attached, and each callback that touches the
 * view rechecks getView(), because the view can detach while the request runs. Each subscription's
 * Disposable goes to addDisposable, so DisposablePresenter holds all in-flight requests together.
 * The normal and silent page loads differ in whether a loading state is shown and in which view
 * method receives the page.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.AttentionFansListModel;
import com.cyvozo.teacher.am.personal.view.AttentionFansView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FansPresenter extends DisposablePresenter<AttentionFansView> {

    /**
     * Fetches page pageNum and gives it to setData. The showLoading flag goes to the view when the
     * request starts, and on failure it goes to showError again in place of systemError.
     */
    public void loadFans(int bbsUserId, int userId, int pageNum, boolean showLoading) {
        // With no attached view nothing is requested, so no result can come back with nowhere to
        // go.
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getFansList(bbsUserId, userId, pageNum)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<AttentionFansListModel>() {
                    @Override
                    protected void onSuccess(AttentionFansListModel data) throws Exception {
                        if (getView() != null) {
                            getView().setData(data);
                        }
                    }

                    // Registering the Disposable lets the presenter dispose of this request
                    // together with its others.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, showLoading);
                        }
                    }

                    // showContent is called only from onComplete, which RxJava does not call after
                    // an error, so a failed load ends in showError alone.
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }
                });
    }

    /**
     * Fetches a further page with no loading state and passes it to appendFans instead of setData.
     * On failure the view only gets onLoadMoreError, and completion needs no view call.
     */
    public void loadFansSilently(int bbsUserId, int userId, int pageNum) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getFansList(bbsUserId, userId, pageNum)
                .subscribe(new ZmTeacherObserver<AttentionFansListModel>() {
                    @Override
                    protected void onSuccess(AttentionFansListModel data) throws Exception {
                        if (getView() != null) {
                            getView().appendFans(data);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().onLoadMoreError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends a follow request. showFollowLoading is shown at subscribe time and hidden in
     * onComplete or onFailure.
     */
    public void followUser(int userId, int attentionId) {
        if (!isViewAttached()) {
            return;
        }
        // showLoadingLayout runs as the request starts, and both onFailure and onComplete call
        // hideLoadingLayout, so the layout is cleared whichever way the request ends.
        NetApiWrapper.followUser(userId, attentionId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoadingLayout();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) {
                            getView().onFollowSuccess();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    // onFollowError receives systemError as the observer gives it, and is called
                    // before the loading layout is hidden.
                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().onFollowError(throwable, systemError);
                            getView().hideLoadingLayout();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoadingLayout();
                        }
                    }
                });
    }

    /**
     * Fetches points for id and page pageNum with no loading state. Success goes to onPointsAdded,
     * and a failure leaves the view unchanged.
     */
    public void loadPoints(String id, int pageNum) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getPoints(id, pageNum)
                .subscribe(new ZmTeacherObserver<AddPointsModel>() {
                    @Override
                    protected void onSuccess(AddPointsModel data) throws Exception {
                        if (getView() != null) {
                            getView().onPointsAdded(data);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
