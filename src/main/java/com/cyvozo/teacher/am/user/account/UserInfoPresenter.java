/*
 * Loads and updates the user's profile for an InformationLceView. loadUserInfo fetches an
 * InformationModel and moves the view through loading, data and then content or error.
 * uploadPictures sends local image paths through MediaHelper and reports each uploaded result, and
 * saveUserHead stores a head image URL on the server. Every subscription is handed to
 * addDisposable.
 */
package com.cyvozo.teacher.am.user.account;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.InformationModel;
import com.cyvozo.teacher.am.personal.view.InformationLceView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.MediaHelper;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class UserInfoPresenter extends DisposablePresenter<InformationLceView> {

    public void uploadPictures(ArrayList<String> list) {
        if (!isViewAttached())
            return;
        // Uses a plain RxJava Observer rather than ZmTeacherObserver. Errors therefore arrive in
        // onError, and the network flag is derived here with ApiHandlerKt.isNetError.
        MediaHelper.uploadPictures(list, false).subscribe(new Observer<UploadPictureModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Without a doOnSubscribe, loading is shown in onSubscribe, before the
                // subscription is registered.
                if (getView() != null) {
                    getView().showLoading();
                }
                addDisposable(d);

            }

            @Override
            public void onNext(UploadPictureModel uploadPictureModel) {
                if (getView() != null) {
                    getView().showUploadPicture(uploadPictureModel);
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideLoading();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showUploadError(e, ApiHandlerKt.isNetError(e));
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * isShowLoading is forwarded to showLoading and also as the second argument of showError, so
     * one flag steers both the loading and the error display.
     */
    public void loadUserInfo(final boolean isShowLoading) {
        if (!isViewAttached())
            return;
        NetApiWrapper.getUserInfo().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                if (getView() != null) {
                    getView().showLoading(isShowLoading);
                }
            }
        }).subscribe(new ZmTeacherObserver<InformationModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(InformationModel data) throws Exception {
                // Data is set in onSuccess, and the view switches to its content state afterwards
                // in onComplete.
                getView().setData(data);
            }

            @Override
            public void onComplete() {
                getView().showContent();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                getView().showError(e, isShowLoading);
            }
        });

    }

    /**
     * Saves urlPath as the head image. No loading state is shown; only success or failure reaches
     * the view.
     */
    public void saveUserHead(String urlPath) {
        if (!isViewAttached())
            return;
        NetApiWrapper.saveUserHead(urlPath).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {

            }
        }).subscribe(new ZmTeacherObserver<Void>() {
            // The observer is typed Void, so data can only be null and only the fact of success
            // matters.
            @Override
            protected void onSuccess(Void data) throws Exception {
                if (getView() != null)
                    getView().showUpdateSuccess();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                if (getView() != null) {
                    getView().showUpdateError(e, isNetError);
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
}
