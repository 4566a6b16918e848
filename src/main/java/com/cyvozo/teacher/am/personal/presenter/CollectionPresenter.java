/*
 * Backs the collection list and the actions on its topics: loading and paging the list, cancelling
 * a collection, liking a topic, and checking that a topic still exists. Every method returns early
 * without an attached view, subscribes to a NetApiWrapper request and registers the subscription
 * through addDisposable. The first load drives its loading and error states from its refresh flag.
 * The paging fetch only delivers results or signals a failure. The topic actions each have their
 * own success and error callbacks on CollectionView, and only checkTopic shows and hides its own
 * loading state.
 */
package com.cyvozo.teacher.am.personal.presenter;

import android.content.Context;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.CollectionModel;
import com.cyvozo.teacher.am.personal.view.CollectionView;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CollectionPresenter extends DisposablePresenter<CollectionView> {

    /**
     * 获取收藏列表
     *
     * @param page
     * @param pageSize
     * @param refresh
     */
    public void loadCollectionList(int page, int pageSize, boolean refresh) {
        if (!isViewAttached()) {
            return;
        }
        // refresh is passed unchanged to showLoading and showError, so both the start and any
        // failure are reported in the mode the caller chose.
        NetApiWrapper.getCollectionList(page, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<CollectionModel>() {
                    @Override
                    protected void onSuccess(CollectionModel collectionModel) throws Exception {
                        if (getView() != null) {
                            // setData receives the whole page model. The page and pageSize that
                            // were sent are not checked against what comes back.
                            getView().setData(collectionModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            // Content is shown, and a pull-to-refresh spinner stopped, only when
                            // the stream completes, after setData has run.
                            getView().hideRefreshing();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            // The error is reported with the refresh flag rather than
                            // requestSuccess, so the view picks how to show it by load mode alone.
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
     * 拉取收藏列表
     *
     * @param page
     * @param pageSize
     */
    public void fetchCollectionList(int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        // This is the paging variant: it shows no loading state, and a failure goes to
        // hideLoading, the view's load-more failure path, instead of showError.
        NetApiWrapper.getCollectionList(page, pageSize)
                .subscribe(new ZmTeacherObserver<CollectionModel>() {
                    @Override
                    protected void onSuccess(CollectionModel collectionModel) throws Exception {
                        // A fetched page goes to showCollection rather than setData, which keeps
                        // the paging result apart from the first-load path.
                        getView().showCollection(collectionModel);
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        getView().hideLoading();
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

    /**
     * 取消收藏
     *
     * @param activity
     * @param id
     */
    public void collectTopic(Context activity, int id) {
        if (!isViewAttached()) {
            return;
        }
        // Only the topic id comes from the caller. The second argument to collectTopic is always
        // 0, and both outcomes are reported to the view as a cancel.
        NetApiWrapper.collectTopic(id, 0)
                .subscribe(new ZmTeacherObserver<Void>() {

                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            getView().showCancelSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null) {
                            // No error detail reaches the view, since showCancelError takes no
                            // arguments.
                            getView().showCancelError();
                        }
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

    /**
     * 取消赞此话题
     *
     * @param context
     * @param topicId
     * @param isLike
     */

    public void likeTopic(Context context, int topicId, int isLike){
        if(!isViewAttached()){
            return;
        }

        // isLike is forwarded as given. The success path is the same animation for any value of
        // isLike.
        NetApiWrapper.likeTheTopic(topicId,isLike)
                .subscribe(new ZmTeacherObserver<Void>() {

                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null){
                            getView().playFabulousAnimation();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null){
                            // The throwable and requestSuccess are dropped, so the view only
                            // learns that the like request failed.
                            getView().showLikeError();
                        }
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

    /**
     * 查验圈子话题是否存在
     * @param context
     * @param id
     */

    public void checkTopic(Context context, Integer id){
        if(!isViewAttached()){
            return;
        }

        // The check has its own loading pair, showCheckTopicLoading and hideCheckTopicLoading,
        // which is separate from the list's showLoading.
        NetApiWrapper.checkTopic(id)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null){
                            getView().showCheckTopicLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<CheckTopicModel>() {
                    @Override
                    protected void onSuccess(CheckTopicModel checkTopicModel) throws Exception {
                        if (getView() != null){
                            // The CheckTopicModel goes to the view as it is. This presenter does
                            // not read it.
                            getView().showCheckTopic(checkTopicModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null){
                            getView().hideCheckTopicLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        // The check's loading is closed first, then a generic network error is
                        // shown. Neither the throwable nor requestSuccess is passed on, so every
                        // failure looks the same to the view.
                        if (getView() != null){
                            getView().hideCheckTopicLoading();
                            getView().showNetworkError();
                        }

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
