/*
 * Handles the follow and fans lists on an AttentionFansLceView: a first load and a paged fetch of
 * the same list, following a user, and claiming points. The type argument is passed through to
 * getFollowList untouched. The first load opens a loading state in refresh or full mode and ends
 * in showContent or showError. The paged fetch only delivers more items or a load-more error.
 * followUser wraps its request in a loading overlay, and loadPoints reaches the view only on
 * success.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.AttentionFansListModel;
import com.cyvozo.teacher.am.personal.view.AttentionFansLceView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Describe 关注
 */

public class FollowPresenter extends DisposablePresenter<AttentionFansLceView> {

    /**
     * 获取关注，粉丝列表
     *
     * @param type
     * @param page
     * @param pageSize
     */
    public void loadFollowList(int type, int page, int pageSize, boolean refresh) {
        if ((!isViewAttached())) {
            return;
        }
        // type, page and pageSize go to the request as given. refresh only steers how loading and
        // errors are shown.
        NetApiWrapper.getFollowList(type, page, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<AttentionFansListModel>() {
                    @Override
                    protected void onSuccess(AttentionFansListModel model) throws Exception {
                        getView().setData(model);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // showContent runs once the stream completes, after setData, so the
                            // content is revealed only with the data already in place.
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            // A stream that errors does not complete, so showContent is not
                            // reached on failure. showError gets the refresh flag to choose how to
                            // report it.
                            getView().showError(t, refresh);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 拉取关注，粉丝列表
     *
     * @param type
     * @param page
     * @param pageSize
     */
    public void fetchFollowList(int type, int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        // The paged fetch uses the same request with no loading state. Results go to
        // onMoreFansLoaded, and any failure goes to showLoadMoreError without the error itself.
        NetApiWrapper.getFollowList(type, page, pageSize)
                .subscribe(new ZmTeacherObserver<AttentionFansListModel>() {
                    @Override
                    protected void onSuccess(AttentionFansListModel model) throws Exception {
                        getView().onMoreFansLoaded(model);
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        getView().showLoadMoreError();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void followUser(int userId, int type) {
        if (!isViewAttached()) {
            return;
        }
        // userId and type are forwarded as given and are not checked here.
        NetApiWrapper.followUser(userId, type)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            // The dialog opened here is closed in onComplete or onFailure.
                            getView().showLoadingOverlay();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {

                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null){
                            // The overlay is still open when onFollowSuccess runs. It is closed in
                            // onComplete, which follows in RxJava order.
                            getView().onFollowSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null){
                            getView().hideLoadingOverlay();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null){
                            // The overlay is closed before the error is shown, and the throwable
                            // and requestSuccess go on to the view.
                            getView().hideLoadingOverlay();
                            getView().showFollowError(t, requestSuccess);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 关注老师获取积分
     *
     * @param code
     * @param points
     */
    public void loadPoints(String code, int points) {
        if (!isViewAttached()) {
            return;
        }
        // code and points go to the request as given. On success the returned AddPointsModel is
        // shown rather than the requested points, so the reward the view shows comes from the
        // response.
        NetApiWrapper.getPoints(code, points)
                .subscribe(new ZmTeacherObserver<AddPointsModel>() {

                    @Override
                    protected void onSuccess(AddPointsModel model) throws Exception {
                        if (getView() != null) {
                            getView().showPointsReward(model);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
