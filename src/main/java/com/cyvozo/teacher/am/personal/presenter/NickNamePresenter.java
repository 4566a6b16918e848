/*
 * Saves a new nickname for a ProfileActionView, showing a loading state while the request runs and
 * reporting success or failure through single view calls. The request is skipped when no view is
 * attached, and its Disposable is registered with addDisposable.
 */
package com.cyvozo.teacher.am.personal.presenter;

import android.content.Context;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.view.ProfileActionView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class NickNamePresenter extends DisposablePresenter<ProfileActionView> {

    public void editNickName(Context context, String name) {
        if (!isViewAttached()) {
            return;
        }
        // Only name is sent to editNickName.
        NetApiWrapper.editNickName(name)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void data) throws Exception {
                        getView().showSaveSuccess();
                    }

                    // A failure maps to showSaveFailed with no throwable or systemError passed on,
                    // so the view learns only that saving failed.
                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        getView().showSaveFailed();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                });
    }
}
