/*
 * Turns user actions on a topic and its replies into network calls through NetApiWrapper and
 * reports each outcome to an attached TopicDetailsView. Every public method has the same shape. It
 * returns early when no view is attached, and may show a loading or busy state in doOnSubscribe.
 * It then subscribes a fresh ZmTeacherObserver and registers that observer's Disposable with the
 * base class through addDisposable. Most callbacks check getView() for null before touching the
 * view, so a reply that arrives after the view is gone is dropped. Two pairs of methods share an
 * endpoint, and four methods choose their success callback from an int code passed in by the
 * caller.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import android.content.Context;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.ReportModel;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.TopicDetailsBean;
import com.cyvozo.teacher.am.teacherscircle.view.TopicDetailsView;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.MedalDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own. The view and the subscriptions are reached through the inherited
 * isViewAttached, getView and addDisposable. Each call builds its own anonymous observer, so
 * concurrent requests never share callback state.
 */
public class TopicPresenter extends DisposablePresenter<TopicDetailsView> {

    //查询话题帖子详情(单独的话题详情)
    public void loadTopicDetails(String topicIdStr, int fromReplyId, int replyStartIndex, final boolean refresh) {
        // This is a full-screen load. showLoading(refresh) runs at subscription. On success the
        // view gets setData and then showContent from onComplete, and on failure it gets
        // showError. refresh is passed unchanged to showLoading and showError, so the view can
        // pick its own presentation for a first load or a reload.
        if (!isViewAttached()) return;
        // fromReplyId and replyStartIndex are forwarded as given. loadTopicInfo calls this same
        // endpoint without the loading, content and error states.
        NetApiWrapper.getTopicDetailsInfo(topicIdStr, fromReplyId, replyStartIndex)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // doOnSubscribe fires as soon as subscribe is called below, before any
                        // response, so the loading state is on screen before data can arrive.
                        if (getView() != null) getView().showLoading(refresh);
                    }
                })
                .subscribe(new ZmTeacherObserver<TopicDetailsBean>() {
                    // This flag is per request. Each call creates a new observer, so a code error
                    // in one load cannot suppress showContent for a later load.
                    boolean codeError;

                    @Override
                    protected void onSuccess(TopicDetailsBean datas) throws Exception {
                        codeError = false;
                        // setData only hands over the bean. Switching the screen to its content
                        // state is left to onComplete.
                        if (getView() != null) getView().setData(datas);
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean response) throws Exception {
                        // Runs the base handler first, then marks the request as failed by code.
                        // The view gets showError with a null throwable, because a server code
                        // error carries no exception.
                        super.onCodeError(response);
                        codeError = true;
                        if (getView() != null) getView().showError(null, refresh);
                    }

                    @Override
                    public void onComplete() {
                        // showContent is skipped when a code error was seen. Example: onCodeError
                        // sets codeError to true, then onComplete tests !codeError, finds it false
                        // and leaves the error state in place instead of covering it with content.
                        if (getView() != null && !codeError) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        // The flag is cleared and the throwable goes to showError. In RxJava a
                        // stream that ends with onError gets no onComplete, so if this path comes
                        // from an error, showContent is never reached afterwards.
                        codeError = false;
                        if (getView() != null) getView().showError(throwable, refresh);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The subscription goes to the base presenter so it is tracked with the
                        // others this presenter opens. Every method in the class does the same.
                        addDisposable(disposable);
                    }
                });
    }

    //删除话题
    public void deleteTopic(int topicId) {
        // Deletes with a busy indicator. Success calls showTopicLoadDone, and failure calls
        // showShareError with the throwable and the network flag.
        if (!isViewAttached()) return;
        NetApiWrapper.deleteTopic(topicId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // showBusy runs at subscription. It is paired with hideBusy in both
                        // onComplete and onFailure.
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) getView().showTopicLoadDone();
                    }

                    @Override
                    public void onComplete() {
                        // Completion only clears the busy state; the result itself is reported in
                        // onSuccess.
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            // hideBusy is needed here as well as in onComplete. An RxJava observer
                            // that receives onError does not also receive onComplete, so without
                            // this call a failed request would leave the busy indicator showing.
                            getView().showShareError(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //关注用户
    public void followUser(int teacherId, int followedId) {
        // teacherId and followedId are passed to NetApiWrapper.followUser in that order. Success
        // calls showFollowStart, and failure calls showFollowFailed and then hideBusy.
        if (!isViewAttached()) return;
        NetApiWrapper.followUser(teacherId, followedId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) getView().showFollowStart();
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().showFollowFailed(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //隐藏评论
    public void hideReply(final int action, int replyId) {
        // The params map is built before the attached check, so it is simply discarded when no
        // view is attached. The values go under the keys action and replyId exactly as given.
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("replyId", replyId);
        if (!isViewAttached()) return;
        NetApiWrapper.hideReply(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    protected void onSuccess(Object datas) throws Exception {
                        if (getView() != null) {
                            // action is final so the anonymous observer can read it. 1 leads to
                            // showTopicEmpty and 0 to hideReplyEmpty. Any other value still sends
                            // the request but succeeds with no view callback, and failures reach
                            // no view callback for any action.
                            if (action == 1)
                                getView().showTopicEmpty();
                            else if (action == 0)
                                getView().hideReplyEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        getView();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //点赞话题
    public void likeTopic(int teacherId, int topicId) {
        // Success calls showTopicDeleted. On failure hideBusy runs before showTopicLoadError, the
        // reverse of the order used in deleteTopic.
        if (!isViewAttached()) return;
        NetApiWrapper.likeTheTopic(teacherId, topicId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) getView().showTopicDeleted();
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().hideBusy();
                            getView().showTopicLoadError(throwable, isNetworkError);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //管理话题
    public void manageTopic(final int manageType, int topicId) {
        // Sends manageType and topicId as a map with no busy state. The observer maps the code to
        // a view callback on success and does nothing on failure.
        Map<String, Object> params = new HashMap<>();
        params.put("manageType", manageType);
        params.put("topicId", topicId);
        if (!isViewAttached()) return;
        NetApiWrapper.manageTopic(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    protected void onSuccess(Object datas) throws Exception {
                        if (getView() != null) {
                            // The chain tests exact values in this order: 7, 8, 1, 2, 5, 6, 11,
                            // 12, 3, 4. Example: manageType 5 fails the tests for 7, 8, 1 and 2
                            // and calls showDeleteDone. A value outside that set, such as 0, 9 or
                            // 10, matches no branch, so the request completes without any view
                            // callback.
                            if (manageType == 7)
                                getView().showTopicRefresh();
                            else if (manageType == 8)
                                getView().showReportDone();
                            else if (manageType == 1)
                                getView().showRewardError();
                            else if (manageType == 2)
                                getView().showRewardStart();
                            else if (manageType == 5)
                                getView().showDeleteDone();
                            else if (manageType == 6)
                                getView().showCollectDone();
                            else if (manageType == 11)
                                getView().hideTopicEmpty();
                            else if (manageType == 12)
                                getView().showShareDone();
                            else if (manageType == 3)
                                getView().showFollowDone();
                            else if (manageType == 4)
                                getView().showRewardDone();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

    }

    //记录分享
    public void recordShare(int userId, int targetId) {
        // Records a share for userId and targetId without a loading state. Success calls
        // showReplyStart, and a failure is ignored entirely.
        if (!isViewAttached()) return;
        NetApiWrapper.recordShare(userId, targetId)
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    protected void onSuccess(Object datas) throws Exception {
                        if (getView() != null) getView().showReplyStart();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {

                    }
                });

    }

    //置顶评论
    public void stickReply(final int action, int replyId) {
        // Same shape as hideReply, but against stickyReply. action 1 calls showCollectStart and
        // action 0 calls showPointsError. Any other action, and any failure, leaves the view
        // untouched.
        Map<String, Object> params = new HashMap<>();
        params.put("action", action);
        params.put("replyId", replyId);
        if (!isViewAttached()) return;
        NetApiWrapper.stickyReply(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    protected void onSuccess(Object datas) throws Exception {
                        if (getView() != null) {
                            if (action == 1)
                                getView().showCollectStart();
                            else if (action == 0)
                                getView().showPointsError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        getView();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //收藏话题
    public void collectTopic(int teacherId, int topicId) {
        // Collects with a busy indicator. Success calls showRewardPoints, and failure calls
        // showUnlikeError before hideBusy.
        if (!isViewAttached()) return;
        NetApiWrapper.collectTopic(teacherId, topicId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) getView().showRewardPoints();
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().showUnlikeError(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //删除评论
    public void deleteReply(int replyId, int topicId) {
        // replyId is passed before topicId. Success calls onDeleteSuccess, and failure clears the
        // busy state first and then calls showFollowError.
        if (!isViewAttached()) return;
        NetApiWrapper.deleteReply(replyId, topicId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) getView().onDeleteSuccess();
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().hideBusy();
                            getView().showFollowError(throwable, isNetworkError);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //根据话题id屏蔽话题
    public void shieldTopic(int topicId) {
        // Only the topic id is sent. Success calls showCommentsEmpty, and failure calls
        // showSubscribeError followed by hideBusy.
        if (!isViewAttached()) return;
        NetApiWrapper.shieldTopic(topicId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) getView().showCommentsEmpty();
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().showSubscribeError(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //获取举报列表
    public void loadReportList() {
        // Fetches a list of ReportModel entries with no busy state and passes it to
        // showReportReasons unchanged. On failure no view callback runs.
        if (!isViewAttached()) return;
        NetApiWrapper.getReportList()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<List<ReportModel>>() {
                    @Override
                    protected void onSuccess(List<ReportModel> data) throws Exception {
                        if (getView() != null) getView().showReportReasons(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //回复作者
    public void loadFirstLevelReplies(int replyId, int topicId,
                                      int replyStartIndex, String sort, final String type) {
        // Forwards replyId, topicId, replyStartIndex, sort and type to NetApiWrapper.replyAuthor
        // in that order. The returned FirstLevelReplyListBean goes to showFirstLevelReplies.
        if (!isViewAttached()) return;
        NetApiWrapper.replyAuthor(replyId, topicId, replyStartIndex, sort, type)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<FirstLevelReplyListBean>() {
                    @Override
                    protected void onSuccess(FirstLevelReplyListBean data) throws Exception {
                        if (getView() != null) getView().showFirstLevelReplies(data);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().hideBusy();
                            // The busy indicator is cleared before showReportError, so whatever
                            // the error callback shows is not under a busy overlay.
                            getView().showReportError(throwable, isNetworkError);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //举报话题
    public void reportTopic(int reportId, int reasonId, int teacherId) {
        // reportId, reasonId and teacherId are sent in that order. Success calls showCollectEmpty,
        // and failure calls showLikeError and then hideBusy.
        if (!isViewAttached()) return;
        NetApiWrapper.reportTopic(reportId, reasonId, teacherId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void datas) throws Exception {
                        if (getView() != null) getView().showCollectEmpty();

                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().showLikeError(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });


    }

    //屏蔽用户
    public void shieldUser(int shieldId) {
        // Sends shieldId through NetApiWrapper.shieldUser behind a busy indicator. On failure the
        // view gets showTopicError and hideBusy.
        if (!isViewAttached()) return;
        NetApiWrapper.shieldUser(shieldId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void datas) throws Exception {
                        // The id that was sent is handed back through showReplyCount, so the view
                        // learns which id succeeded without keeping its own copy. The observer can
                        // read shieldId because the parameter is never reassigned, which makes it
                        // effectively final.
                        if (getView() != null) getView().showReplyCount(shieldId);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().showTopicError(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //取消屏蔽用户
    public void unshieldUser(int teacherId) {
        // Mirrors shieldUser through notShieldUser. On success teacherId returns to the view via
        // showLikeCount, and on failure the view gets showDeleteError and then hideBusy.
        if (!isViewAttached()) return;
        NetApiWrapper.notShieldUser(teacherId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void datas) throws Exception {
                        if (getView() != null) getView().showLikeCount(teacherId);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().showDeleteError(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //回复评论
    public void replyComment(final int topicId,
                             final int contentId,
                             final int replyId,
                             final String replyContent,
                             final int type,
                             final int replyStartIndex,
                             final int counts,
                             final String replyAuthorName) {
        // Forwards all eight arguments to NetApiWrapper.replyComment in their declared order. The
        // SecondLevelReplyListBean it returns goes to showSecondLevelReply. No busy state is
        // shown, so the view receives nothing between sending and the response.
        if (!isViewAttached()) return;
        NetApiWrapper.replyComment(topicId,
                contentId,
                replyId,
                replyContent,
                type,
                replyStartIndex,
                counts,
                replyAuthorName)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<SecondLevelReplyListBean>() {
                    @Override
                    protected void onSuccess(SecondLevelReplyListBean data) throws Exception {
                        if (getView() != null) getView().showSecondLevelReply(data);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        // Failure reaches showReplyError with the network flag. There is no
                        // hideBusy here because this method never showed a busy state.
                        if (getView() != null) getView().showReplyError(throwable, isNetworkError);
                    }
                });

    }

    //点赞评论
    public void likeReply(int topicId, int replyId, int teacherId) {
        // topicId, replyId and teacherId are sent in that order behind a busy indicator. Success
        // calls onLikeSuccess, and failure calls showReplyLoadError and then hideBusy.
        if (!isViewAttached()) return;
        NetApiWrapper.likeTheReply(topicId, replyId, teacherId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        if (getView() != null) getView().onLikeSuccess();
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideBusy();
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) {
                            getView().showReplyLoadError(throwable, isNetworkError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                });
    }

    //加分
    public void loadPoints(String dat, int ruleId) {
        // Passes dat and ruleId to NetApiWrapper.getPoints and gives the AddPointsModel to
        // showPointsAdded. There is no busy state and the failure handler is empty, so a failed
        // request produces no view callback.
        if (!isViewAttached()) return;
        NetApiWrapper.getPoints(dat, ruleId)
                .subscribe(new ZmTeacherObserver<AddPointsModel>() {
                    @Override
                    protected void onSuccess(AddPointsModel data) throws Exception {
                        if (getView() != null) getView().showPointsAdded(data);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {

                    }
                });
    }

    //查询话题帖子详情
    public void loadTopicInfo(String topicIdStr, int fromReplyId, int replyStartIndex) {
        // A lighter twin of loadTopicDetails on the same endpoint. It shows no loading state and
        // does not track code errors. Success goes to showTopicDetails instead of setData plus
        // showContent, and failure calls showReplyDone.
        if (!isViewAttached()) return;
        NetApiWrapper.getTopicDetailsInfo(topicIdStr, fromReplyId, replyStartIndex)
                .subscribe(new ZmTeacherObserver<TopicDetailsBean>() {
                    @Override
                    protected void onSuccess(TopicDetailsBean datas) throws Exception {
                        if (getView() != null) getView().showTopicDetails(datas);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) getView().showReplyDone();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //按类型查询勋章并弹出勋章对话框
    public void showMedalDialogs(Context context, int type) {
        // typeId is built before the attached check and holds a single entry under the key type.
        Map<String, Object> typeId = new HashMap<>();
        typeId.put("type", type);
        if (!isViewAttached()) return;
        // getCurrentUser() is dereferenced directly, so a current user must exist when this runs.
        // The request is made only when the teacher entry state equals User.ENTRY. In any other
        // state the method returns with no call and no dialog.
        if (UserSession.getCurrentUser().getTeacherEntryState() == User.ENTRY) {
            NetApiWrapper.getMyMedalByType(typeId)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            getView();
                        }
                    })
                    .subscribe(new ZmTeacherObserver<List<MedalByTypeModel>>() {
                        @Override
                        protected void onSuccess(List<MedalByTypeModel> data) throws Exception {
                            // A null list shows nothing, and an empty list loops zero times.
                            // Otherwise one MedalDialog is created per entry, so three medals in
                            // the list put up three dialogs, one after another.
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    // Each dialog uses the R.style.customDialog theme and the
                                    // context captured from the method argument. Its name and
                                    // image URL are copied from the entry at index i.
                                    MedalDialog medalDialog = new MedalDialog(context, R.style.customDialog);
                                    medalDialog.setMedalName(data.get(i).getMedalName());
                                    medalDialog.setMedalUrl(data.get(i).getMedalUrl());
                                    if (context != null) {
                                        // show() runs only when context is non-null. Unlike most
                                        // callbacks here, this one does not check getView(), so
                                        // whether dialogs appear depends only on the captured
                                        // context.
                                        medalDialog.show();
                                    }
                                }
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
                        protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {

                        }
                    });
        }
    }

    //禁言用户
    public void muteUser(final int type, int teacherId, Integer timeItem) {
        // Builds the request from type, from teacherId under the key userId, and from timeItem.
        // timeItem is a boxed Integer and may be null, and HashMap accepts a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", teacherId);
        params.put("timeItem", timeItem);
        if (!isViewAttached()) return;
        NetApiWrapper.silentUser(params)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    protected void onSuccess(Object datas) throws Exception {
                        if (getView() != null) {
                            // type selects the callback on success: 1 calls showReplyListEmpty, 0
                            // calls hideTopicLoading, and any other value produces no view
                            // callback.
                            if (type == 1)
                                getView().showReplyListEmpty();
                            else if (type == 0)
                                getView().hideTopicLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {

                        // type also drives the failure path: 1 calls showDeleteStart and 0 calls
                        // showShareStart. Failures for other values are silent.
                        if (getView() != null) {
                            if (type == 1)
                                getView().showDeleteStart();
                            else if (type == 0)
                                getView().showShareStart();

                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //管理员删除评论
    public void adminDeleteReply(int replyId) {
        // Wraps replyId in a map under that key. Success calls showTopicLoadStart, and failure
        // reaches no view callback.
        Map<String, Object> replyIds = new HashMap<>();
        replyIds.put("replyId", replyId);
        if (!isViewAttached()) return;
        NetApiWrapper.adminDelReply(replyIds)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {
                    @Override
                    protected void onSuccess(Object datas) throws Exception {
                        if (getView() != null) getView().showTopicLoadStart();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        getView();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    //查询话题帖子详情(消息通知跳转)
    public void loadTopicFromNotify(Integer fromReplyId,
                                    Integer pageSize,
                                    Integer replyStartIndex,
                                    Integer topicId,
                                    String topicIdStr,
                                    final boolean refresh) {
        // Here the attached check comes before the map, so nothing is built when no view is
        // attached. All five query values are boxed and may be null, and any null entry stays in
        // the map passed to queryTopicInfoFromNotify.
        if (!isViewAttached()) return;
        Map<String, Object> queryString = new HashMap<>();
        queryString.put("fromReplyId", fromReplyId);
        queryString.put("pageSize", pageSize);
        queryString.put("replyStartIndex", replyStartIndex);
        queryString.put("topicId", topicId);
        queryString.put("topicIdStr", topicIdStr);
        NetApiWrapper.queryTopicInfoFromNotify(queryString)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // As in loadTopicDetails, showLoading(refresh) runs at subscription. The
                        // same refresh value later reaches showError on either failure path.
                        if (getView() != null) getView().showLoading(refresh);
                    }
                })
                .subscribe(new ZmTeacherObserver<TopicDetailsBean>() {
                    // A fresh flag for each notification load. It works exactly as in
                    // loadTopicDetails, gating showContent in onComplete.
                    boolean codeError;

                    @Override
                    protected void onSuccess(TopicDetailsBean datas) throws Exception {
                        if (getView() != null) getView().setData(datas);
                        // The flag is cleared after setData rather than before. It starts false in
                        // each new observer, so this order does not change which state the view
                        // ends in.
                        codeError = false;
                    }

                    @Override
                    protected void onCodeError(ZmTeacherBaseResponseBean response) throws Exception {
                        super.onCodeError(response);
                        // A code error marks the request and shows the error with a null
                        // throwable. This keeps onComplete from replacing the error with content.
                        codeError = true;
                        if (getView() != null) getView().showError(null, refresh);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null && !codeError) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        codeError = false;
                        if (getView() != null) getView().showError(throwable, refresh);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

    }

    //查询话题帖子详情(消息通知跳转)2
    public void loadTopicInfoFromNotify(Integer fromReplyId,
                                        Integer pageSize,
                                        Integer replyStartIndex,
                                        Integer topicId,
                                        String topicIdStr) {
        // The notification counterpart of loadTopicInfo. It builds the same five-key map as
        // loadTopicFromNotify, shows no loading state, sends the result to showTopicDetails and
        // calls showReplyDone on failure.
        if (!isViewAttached()) return;
        Map<String, Object> queryString = new HashMap<>();
        queryString.put("fromReplyId", fromReplyId);
        queryString.put("pageSize", pageSize);
        queryString.put("replyStartIndex", replyStartIndex);
        queryString.put("topicId", topicId);
        queryString.put("topicIdStr", topicIdStr);
        NetApiWrapper.queryTopicInfoFromNotify(queryString)
                .subscribe(new ZmTeacherObserver<TopicDetailsBean>() {
                    @Override
                    protected void onSuccess(TopicDetailsBean datas) throws Exception {
                        if (getView() != null) getView().showTopicDetails(datas);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean isNetworkError) throws Exception {
                        if (getView() != null) getView().showReplyDone();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

    }

}
