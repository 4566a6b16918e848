package com.cyvozo.teacher.am.user.account;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.user.view.ConfirmView;

import f.a.t0.f_2;
import f.a.u0.c_2;
import f.a.x0.g_2;

public class ModifyPasswordPresenter extends DisposablePresenter<ConfirmView> {


    public void modifyPassword(String oldPwd, String newPassword) {
        if (!isViewAttached())
            return;
        NetApiWrapper.modifyLowerPassword(oldPwd, newPassword)
                .g(new g_2<c_2>() {
                    @Override
                    public void accept(@f_2 c_2 disposable) throws Exception {
                        if (getView() != null)
                            getView().showConfirmLoading();
                    }
                }).a(new ZmTeacherObserver<Object>() {
            @Override
            public void onSubscribe(@f_2 c_2 disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(Object data) throws Exception {
                if (getView() != null)
                    getView().showConfirmRetry();
            }

            @Override
            public void onComplete() {
                if (getView() != null)
                    getView().hideConfirmLoading();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                if (getView() != null) {
                    getView().hideConfirmLoading();
                    getView().showConfirmError(e, isNetError);
                }
            }
        });


    }
}
