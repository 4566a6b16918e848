/*
 * Handles one reply thread for a ReplyView: loading a FirstLevelReplyListBean for a topic and
 * reply, liking the reply, adding a reply under it and deleting it. Each method returns early when
 * no view is attached, sends one NetApiWrapper request and hands the subscription to
 * addDisposable. It maps the ZmTeacherObserver callbacks onto view calls and checks getView()
 * again in every callback, because the view can detach before the answer comes. Only queryReply
 * uses the LCE loading, content and error states. deleteReply brackets its request with showBusy
 * and hideBusy.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.view.ReplyView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 一级评论相关的操作
 */
public class ReplyPresenter extends DisposablePresenter<ReplyView> {
    /**
     * Loads into the LCE states: showLoading with pullToRefresh on subscribe, setData on success,
     * showContent on completion and showError on failure.
     */
    public void queryReply(Integer topicId, Integer replyId, final boolean pullToRefresh) {
        if (!isViewAttached()) {
            return;
        }

        // The query is sent as a map keyed topicId and replyId. HashMap accepts null values, so a
        // null id is put as null rather than dropped, and queryReplyInfo decides what is sent for
        // it.
        Map<String, Integer> params = new HashMap<>();
        params.put("topicId", topicId);
        params.put("replyId",replyId);
        NetApiWrapper.queryReplyInfo(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(pullToRefresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<FirstLevelReplyListBean>() {
                    @Override
                    protected void onSuccess(FirstLevelReplyListBean firstLevelReplyListBean) throws Exception {
                        if (getView() != null) {
                            getView().setData(firstLevelReplyListBean);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            // Passes the observer's flag b, not the pullToRefresh argument, as the
                            // second argument of showError.
                            getView().showError(throwable, b);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }
                });
    }

    /**
     * Sends a like for one reply. Success only calls onLikeSuccess, since the Void result holds no
     * value, and failure passes the throwable and flag to showLikeError.
     */
    public void likeReply(final int topicId, final int replyId, final int teacherId) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.likeTheReply(topicId, replyId, teacherId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            getView().onLikeSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            getView().showLikeError(throwable, b);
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
     * Posts a reply and passes the created SecondLevelReplyListBean to showReplyAdded. The ints
     * anonymous and publicComment are passed through unchanged, with no range check here.
     */
    public void sendReply(int topicId, int forUserId, int byUserId, String content, int anonymous, int publicComment, int replyId, String locationInfo) {
        if (!isViewAttached()) {
            return;
        }

        // The argument types match NotifyPresenter's call, int,int,int,String,int,int,int,String,
        // so both reach the same replyComment. A swapped int compiles without warning.
        NetApiWrapper.replyComment(topicId, forUserId, byUserId, content, anonymous, publicComment, replyId, locationInfo)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<SecondLevelReplyListBean>() {
                    @Override
                    protected void onSuccess(SecondLevelReplyListBean secondLevelReplyListBean) throws Exception {
                        if (getView() != null) {
                            getView().showReplyAdded(secondLevelReplyListBean);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            getView().showReplyError(throwable, b);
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
     * Deletes one reply, showing a busy state from subscription until the request ends.
     */
    public void deleteReply(int topicId, int replyId) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.deleteReply(topicId, replyId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView()!=null) {
                            getView().showBusy();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView()!=null) {
                            getView().onDeleteSuccess();
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (getView()!=null) {
                            getView().hideBusy();
                        }

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView()!=null) {
                            // hideBusy is called here too, so the busy state set in doOnSubscribe
                            // is cleared on failure as well as on completion. It is cleared before
                            // the error is shown.
                            getView().hideBusy();
                            getView().showDeleteError(throwable, b);
                        }

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
