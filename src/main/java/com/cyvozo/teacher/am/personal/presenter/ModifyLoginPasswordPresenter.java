/*
 * Sends a login password change for an AccountActionView, using the old password, the new password
 * and a validation code, and shows a loading state while the request runs. On success the view is
 * told to log out and return to login. On failure it hides loading and shows the error. The
 * request is skipped without an attached view, and its Disposable is registered with
 * addDisposable.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.view.AccountActionView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyLoginPasswordPresenter extends DisposablePresenter<AccountActionView> {

    public void modifyLoginPassword(String oldPwd, String newPwd, String validCode) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.modifyLoginPassword(oldPwd, newPwd, validCode)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Object>() {

                    @Override
                    protected void onSuccess(Object t) throws Exception {
                        if (getView() != null) {
                            getView().logoutAndReturnToLogin();
                        }
                    }

                    // hideLoading comes before showError so the loading state is cleared when the
                    // error appears, and onComplete clears it on the success path.
                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError(throwable, systemError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
