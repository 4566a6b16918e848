/*
 * Uploads a list of local picture paths through MediaHelper for an UploadPictureView, showing a
 * loading state until the stream ends and passing each emitted result, or the error, to the view.
 * It uses a plain RxJava Observer rather than ZmTeacherObserver, so errors are classified here
 * with ApiHandlerKt.isNetError.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.personal.view.UploadPictureView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.MediaHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UploadPicturePresenter extends DisposablePresenter<UploadPictureView> {

    public void uploadPictures(ArrayList<String> picturePaths) {
        if (!isViewAttached()) {
            return;
        }
        MediaHelper.uploadPictures(picturePaths, false)
                .subscribe(new Observer<UploadPictureModel>() {
                    // There is no doOnSubscribe step, so loading is shown here, before the
                    // Disposable is registered.
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                        addDisposable(d);
                    }

                    // RxJava may call onNext many times on one Observer, so showUploadPicture runs
                    // once for each result the upload stream emits.
                    @Override
                    public void onNext(UploadPictureModel value) {
                        if (getView() != null) {
                            getView().showUploadPicture(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().showUploadError(e, ApiHandlerKt.isNetError(e));
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
