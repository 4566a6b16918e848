/*
 * Drives TopicSelectView through four requests: loading plates, loading medals, uploading pictures
 * and publishing a topic. Every observer registers its Disposable with addDisposable and calls the
 * view only while getView() is non-null. Plates and medals load without a loading indicator and
 * report failures to the view. Publishing and uploading show loading first and hide it on failure,
 * and publishing also hides it on completion.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.SectionModels;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.teacherscircle.view.TopicSelectView;
import com.cyvozo.teacher.common.util.MediaHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the plates, uploads the pictures and publishes the topic of the older post flow.
 */
public class TopicSelectPresenter extends DisposablePresenter<TopicSelectView> {

    /**
     * No loading indicator is shown; both success and failure go straight to the view.
     */
    public void loadSections() {
        NetApiWrapper.getPlateList().subscribe(new ZmTeacherObserver<SectionModels>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onSuccess(SectionModels result) {
                if (getView() != null) getView().onSectionsLoaded(result);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                // Shares onRequestFailed with publishTopic, so a single view method handles both
                // kinds of failure.
                if (getView() != null) getView().onRequestFailed(e, isNetworkError);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void loadMedalsByType(int type) {
        // One entry in the request map; for example, type 3 sends {type=3}.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        NetApiWrapper.getMyMedalByType(params).subscribe(new ZmTeacherObserver<List<MedalByTypeModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onSuccess(List<MedalByTypeModel> result) {
                if (getView() != null) getView().onMedalsLoaded(result);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                // Unlike the medal request in PostPresenter, failures here reach the view.
                if (getView() != null) getView().onMedalsLoadFailed(e, isNetworkError);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sent like the publish page's post: the tag id goes where PublishTopicPresenter puts its tag.
     */
    public void publishTopic(String title, int plateId, String content, String pictureUrls, int tagId) {
        // Loading is shown before subscribing and stays up through onPublishSuccess until
        // completion or failure hides it.
        if (getView() != null) getView().showLoading();
        // Uses the same postTopic call and argument order as PostPresenter.postTopic, with plateId
        // in the section position.
        NetApiWrapper.postTopic(title, plateId, content, pictureUrls, tagId, null, null, null)
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Void result) {
                        if (getView() != null) getView().onPublishSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        if (getView() != null) {
                            // Loading is hidden before the failure is reported.
                            getView().hideLoading();
                            getView().onRequestFailed(e, isNetworkError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion only hides loading; success is reported through
                        // onPublishSuccess in onSuccess, not here.
                        if (getView() != null) getView().hideLoading();
                    }
                });
    }

    public void uploadPictures(ArrayList<String> paths) {
        // Loading shown here is hidden only when the upload fails.
        if (getView() != null) getView().showLoading();
        MediaHelper.uploadPictures(paths, false).subscribe(new Observer<UploadPictureModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(UploadPictureModel model) {
                // Runs once for each model the upload stream emits.
                if (getView() != null) getView().onUploadPictureSuccess(model);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    // isNetError supplies the network flag that the onError of a plain Observer
                    // lacks.
                    getView().onUploadPictureFailed(e, ApiHandlerKt.isNetError(e));
                }
            }

            // Completion makes no view call, so a successful upload leaves the loading indicator
            // as it was shown.
            @Override
            public void onComplete() {
            }
        });
    }
}
