/*
 * Publishing topics: this presenter loads circles, teacher groups, medals and tag checks from the
 * API and passes each result or error to the attached PublishTopicView. Publishing starts in
 * prepareTopicImages, which drops images holding a QR code and compresses the rest inside an Rx
 * stream. It then either uploads the surviving images through uploadPictures or, when none remain,
 * posts straight away through postToGroups or postTopic, chosen by UserRoleUtils flags.
 * Subscriptions are handed to addDisposable from DisposablePresenter so they share the presenter's
 * lifetime. The publish paths raise showBusy when they subscribe and call hideBusy from their
 * error and completion callbacks.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.BaseResponse;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.follow.PostUtils;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo;
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleModel;
import com.cyvozo.teacher.am.teacherscircle.view.PublishTopicView;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.MediaHelper;
import com.cyvozo.teacher.common.util.ImageUtils;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declares no fields of its own; the view reference and the collected disposables come from
 * DisposablePresenter, so each request method can run on its own and share only that base state.
 */
public class PublishTopicPresenter extends DisposablePresenter<PublishTopicView> {
    /**
     * Passes the whole BaseResponse, not just its data, to showCircles; onError and onComplete do
     * nothing, so a failed request leaves the view as it was.
     */
    public void loadSelectCircles() {
        PostUtils.Companion.getSelectCircles().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
            }
        })
                .subscribe(new Observer<BaseResponse<List<SelectCircleInfo>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The subscription is registered for disposal only while a view is
                        // attached at subscribe time.
                        if (getView() != null) {
                            addDisposable(disposable);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<List<SelectCircleInfo>> base) {
                        if (getView() != null) {
                            getView().showCircles(base);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Arguments after baseUrl are not used for the images; they are forwarded unchanged to
     * postToGroups or postTopic when no image survives filtering. baseUrl names the one path that
     * skips QR scanning. Example: paths [a.jpg with a QR code, b.jpg, c.gif] become [compressed
     * path of b.jpg, c.gif], which then go to uploadPictures.
     */
    @SuppressLint("CheckResult")
    public void prepareTopicImages(final Context context, final ArrayList<String> imagePaths, final String baseUrl, final String postContent, final Integer tagId, final Integer selectedBookId, final String videoUrl, final Integer videoType, final ArrayList<Integer> selectedGroupIds) {
        // Nothing is scanned or published when no view is attached, so no busy state is raised.
        if (!isViewAttached()) {
            return;
        }

        // Wrapping the list in Observable.create puts the scanning and compression in map inside
        // the stream, so they run under whatever threading RxTransformers.ioToAndroidMain applies
        // and their exceptions reach onError.
        Observable.create(new ObservableOnSubscribe<ArrayList<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<String>> emitter) throws Exception {
                emitter.onNext(imagePaths);
                emitter.onComplete();
            }

        }).map(new Function<ArrayList<String>, ArrayList<String>>() {
            @Override
            public ArrayList<String> apply(ArrayList<String> strings) throws Exception {
                ArrayList<String> targetImagePaths = new ArrayList<>();
                // A null or empty input yields an empty list, which onNext treats as a post
                // without pictures.
                if (strings != null && strings.size() > 0) {
                    for (String s : strings) {
                        // 含二维码的图片不上传（该固定链接除外）
                        String qrCode = null;
                        // Scanning is skipped when the path equals a non-empty baseUrl or when the
                        // current user's getHasQRCodeSendFunction() is not 0; qrCode then stays
                        // null and the image is kept.
                        if ((StringUtils.isEmpty(baseUrl) || !baseUrl.equals(s)) && UserSession.getCurrentUser().getHasQRCodeSendFunction() == 0) {
                            try {
                                // The zbar decoder is tried first and the Zxing decoder only if it
                                // returns an empty result; any exception is printed and leaves
                                // qrCode null, so an image that cannot be decoded is kept.
                                qrCode = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcode(ImageUtils.decodeBitmap(s));
                                if (TextUtils.isEmpty(qrCode)) {
                                    qrCode = cn.bertsir.zbar.utils.QRUtils.getInstance().decodeQRcodeByZxing(ImageUtils.decodeBitmap(s));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        // A decoded value equal to this fixed constant is cleared, so that image
                        // is treated as if it had no code.
                        if ("http://qr15.cn/BMjYI9".equals(qrCode)) {
                            qrCode = null;
                        }
                        // An image is kept only when no code text was found; an image whose code
                        // decodes to any other text is left out of the result without any message
                        // to the view.
                        if (TextUtils.isEmpty(qrCode)) {
                            // gif 不压缩，直接使用原路径
                            if (!(!StringUtils.isEmpty(s) && s.endsWith(".gif"))) {
                                int targetUploadImageSize = 200;
                                // The path returned by compressImage replaces the original in the
                                // result; it receives 200 together with the screen's width and
                                // height in pixels.
                                targetImagePaths.add(ImageUtils.compressImage(context, s, targetUploadImageSize, ScreenUtils2.getDisplayMetrics(context).widthPixels, ScreenUtils2.getDisplayMetrics(context).heightPixels));
                            } else {
                                targetImagePaths.add(s);
                            }
                        }
                    }
                }
                return targetImagePaths;
            }

        }).compose(RxTransformers.ioToAndroidMain())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The busy state set here is cleared by the upload or publish
                        // callbacks, or by this chain's own onError.
                        if (getView() != null) {
                            getView().showBusy();
                        }
                    }
                })
                .subscribe(new Observer<ArrayList<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(ArrayList<String> finalImagePaths) {
                        // With at least one image left, the presenter only uploads; uploadPictures
                        // reports each UploadPictureModel to showUploadedPicture and does not
                        // publish the post itself.
                        if (finalImagePaths != null && finalImagePaths.size() > 0) {
                            uploadPictures(finalImagePaths);
                        } else {
                            // With no images, either flag selects the multi-group request with a
                            // null picUrlList. Otherwise postTopic gets null content, topic type 0
                            // and a null postUrlContent.
                            if (UserRoleUtils.isGlobalOptionOne() || UserRoleUtils.isGlobalFlagOne()) {
                                postToGroups(postContent, tagId, selectedBookId, videoUrl, videoType, null, selectedGroupIds);
                            } else {
                                postTopic(null, 0, postContent, null, tagId, selectedBookId, videoUrl, videoType);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures while scanning or compressing arrive here, so the busy state
                        // raised in doOnSubscribe is cleared on this path.
                        if (getView() != null) {
                            getView().showUploadError(e, ApiHandlerKt.isNetError(e));
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onComplete() {
                        getView();
                    }
                });
    }

    /**
     * Unlike loadSelectCircles, passes only base.getData() to showClassifies; a failure goes to
     * showClassifyError with the network-error check from ApiHandlerKt.
     */
    public void loadTeacherGroups(boolean isFromMySubject) {
        if (!isViewAttached()) {
            return;
        }
        ZmCircleModel.getGroups(isFromMySubject)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Observer<BaseResponse<List<TeacherClassifyInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse<List<TeacherClassifyInfo>> base) {
                        // ifViewAttached runs the lambda only when a view is present, the same
                        // guard the other callbacks write out with getView() != null.
                        ifViewAttached(view -> {
                            view.showClassifies(base.getData());
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showClassifyError(e, ApiHandlerKt.isNetError(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Does not call showBusy itself. When reached from prepareTopicImages, the busy state raised
     * there is cleared here on completion or error. One showUploadedPicture call is made per
     * emitted model.
     */
    public void uploadPictures(ArrayList<String> path) {
        if (!isViewAttached()) {
            return;
        }
        MediaHelper.uploadPictures(path, false)
                .subscribe(new Observer<UploadPictureModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(UploadPictureModel model) {
                        if (getView() != null) {
                            getView().showUploadedPicture(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showUploadError(e, ApiHandlerKt.isNetError(e));
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideBusy();
                        }
                    }
                });
    }

    /**
     * Forwards every argument in order to NetApiWrapper.postTopic and shows the busy state on
     * subscribe.
     */
    public void postTopic(String content,
                          int topicType,
                          String postContent,
                          String postUrlContent,
                          Integer tagId,
                          Integer selectedBookId,
                          String videoUrl,
                          Integer videoType) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.postTopic(content,
                topicType,
                postContent,
                postUrlContent,
                tagId,
                selectedBookId,
                videoUrl,
                videoType)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showBusy();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        // On success the optional preference update happens before
                        // onPublishSuccess, so the view sees the stored flag already set.
                        if (getView() != null) {
                            if (UserRoleUtils.isEntryStateThree()) {
                                // The stored flag moves from 0 to 1 at most once. This needs entry
                                // state three, non-empty content containing the fixed keyword, and
                                // a stored value still at its default 0; nothing in this presenter
                                // resets it.
                                if (!TextUtils.isEmpty(postContent) && postContent.contains("班主任") && (SpHelper.getInt(ZmTeacherApplication.getAppContext(), "evaluate_class_teacher_tip_state", 0) == 0)) {
                                    SpHelper.putInt(ZmTeacherApplication.getAppContext(), "evaluate_class_teacher_tip_state", 1);
                                }
                            }
                            getView().onPublishSuccess();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                        if (getView() != null) {
                            // A failed publish is reported through showClassifyError, the same
                            // view method used for group-loading errors, and the busy state is
                            // cleared.
                            getView().showClassifyError(e, isNetError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onFirstTypeError(ZmTeacherBaseResponseBean responseBean) {
                        // After the base handling, this response type is reported through
                        // showPublishDone rather than onPublishSuccess, and the preference update
                        // above is not run.
                        super.onFirstTypeError(responseBean);
                        if (getView() != null) {
                            getView().showPublishDone();
                            getView().hideBusy();
                        }
                    }

                    // onSuccess does not hide the busy state; it is cleared here when the stream
                    // completes.
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideBusy();
                        }
                    }
                });
    }

    /**
     * The request runs only when a view is attached and the current user's teacher entry state
     * equals User.ENTRY. Otherwise no request is made and the view gets neither medals nor an
     * error.
     */
    public void loadMedals(int type) {
        final Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        if (isViewAttached() && UserSession.getCurrentUser().getTeacherEntryState() == User.ENTRY) {
            NetApiWrapper.getMyMedalByType(map)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            getView();
                        }
                    })
                    .subscribe(new ZmTeacherObserver<List<MedalByTypeModel>>() {
                        @Override
                        protected void onSuccess(List<MedalByTypeModel> data) throws Exception {
                            if (getView() != null) {
                                getView().showMedals(data);
                            }
                        }

                        @Override
                        protected void onCodeError(ZmTeacherBaseResponseBean responseBean) throws Exception {
                            // A response carrying an error code is turned into a Throwable holding
                            // the server message and passed with isNetError false, so the view can
                            // tell it from a network failure.
                            super.onCodeError(responseBean);
                            if (getView() != null) {
                                getView().showMedalError(new Throwable(responseBean.getMessage()), false);
                            }
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                            if (getView() != null) {
                                getView().showMedalError(e, isNetError);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * No view check is made before the request, so it runs even without a view; only the callbacks
     * check for one. A null groupTagId is sent as a null value under "tagId", since HashMap
     * accepts null values.
     */
    public void checkTag(Integer groupTagId) {
        Map<String, Integer> map = new HashMap<>();
        map.put("tagId", groupTagId);
        NetApiWrapper.checkTag(map)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<ExistTagModel>() {
                    @Override
                    protected void onSuccess(ExistTagModel data) throws Exception {
                        if (getView() != null) {
                            getView().showExistTags(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                        if (getView() != null) {
                            getView().showTagError(e, isNetError);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds one request body for posting to several groups at once. Absent values are put into
     * the map as nulls rather than left out.
     */
    public void postToGroups(String postContent,
                             Integer tagId,
                             Integer selectedBookId,
                             String videoUrl,
                             Integer videoType,
                             String postUrlContent,
                             List<Integer> selectedGroupIds
    ) {
        if (!isViewAttached()) {
            return;
        }
        // The raw Map lets String, Integer and List values share one body. Keys follow the server
        // field names, for example selectedBookId is sent as "circleId".
        Map map = new HashMap<>();
        map.put("content", postContent);
        map.put("tagId", tagId);
        map.put("circleId", selectedBookId);
        map.put("videoAddress", videoUrl);
        map.put("videoType", videoType);
        // postUrlContent is sent as a single String under "picUrlList"; from prepareTopicImages it
        // is always null.
        map.put("picUrlList", postUrlContent);
        map.put("groupIdList", selectedGroupIds);
        NetApiWrapper.multiGroupAdd(map)
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    if (getView() != null) {
                        getView().showBusy();
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            // Same one-time preference update as in postTopic, run before
                            // onPublishSuccess.
                            if (UserRoleUtils.isEntryStateThree()) {
                                if (!TextUtils.isEmpty(postContent) && postContent.contains("班主任") && (SpHelper.getInt(ZmTeacherApplication.getAppContext(), "evaluate_class_teacher_tip_state", 0) == 0)) {
                                    SpHelper.putInt(ZmTeacherApplication.getAppContext(), "evaluate_class_teacher_tip_state", 1);
                                }
                            }
                            getView().onPublishSuccess();
                        }
                    }

                    // As in postTopic, success leaves the busy state on, and it is cleared only
                    // when the stream completes.
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideBusy();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                        if (getView() != null) {
                            // Failures use showClassifyError and clear the busy state, the same as
                            // the single-topic path.
                            getView().showClassifyError(e, isNetError);
                            getView().hideBusy();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
