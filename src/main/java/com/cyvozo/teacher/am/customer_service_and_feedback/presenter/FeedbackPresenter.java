/*
 * Drives the feedback screen: it uploads chosen pictures and submits a feedback form, reporting
 * progress and results to the attached FeedbackView. Each method returns at once when no view is
 * attached. Otherwise it subscribes to a network stream and passes the subscription to
 * addDisposable. An upload shows loading on subscribe and sends each emitted picture to
 * showUploadedPicture. It ends with hideLoading, plus showUploadError on failure. Submission packs
 * its ten arguments into a map and shows loading on subscribe, then ends with onSubmitSuccess, or
 * with hideLoading and onError.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.customer_service_and_feedback.view.FeedbackView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.MediaHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackPresenter extends DisposablePresenter<FeedbackView> {

    /**
     * 上传图片
     * @param path 图片地址
     */
    public void uploadPictures(ArrayList<String> path) {
        // Checked once before subscribing; the callbacks below check getView() for null again
        // because they can run after this point.
        if (!isViewAttached()) return;
        // The list and the false flag are passed to MediaHelper unchanged; onNext runs once for
        // each UploadPictureModel the stream emits.
        MediaHelper.uploadPictures(path, false)
                .subscribe(new Observer<UploadPictureModel>() {
                    @Override
                    public void onNext(UploadPictureModel uploadPictureModel) {
                        // Each emitted result goes straight to the view; nothing is collected or
                        // counted in the presenter.
                        if (getView() != null)
                            getView().showUploadedPicture(uploadPictureModel);
                    }

                    // Under the RxJava Observer contract only one of onComplete and onError runs,
                    // so onError hides the loading too before showUploadError.
                    @Override
                    public void onComplete() {
                        if (getView() != null)
                            getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showUploadError();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Here loading is shown from the observer's own onSubscribe, not from a
                        // doOnSubscribe as in submitFeedback. The disposable is registered even
                        // when the view is gone.
                        if (getView() != null)
                            getView().showLoading();
                        FeedbackPresenter.this.addDisposable(disposable);
                    }

                });
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(String feedbackText, Integer feedbackType, Integer id
            , String inTime, Integer isDelete, String modifyTime, String pics
            , String platform, Integer userId, String wxAccount) {
        // Without an attached view, no map is built and no request is sent.
        if (!isViewAttached()) return;
        // The keys are the names sent to commitSuggestion. Each argument is put as given, and
        // HashMap accepts nulls, so a null argument becomes a key with a null value, not a missing
        // key.
        Map<String, Object> map = new HashMap<>();
        map.put("feedbackText", feedbackText);
        map.put("feedbackType", feedbackType);
        map.put("id", id);
        map.put("inTime", inTime);
        map.put("isDelete", isDelete);
        map.put("modifyTime", modifyTime);
        map.put("pics", pics);
        map.put("platform", platform);
        map.put("userId", userId);
        map.put("wxAccount", wxAccount);
        // doOnSubscribe shows loading as the request starts, before the observer's onSubscribe
        // registers the disposable.
        NetApiWrapper.commitSuggestion(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        getView().showLoading();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void v) throws Exception {
                        // Success does not hide the loading here; in this observer only onComplete
                        // and onFailure call hideLoading.
                        getView().onSubmitSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean believable) throws Exception {
                        // Loading is hidden before onError so the error is not shown under a
                        // loading state.
                        getView().hideLoading();
                        getView().onError();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                       addDisposable(disposable);
                    }
                });

    }

}
