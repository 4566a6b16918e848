package com.cyvozo.teacher.am.user.account;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.InformationModel;
import com.cyvozo.teacher.am.personal.view.InformationLceView;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.common.util.MediaHelper;

import f.a.i0;
import f.a.t0.f_2;
import f.a.u0.c_2;
import f.a.x0.g_2;

import java.util.ArrayList;

public class UserInfoPresenter extends DisposablePresenter<InformationLceView> {

    public void uploadPictures(ArrayList<String> list) {
        if (!isViewAttached())
            return;
        MediaHelper.uploadPictures(list, false).a(new i0<UploadPictureModel>() {
            @Override
            public void onSubscribe(c_2 d) {
                if (getView() != null) {
                    getView().showUploadLoading();
                }
                addDisposable(d);

            }

            @Override
            public void onNext(UploadPictureModel uploadPictureModel) {
                if (getView() != null) {
                    getView().showUploadResult(uploadPictureModel);
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hideUploadLoading();

                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().showUploadError(e, ApiHandlerKt.isNetError(e));
                    getView().hideUploadLoading();
                }
            }
        });
    }

    public void loadUserInfo(final boolean isShowLoading) {
        if (!isViewAttached())
            return;
        NetApiWrapper.getUserInfo().g(new g_2<c_2>() {
            @Override
            public void accept(@f_2 c_2 disposable) throws Exception {
                if (getView() != null) {
                    getView().showUserInfoLoading(isShowLoading);
                }
            }
        }).a(new ZmTeacherObserver<InformationModel>() {
            @Override
            public void onSubscribe(@f_2 c_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(InformationModel data) throws Exception {
                getView().showUserInfo(data);
            }

            @Override
            public void onComplete() {
                getView().hideUserInfoLoading();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                getView().showUserInfoError(e, isShowLoading);
            }
        });

    }

    public void saveUserHead(String urlPath) {
        if (!isViewAttached())
            return;
        NetApiWrapper.saveUserHead(urlPath).g(new g_2<c_2>() {
            @Override
            public void accept(c_2 disposable) throws Exception {

            }
        }).a(new ZmTeacherObserver<Void>() {
            @Override
            protected void onSuccess(Void data) throws Exception {
                if (getView() != null)
                    getView().showSaveHeadSuccess();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                if (getView() != null) {
                    getView().showSaveHeadError(e, isNetError);
                }
            }

            @Override
            public void onSubscribe(c_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
