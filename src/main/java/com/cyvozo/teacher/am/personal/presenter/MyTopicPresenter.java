/*
 * Drives MyTopicView through four request flows. Each flow reports back only if a view is present
 * when its result arrives. A first page shows loading, then content or an error. Later pages
 * report success or failure without the loading state. Liking and checking a topic go through
 * NetApiWrapper with ZmTeacherObserver. Every subscription is handed to addDisposable so the
 * presenter can dispose of it.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiClientKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.PageParam;
import com.cyvozo.teacher.am.personal.view.MyTopicView;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;

import io.reactivex.disposables.Disposable;

/**
 * 我的帖子：分页加载、点赞、检查帖子是否存在
 */
public class MyTopicPresenter extends DisposablePresenter<MyTopicView> {

    public void getTopicList(int pageNo, int pageSize, boolean pullToRefresh) {
        // Without a view there is no request, because the first-page load needs the view to show
        // loading.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading(pullToRefresh);
        addDisposable(ApiClientKt.getApiClient().getMyTopicList(new PageParam(pageNo, pageSize)).subscribe(response -> {
            if (getView() != null) {
                getView().setData(response.getData());
                getView().showContent();
            }
        }, throwable -> {
            if (getView() != null) {
                getView().showError(throwable, pullToRefresh);
            }
        }));
    }

    /**
     * Unlike getTopicList, this has no attach check and no loading state. The view hears only
     * onLoadMoreSuccess or onLoadMoreFailed.
     */
    public void loadMoreTopicList(int pageNo, int pageSize) {
        addDisposable(ApiClientKt.getApiClient().getMyTopicList(new PageParam(pageNo, pageSize)).subscribe(response -> {
            if (getView() != null) {
                getView().onLoadMoreSuccess(response.getData());
            }
        }, throwable -> {
            if (getView() != null) {
                getView().onLoadMoreFailed();
            }
        }));
    }

    public void fabulousTopic(int topicId, int type) {
        // The result reaches the view as onFabulousSuccess or onFabulousFailed, with no loading
        // view around the request.
        NetApiWrapper.likeTheTopic(topicId, type).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void aVoid) throws Exception {
                if (getView() != null) {
                    getView().onFabulousSuccess();
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                if (getView() != null) {
                    getView().onFabulousFailed();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription here lets the presenter dispose of the like request
                // along with its other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void checkTopic(Integer id) {
        // The loading view is shown before the request and hidden in onFailure or onComplete.
        if (getView() != null) {
            getView().showLoadingView();
        }
        NetApiWrapper.checkTopic(id).subscribe(new ZmTeacherObserver<CheckTopicModel>() {
            @Override
            protected void onSuccess(CheckTopicModel checkTopicModel) throws Exception {
                if (getView() != null) {
                    getView().onCheckTopicResult(checkTopicModel);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                // This path hides the loading view before it reports the network error. onSuccess
                // does not hide it; onComplete does.
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().onNetworkError();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                // Hides the loading view when the stream completes.
                if (getView() != null) {
                    getView().hideLoadingView();
                }
            }
        });
    }
}
