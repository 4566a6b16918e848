/*
 * Loads pages of income and cost records for an IncomeCostView, either with a loading state or
 * silently, and passes each result to showIncomeCost. Both methods skip the request when no view
 * is attached and recheck getView() in each callback that uses it. Both register their Disposable
 * with addDisposable, so the presenter can dispose of them together.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.IncomeCostModel;
import com.cyvozo.teacher.am.personal.view.IncomeCostView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class IncomeCostPresenter extends DisposablePresenter<IncomeCostView> {

    /**
     * Requests page page of size pageSize. The showLoading flag is handed to the view when the
     * request starts, and hideLoading runs when the request completes.
     */
    public void loadIncomeCost(int page, int pageSize, boolean showLoading) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getIncomeCostList(page, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<IncomeCostModel>() {
                    @Override
                    protected void onSuccess(IncomeCostModel data) throws Exception {
                        if (getView() != null) {
                            getView().showIncomeCost(data);
                        }
                    }

                    // On failure, showError gets the showLoading flag instead of systemError, and
                    // hideLoading is not called on this path.
                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, showLoading);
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

    /**
     * Sends the same request without doOnSubscribe, so nothing is shown at start. Success still
     * goes to showIncomeCost, and a failure only calls hideLoading.
     */
    public void loadIncomeCostSilently(int page, int pageSize) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getIncomeCostList(page, pageSize)
                .subscribe(new ZmTeacherObserver<IncomeCostModel>() {
                    @Override
                    protected void onSuccess(IncomeCostModel data) throws Exception {
                        if (getView() != null) {
                            getView().showIncomeCost(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
