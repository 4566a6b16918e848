/*
 * Requests an encrypted teacher ID and passes the returned string to the attached NoticeView2
 * through showNotice, or reports the failure with its code-error flag through showNoticeError. The
 * request is skipped when no view is attached, and its subscription is tracked so that release can
 * cancel it.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.NoticeView2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class EncryptTeacherIdPresenter extends DisposablePresenter<NoticeView2> {
    /**
     * 获取加密的老师ID
     */
    public void loadEncryptedTeacherId() {
        if (!isViewAttached()) {
            return;
        }

        // The doOnSubscribe consumer is empty, so no loading state is shown for this request.
        NetApiWrapper.getEncryptTeacherId()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    protected void onSuccess(String s) throws Exception {
                        if (getView() != null) {
                            getView().showNotice(s);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (getView() != null) {
                            getView().showNoticeError(e, throwCodeError);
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

    public void release() {
        // Disposes every subscription this presenter tracks, including an ID request still in
        // flight.
        clearDisposables();
    }
}
