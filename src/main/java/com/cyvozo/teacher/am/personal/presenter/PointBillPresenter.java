/*
 * Loads pages of a point bill for an IntegralDetailView, either with a loading state or silently.
 * The normal path passes results to setData and ends with showContent. The silent path passes them
 * to showIntegralDetail and only hides loading on failure. Both skip the request without an
 * attached view, recheck getView() in their callbacks, and register their Disposable with
 * addDisposable.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.IntegralDetailModel;
import com.cyvozo.teacher.am.personal.view.IntegralDetailView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class PointBillPresenter extends DisposablePresenter<IntegralDetailView> {

    /**
     * Arguments reach getPointBill in the order userId, bbsUserId, pageNum. The showLoading flag
     * goes to the view at start, and to showError on failure in place of systemError.
     */
    public void loadPointBill(int userId, int bbsUserId, int pageNum, boolean showLoading) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getPointBill(userId, bbsUserId, pageNum)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<IntegralDetailModel>() {
                    @Override
                    protected void onSuccess(IntegralDetailModel data) throws Exception {
                        if (getView() != null) {
                            getView().setData(data);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean systemError) throws Exception {
                        if (getView() != null) {
                            getView().showError(throwable, showLoading);
                        }
                    }

                    // showContent runs only on completion; a failed load ends with showError
                    // instead.
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * There is no doOnSubscribe here, so no loading state is shown at start. Success uses
     * showIntegralDetail rather than setData, and completion calls nothing.
     */
    public void loadPointBillSilently(int userId, int bbsUserId, int pageNum) {
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.getPointBill(userId, bbsUserId, pageNum)
                .subscribe(new ZmTeacherObserver<IntegralDetailModel>() {
                    @Override
                    protected void onSuccess(IntegralDetailModel data) throws Exception {
                        if (getView() != null) {
                            getView().showIntegralDetail(data);
                        }
                    }

                    // A failure calls only hideLoading, and the error itself is not passed to the
                    // view.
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
