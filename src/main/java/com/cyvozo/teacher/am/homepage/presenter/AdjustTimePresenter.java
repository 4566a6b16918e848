/*
 * Drives a paged message list through AdjustTimeView. loadMessages runs the full loading, content
 * and error states, loadMoreMessages appends later pages without a loading state, and readMessage
 * reports back which row was read. agreeChangeClass and refuseChangeClass share one pattern: an
 * operation spinner goes up before the request and comes down before the outcome callback, on
 * success and on failure alike. Every view call goes through ifViewAttached, so a reply that
 * arrives after the view has detached is dropped.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;
import com.cyvozo.teacher.am.homepage.view.AdjustTimeView;

/**
 * Loads the pages of the lesson-time change messages, marks one read and agrees to or refuses a change.
 */
public class AdjustTimePresenter extends DisposablePresenter<AdjustTimeView> {

    /**
     * Shows loading in the mode given by pullToRefresh, and on success sets the data before
     * showContent so the content appears already filled; a failure shows the error in the same
     * refresh mode.
     */
    public void loadMessages(boolean pullToRefresh, int pageNo, int pageSize) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        NetApiWrapper.getMessage(pageNo, pageSize).subscribe(new PresenterObserver<MyWarnModel>(this) {
            @Override
            protected void onSuccess(MyWarnModel result) {
                ifViewAttached(view -> {
                    view.setData(result);
                    view.showContent();
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.showError(e, pullToRefresh));
            }
        });
    }

    /**
     * No loading state here: the page goes to onLoadMoreSuccess for appending, and a failure calls
     * onLoadMoreFailed without passing the error.
     */
    public void loadMoreMessages(int pageNo, int pageSize) {
        NetApiWrapper.getMessage(pageNo, pageSize).subscribe(new PresenterObserver<MyWarnModel>(this) {
            @Override
            protected void onSuccess(MyWarnModel result) {
                ifViewAttached(view -> view.onLoadMoreSuccess(result));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(AdjustTimeView::onLoadMoreFailed);
            }
        });
    }

    /**
     * The row position is not sent with the request; it is only echoed to onReadMessageSuccess so
     * the view can update that row. A failed read is ignored, and the row stays as it was.
     */
    public void readMessage(int msgId, int typeId, int position) {
        NetApiWrapper.readMessage(msgId, typeId).subscribe(new PresenterObserver<Void>(this) {
            @Override
            protected void onSuccess(Void result) {
                ifViewAttached(view -> view.onReadMessageSuccess(position));
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }
        });
    }

    /**
     * Both outcomes hide the operation loading first, so the spinner never stays up. A failure
     * passes on the error and whether it was a network error.
     */
    public void agreeChangeClass(int lessonId, int changeId) {
        ifViewAttached(AdjustTimeView::showOperationLoading);
        NetApiWrapper.agreeReplaceLesson(lessonId, changeId).subscribe(new PresenterObserver<Void>(this) {
            @Override
            protected void onSuccess(Void result) {
                ifViewAttached(view -> {
                    view.hideOperationLoading();
                    view.onAgreeChangeClassSuccess();
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> {
                    view.hideOperationLoading();
                    view.onAgreeChangeClassFailed(e, isNetworkError);
                });
            }
        });
    }

    /**
     * Same flow as agreeChangeClass, with the same lesson and change ids sent to the refuse
     * request.
     */
    public void refuseChangeClass(int lessonId, int changeId) {
        ifViewAttached(AdjustTimeView::showOperationLoading);
        NetApiWrapper.refuseReplaceLesson(lessonId, changeId).subscribe(new PresenterObserver<Void>(this) {
            @Override
            protected void onSuccess(Void result) {
                ifViewAttached(view -> {
                    view.hideOperationLoading();
                    view.onRefuseChangeClassSuccess();
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> {
                    view.hideOperationLoading();
                    view.onRefuseChangeClassFailed(e, isNetworkError);
                });
            }
        });
    }

    public void release() {
        clearDisposables();
    }
}
