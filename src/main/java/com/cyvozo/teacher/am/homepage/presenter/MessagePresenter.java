/*
 * Drives a message and warning screen through MyWarnView. It loads paged message lists by
 * category, marks messages read one at a time or by category, answers lesson-replacement requests,
 * fetches an encrypted teacher id, and checks a message's evaluation status. Each method starts
 * one NetApiWrapper request and turns its outcome into view calls. Most methods return early when
 * no view is attached, and callbacks re-check getView because the reply can arrive after the view
 * is gone. Most subscriptions are handed to addDisposable.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.MyWarnView;
import com.cyvozo.teacher.am.homepage.model.MessageListBean;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter extends DisposablePresenter<MyWarnView> {

    public MessagePresenter() {
    }

    /**
     * Sends the read flag for one message. Only on success does the view switch to warnType; a
     * failure produces no view change.
     */
    public void markMessageRead(int type, int msgId, int warnType) {
        if (!isViewAttached()) return;
        NetApiWrapper.readMessage(type, msgId)
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) {
                        if (getView() != null) {
                            getView().selectWarnType(warnType);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean hiddenReload) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The returned string goes straight to showWarnText. Errors go to showWarnLoadError together
     * with the observer's hiddenReload flag.
     */
    public void loadEncryptTeacherId() {
        if (!isViewAttached()) return;
        NetApiWrapper.getEncryptTeacherId()
                .doOnSubscribe((Consumer<Disposable>) disposable -> {

                }).subscribe(new ZmTeacherObserver<String>() {
            @Override
            protected void onSuccess(String s) {
                if (getView() != null)
                    getView().showWarnText(s);
            }

            @Override
            protected void onFailure(Throwable e, boolean hiddenReload) {
                if (getView() != null) {
                    getView().showWarnLoadError(e, hiddenReload);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This is the full-screen page load. showLoading is sent when the request is subscribed and is
     * reused as showError's second argument, so an error is reported in the same mode the load
     * started in. The API takes category first, then page and page size.
     */
    public void loadClassifyMessages(final boolean showLoading, int page, int pageSize, int category) {
        if (!isViewAttached()) return;
        NetApiWrapper.getClassifyMessageList(category, page, pageSize)
                .doOnSubscribe(disposable -> {
                    // This runs on subscription, before any result, so the loading state appears
                    // as soon as the request starts.
                    if (getView() != null) {
                        getView().showLoading(showLoading);
                    }
                })
                .subscribe(new ZmTeacherObserver<MyWarnModel>() {
                    @Override
                    protected void onSuccess(MyWarnModel warnModel) {
                        if (getView() != null) {
                            getView().setData(warnModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean hiddenReload) {
                        if (getView() != null) {
                            getView().showError(e, showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * refreshWarns runs when the request is subscribed. clearWarns is called both on completion
     * and in onFailure, so either ending undoes that step. A successful refusal also calls
     * onWarnRetry.
     */
    public void refuseLessonReplace(int messageId, int status) {
        if (!isViewAttached()) return;
        NetApiWrapper.refuseReplaceLesson(messageId, status)
                .doOnSubscribe(disposable -> {
                    if (getView() != null) {
                        getView().refreshWarns();
                    }
                }).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void aVoid) {
                if (getView() != null) {
                    getView().onWarnRetry();
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().clearWarns();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean hiddenReload) {
                if (getView() != null) {
                    getView().clearWarns();
                    getView().showWarnError(e, hiddenReload);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * A quiet variant of loadClassifyMessages. It shows no loading state, sends success to
     * showWarn instead of setData, and calls markWarnRead on failure instead of showing an error.
     */
    public void loadClassifyMessagesOnly(int page, int pageSize, int category) {
        if (!isViewAttached()) return;
        NetApiWrapper.getClassifyMessageList(category, page, pageSize)
                .subscribe(new ZmTeacherObserver<MyWarnModel>() {
                    @Override
                    protected void onSuccess(MyWarnModel warnModel) {
                        if (getView() != null) {
                            getView().showWarn(warnModel);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean hiddenReload) {
                        if (getView() != null) {
                            getView().markWarnRead();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        MessagePresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Marks every message in a category as read, sending the category in a map under the key
     * "type". On success the view reloads with loadData(false) through ifViewAttached, which runs
     * only while a view is attached. Failures are ignored.
     */
    public void markMessagesReadByType(int category) {
        Map<String, Integer> params = new HashMap<>();
        params.put("type", category);
        NetApiWrapper.readMessageByType(params).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                MessagePresenter.this.addDisposable(disposable);
            }

            @Override
            protected void onSuccess(Void aVoid) throws Exception {
                MessagePresenter.this.ifViewAttached((view) -> {
                    view.loadData(false);
                });
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable e, boolean hiddenReload) throws Exception {

            }
        });
    }

    /**
     * 同意课时调课
     *
     * @param status    调课状态
     * @param messageId 消息ID
     **/
    public void agreeLessonReplace(int messageId, int status) {
        // Follows the same refreshWarns and clearWarns sequence as refuseLessonReplace. A
        // successful agreement calls showWarnEmpty, and a failure reports through showWarnFailure.
        if (!isViewAttached()) return;
        NetApiWrapper.agreeReplaceLesson(messageId, status)
                .doOnSubscribe(disposable -> {
                    if (getView() != null) {
                        getView().refreshWarns();
                    }
                }).subscribe(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void aVoid) {
                if (getView() != null) {
                    getView().showWarnEmpty();
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().clearWarns();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean hiddenReload) {
                if (getView() != null) {
                    getView().clearWarns();
                    getView().showWarnFailure(e, hiddenReload);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    /**
     * Reads studentId from the message's processJson, using -1 when the key is absent, before
     * requesting the evaluation status for that message and student. If the JSON cannot be parsed
     * or studentId is not an integer, the JSONException is caught and its stack trace printed. In
     * that case no request is sent and the view is not updated.
     */
    public void checkMessageEvaluation(MessageListBean warn) {
        if (!isViewAttached()) return;
        String json = warn.getProcessJson();
        try {
            JSONObject object = new JSONObject(json);
            int studentId = object.has("studentId") ? object.getInt("studentId") : -1;
            NetApiWrapper.getMessageEvaluationStatus(warn.getMsgId(), studentId)
                    .doOnSubscribe(disposable -> {
                        if (getView() != null) {
                            getView().refreshWarns();
                        }
                    }).subscribe(new ZmTeacherObserver<Boolean>() {
                @Override
                protected void onSuccess(Boolean aBoolean) {
                    if (getView() != null) {
                        getView().setWarnFlag(aBoolean.booleanValue());
                    }
                }

                @Override
                public void onComplete() {
                    if (getView() != null) {
                        getView().clearWarns();
                    }
                }

                @Override
                protected void onFailure(Throwable e, boolean hiddenReload) {
                    if (getView() != null) {
                        getView().clearWarns();
                        // Passes false instead of the observer's hiddenReload, so this error
                        // display never follows the reload flag.
                        getView().showError(e, false);
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
