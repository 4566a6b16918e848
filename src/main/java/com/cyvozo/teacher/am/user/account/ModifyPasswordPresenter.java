/*
 * Submits a password change for a ConfirmView. modifyPassword returns early without an attached
 * view, sends the old and new passwords to modifyLowerPassword, and drives the confirm loading,
 * success and error states from the response.
 */
package com.cyvozo.teacher.am.user.account;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.user.view.ConfirmView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ModifyPasswordPresenter extends DisposablePresenter<ConfirmView> {


    public void modifyPassword(String oldPwd, String newPassword) {
        if (!isViewAttached())
            return;
        // Both values are sent to the server as given.
        NetApiWrapper.modifyLowerPassword(oldPwd, newPassword)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Loading appears when the request is subscribed. It is cleared in
                        // onComplete on success or in onFailure on error.
                        if (getView() != null)
                            getView().showConfirmLoading();
                    }
                }).subscribe(new ZmTeacherObserver<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(Object data) throws Exception {
                // Success is reported through showConfirmRetry before onComplete hides the loading
                // state.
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
