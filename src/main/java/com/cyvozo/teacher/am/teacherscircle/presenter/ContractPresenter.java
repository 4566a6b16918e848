/*
 * Saves a circle contract through NetApiWrapper.savaCircleContract and passes the returned Integer
 * to the attached ContractView's showContractSaved. The request is skipped when no view is
 * attached. Its subscription goes to addDisposable, and failures and completion are ignored.
 */
package com.cyvozo.teacher.am.teacherscircle.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.teacherscircle.view.ContractView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ContractPresenter extends DisposablePresenter<ContractView> {
    /**
     * Each call sends its own save request, so two calls send two requests and each reply reaches
     * showContractSaved separately.
     */
    public void saveCircleContract() {
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.savaCircleContract()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer integer) throws Exception {
                        // The Integer from the response is passed through unchanged as the code
                        // argument of showContractSaved.
                        getView().showContractSaved(integer);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean b) throws Exception {

                    }
                });
    }
}
