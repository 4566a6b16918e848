/*
 * Checks for a new app version. checkUpdate sends the version id, version name and platform
 * through NetApiWrapper and passes the resulting UpdateModel to an UpdateView. Loading is shown
 * when the request is subscribed and hidden when the stream completes. A failure goes to
 * showUpdateError with the requestSuccess flag.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;
import com.cyvozo.teacher.am.personal.view.UpdateView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Describe 版本更新
 */

public class UpdatePresenter extends DisposablePresenter<UpdateView>{

    /**
     * 版本检查升级
     *
     * @param versionId
     * @param versionName
     * @param platform
     */
    public void checkUpdate(Long versionId, String versionName, Integer platform) {
        if (!isViewAttached()){
            return;
        }
        // The boxed Long and Integer arguments go to the request as given. Nothing here checks
        // them for null.
        NetApiWrapper.checkUpdate(versionId, versionName, platform)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null){
                            getView().showLoading();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<UpdateModel>() {

                    @Override
                    protected void onSuccess(UpdateModel model) throws Exception {
                        if (getView() != null){
                            // Whether an update exists is not decided here. The whole UpdateModel
                            // goes to showUpdate.
                            getView().showUpdate(model);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null){
                            getView().hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean requestSuccess) throws Exception {
                        if (getView() != null){
                            // The throwable and the requestSuccess flag go to the view unchanged.
                            getView().showUpdateError(t, requestSuccess);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
