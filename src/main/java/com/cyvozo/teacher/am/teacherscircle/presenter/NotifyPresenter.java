/*
 * Loads notification lists, checks topics and sends replies for a NotifyView. Each method builds a
 * request with NetApiWrapper, may signal a start state in doOnSubscribe, and routes the
 * ZmTeacherObserver callbacks to view methods. Both list loads pass 1 as the third argument to
 * getNotifyList. Each subscription goes to addDisposable, and each callback checks getView()
 * again, since the view may detach while a request runs. Every method except sendReply returns
 * early when no view is attached.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.NotifyModel;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.view.NotifyView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NotifyPresenter extends DisposablePresenter<NotifyView> {
    /**
     * Drives the LCE states for a page of notifications: showLoading when the request subscribes,
     * setData with the page, then showContent on completion or showError on failure. pullToRefresh
     * is captured so that the loading and error calls report the same refresh flag.
     */
    public void loadNotifyList(final boolean pullToRefresh, int index, int count) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getNotifyList(index,count,1)
                .doOnSubscribe(new Consumer<Disposable>() {
                       // Runs before the observer's onSubscribe, so the loading state is requested
                       // as soon as the call is subscribed.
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
                   }
                );
    }

    /**
     * Fetches the same list as loadNotifyList but sets no loading or content state. It reports
     * only through showNotifyList or showNotifyListError, and a failure's throwable is not passed
     * on.
     */
    public void loadNotifyFeed(int index, int count) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getNotifyList(index,count,1)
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
     * Calls checkTopic1 with both the topic id and the reply id, and brackets the request with
     * showTopicCheckStart and hideTopicCheck.
     */
    public void checkTopic(Integer topicId, Integer replyId) {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.checkTopic1(topicId, replyId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView()!=null) {
                            getView().showTopicCheckStart();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<CheckTopicModel>() {
                    @Override
                    protected void onSuccess(CheckTopicModel checkTopicModel) throws Exception {
                        if (getView() != null) {
                            getView().showTopicCheck(checkTopicModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideTopicCheck();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            // hideTopicCheck is called here as well as in onComplete, so the
                            // indicator from showTopicCheckStart is cleared however the request
                            // ends. It runs before the error is shown.
                            getView().hideTopicCheck();
                            // The observer's flag b is passed as the pullToRefresh argument of
                            // showTopicCheckError.
                            getView().showTopicCheckError(throwable, b);
                        }

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends a reply to a notified comment through replyComment, as the comment-detail screen does.
     * Nothing is shown for the reply that comes back; a failure is toasted through
     * showTopicCheckError, as the comment-detail screen's showReplyError does.
     */
    public void sendReply(int level, int topicId, int topicAuthorId, String content, int parentReplyId, int toReplyId, int toUserId, String toUserName) {
        // No isViewAttached guard applies here, so the reply is sent even with no view. The
        // argument types match ReplyPresenter's call, int,int,int,String,int,int,int,String, so
        // both reach the same replyComment. Only position decides what each value means, and
        // swapping two int arguments still compiles.
        NetApiWrapper.replyComment(level, topicId, topicAuthorId, content, parentReplyId, toReplyId, toUserId, toUserName)
                .subscribe(new ZmTeacherObserver<SecondLevelReplyListBean>() {
                    @Override
                    protected void onSuccess(SecondLevelReplyListBean secondLevelReplyListBean) throws Exception {
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {
                        if (getView() != null) {
                            getView().showTopicCheckError(throwable, b);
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
