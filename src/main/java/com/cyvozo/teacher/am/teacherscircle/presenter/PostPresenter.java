/*
 * Runs the post page's requests and reports their results to the attached PostView. Each observer
 * passes its Disposable to addDisposable on subscribe, and cancelRequests later hands these to the
 * base presenter. Every view call is guarded by getView() != null, so results that arrive after
 * the view is gone are dropped. Requests that show loading hide it themselves only on failure, or
 * on completion for postTopic.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import android.content.Context;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.teacherscircle.view.PostView;
import com.cyvozo.teacher.common.util.MediaHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Checks the tag, uploads the pictures and sends the post of the older post page.
 */
public class PostPresenter extends DisposablePresenter<PostView> {

    /**
     * Passes the disposables gathered by addDisposable in the methods below to the base
     * presenter's clearDisposables.
     */
    public void cancelRequests() {
        clearDisposables();
    }

    public void checkTagExists(int tagId) {
        // Sent as a single entry; for example, tagId 7 becomes {tagId=7}.
        Map<String, Integer> params = new HashMap<>();
        params.put("tagId", tagId);
        NetApiWrapper.checkTag(params).subscribe(new ZmTeacherObserver<ExistTagModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onSuccess(ExistTagModel result) {
                if (getView() != null) getView().onTagChecked(result);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                // Only the network flag reaches the view here; the throwable itself is not passed
                // on.
                if (getView() != null) getView().showTagCheckError(isNetworkError);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * onPostSubmitted on success; onPostFinished always ends the request.
     */
    public void postTopic(String title, int section, String content, String pictureUrls, int tagId) {
        // Loading is shown before subscribing. onSuccess leaves it up, and onComplete or onFailure
        // hides it.
        if (getView() != null) getView().showLoading();
        NetApiWrapper.postTopic(title, section, content, pictureUrls, tagId, null, null, null)
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Void result) {
                        if (getView() != null) getView().onPostSubmitted();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        // On failure the view hides loading, shows the error, then gets
                        // onPostFinished with the same throwable and flag.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError(e, isNetworkError);
                            getView().onPostFinished(e, isNetworkError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Normal end: onPostFinished is called with null and false, the same call
                        // the failure path makes with its error.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onPostFinished(null, false);
                        }
                    }
                });
    }

    public void uploadImages(ArrayList<String> paths) {
        // Loading shown here is hidden only when the upload fails.
        if (getView() != null) getView().showLoading();
        MediaHelper.uploadPictures(paths, false).subscribe(new Observer<UploadPictureModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(UploadPictureModel model) {
                // Called once for each model the upload stream emits.
                if (getView() != null) getView().onPictureUploaded(model);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A plain Observer gives no network flag, so isNetError derives it from the
                    // throwable.
                    getView().onPictureUploadError(e, ApiHandlerKt.isNetError(e));
                }
            }

            // Completion makes no view call, so the loading shown at the start is not hidden here.
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Medals of the given type, e.g. 2 after a post, for the page to show what was earned.
     */
    public void updateAchieveMedal(Context context, int type) {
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
                if (getView() != null) getView().showMedals(result);
            }

            // Failures are dropped: the view gets no call, and showMedals runs only on success.
            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
