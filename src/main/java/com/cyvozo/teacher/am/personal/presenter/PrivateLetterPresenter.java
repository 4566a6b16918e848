/*
 * Drives a private conversation between two teachers: polling for new messages, paging through
 * history, sending text, and compressing then sending pictures. Every request is registered
 * through addDisposable, and each result is forwarded to PrivateLetterView only while getView() is
 * non-null. The send methods take the row's widgets and its LetterListBean, so the view can update
 * that one row. They also write a message state onto the bean directly. For pictures,
 * uploadPictureAndSend feeds sendPictureSynchronous when no view is present. When that path fails,
 * saveErrorPicture keeps the picture in shared preferences under a key built from the sender and
 * receiver ids.
 */
package com.cyvozo.teacher.am.personal.presenter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.LetterListBean;
import com.cyvozo.teacher.am.personal.model.NewMessageModel;
import com.cyvozo.teacher.am.personal.model.PrivateLetterModel;
import com.cyvozo.teacher.am.personal.model.SendPrivateModel;
import com.cyvozo.teacher.am.personal.view.PrivateLetterView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.MediaHelper;
import com.cyvozo.teacher.common.util.ProgressCallback;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Description: (私信)
 */
public class PrivateLetterPresenter extends DisposablePresenter<PrivateLetterView> {

    /**
     * Fetches messages newer than what the view holds for the pair teaId and peerTeaId; failures
     * are ignored, so a failed poll leaves the list unchanged.
     */
    public void loadNewMessage(int teaId, int peerTeaId) {
        if (!isViewAttached()) return;
        NetApiWrapper.getNewMessage(teaId, peerTeaId)
                .subscribe(new ZmTeacherObserver<NewMessageModel>() {
                    @Override
                    protected void onSuccess(NewMessageModel baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().onNewMessages(baseEntity);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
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
     * Sends a text message and reports progress against the given sending bar and error icon. The
     * bean is passed back to the view on failure, so the view knows which row to mark.
     */
    public void sendPrivateMessage(ProgressBar sendingBar, ImageView sendError, String content, int fromTeacherID, int toTeacherID, LetterListBean letterListBean) {
        if (!isViewAttached()) return;
        NetApiWrapper.sendPrivateMessageAsynchronous(content, fromTeacherID, toTeacherID)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable v) throws Exception {
                        // The bean's state is set to 2 at subscribe time, before any response
                        // arrives, and the view is told the send has started.
                        letterListBean.setMessageState(2);
                        if (getView() != null) {
                            getView().onSendTextStart(sendingBar);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<SendPrivateModel>() {
                    @Override
                    protected void onSuccess(SendPrivateModel response) throws Exception {
                        if (getView() != null) {
                            getView().onSendTextSuccess(sendingBar);
                        }
                    }

                    // A first-type error from ZmTeacherObserver goes to onSendTextFailed after the
                    // base handling runs. Other failures go to onSendTextError, so the view can
                    // tell the two apart.
                    @Override
                    public void onFirstTypeError(ZmTeacherBaseResponseBean bean) {
                        super.onFirstTypeError(bean);
                        if (getView() != null) {
                            getView().onSendTextFailed(sendingBar, sendError, letterListBean);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() != null) {
                            getView().onSendTextError(sendingBar, sendError, letterListBean);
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
     * Loads one page of history for targetId and appends it through onLoadMoreLetters; on failure
     * it calls onLoadMoreFailed so the view can end its load-more state.
     */
    public void loadPrivateLetterRecord(int page, int pageSize, int targetId) {
        if (!isViewAttached()) return;
        NetApiWrapper.getPrivateLetterRecord(page, pageSize, targetId)
                .subscribe(new ZmTeacherObserver<PrivateLetterModel>() {
                    @Override
                    protected void onSuccess(PrivateLetterModel baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().onLoadMoreLetters(baseEntity);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() != null) {
                            getView().onLoadMoreFailed();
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
     * Same request as loadPrivateLetterRecord, but used for a full load. It shows loading on
     * subscribe, hands the page to setData and switches to content on completion. Errors go to
     * showError with false as the second argument.
     */
    public void loadPrivateLetterRecordWithCallbacks(int page, int pageSize, int targetId) {
        if (!isViewAttached()) return;
        NetApiWrapper.getPrivateLetterRecord(page, pageSize, targetId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(false);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<PrivateLetterModel>() {
                    @Override
                    protected void onSuccess(PrivateLetterModel baseEntity) throws Exception {
                        if (getView() != null) {
                            getView().setData(baseEntity);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete is the only place the content state is shown, so a stream
                        // that ends in onFailure leaves the view in the error state instead.
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() == null) return;
                        getView().showError(t, false);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends an already uploaded picture URL. This method does not check isViewAttached, because
     * uploadPictureAndSend calls it exactly when there is no view.
     */
    public void sendPictureSynchronous(ImageView successCheck, ImageView error, String picUrlList, int type, int teaId, LetterListBean letterListBean, int toTeacherId) {
        NetApiWrapper.sendPictureSynchronous(picUrlList, type, teaId)
                .subscribe(new ZmTeacherObserver<SendPrivateModel>() {
                    @Override
                    protected void onSuccess(SendPrivateModel response) throws Exception {
                        if (getView() != null) {
                            getView().onSendPictureSuccess(successCheck, letterListBean);
                        }
                    }

                    @Override
                    public void onFirstTypeError(ZmTeacherBaseResponseBean bean) {
                        super.onFirstTypeError(bean);
                        if (getView() != null) {
                            getView().onSendPictureFailed(successCheck, error, letterListBean);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean responseThrowable) throws Exception {
                        if (getView() != null) {
                            getView().onSendPictureError(successCheck, error, letterListBean);
                        } else {
                            saveErrorPicture(letterListBean, teaId, toTeacherId);
                            letterListBean.setMessageState(3);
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
     * Compresses the picture at path, reports percent progress, and wraps the resulting URL in an
     * UploadPictureModel. With a view attached, the view is asked to finish the send. Without one,
     * the picture is sent directly through sendPictureSynchronous.
     */
    public void uploadPictureAndSend(String path, TextView uploadPercent, ImageView successCheck, ImageView error, LetterListBean letterListBean, int fromId, int toId) {
        MediaHelper.compressPicture(path, false, new ProgressCallback() {
                    @Override
                    public void onProgress(long progress, long max) {
                        // Progress is scaled to a whole percent with float math, so 512 of 1024
                        // gives 51200 / 1024 = 50.
                        int localProgress = (int) (progress * 100f / max);
                        if (getView() != null) {
                            getView().onUploadProgress(localProgress, uploadPercent);
                        }
                    }
                })
                .map(new Function<String, UploadPictureModel>() {
                    @Override
                    public UploadPictureModel apply(String url) throws Exception {
                        // Each emitted URL string becomes the picUrlList of a new model, so
                        // downstream code gets the shape sendPictureSynchronous reads from.
                        UploadPictureModel uploadPictureModel = new UploadPictureModel();
                        uploadPictureModel.setPicUrlList(url);
                        return uploadPictureModel;
                    }
                })
                .subscribe(new Observer<UploadPictureModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UploadPictureModel uploadPictureModel) {
                        if (getView() != null) {
                            getView().onUploadPictureSuccess(uploadPercent, successCheck, error, uploadPictureModel, letterListBean);
                        } else {
                            // fromId is passed as the teaId argument and toId as toTeacherId, so a
                            // later failure saves under the same key as the upload path.
                            sendPictureSynchronous(successCheck, error, uploadPictureModel.getPicUrlList(), 2, fromId, letterListBean, toId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().onUploadPictureFailed(uploadPercent, successCheck, error, letterListBean);
                        } else {
                            //相应图片失败后将图片保存以待重新发送
                            saveErrorPicture(letterListBean, fromId, toId);
                            letterListBean.setMessageState(3);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 保存在相应的图片失败后存储图片
     */
    private void saveErrorPicture(LetterListBean letterListBean, int fromId, int toId) {
        // The key combines both ids, so fromId 12 and toId 34 give "errorPictures_12_34", and each
        // conversation direction has its own list.
        String key = "errorPictures_" + fromId + "_" + toId;
        String errorUrl = SpHelper.getString(ZmTeacherApplication.getAppContext(), key);
        // Contents are joined with an underscore. If "a.jpg" is stored and the bean holds "b.jpg",
        // the new value is "a.jpg_b.jpg"; when no value is stored, the content is written alone.
        String url = errorUrl == null ? letterListBean.getContent() : errorUrl + "_" + letterListBean.getContent();
        SpHelper.putString(ZmTeacherApplication.getAppContext(), key, url);
    }
}
