/*
 * Loads pages of orders through NetApiWrapper.getOrderList for a MyOrderView. loadOrders shows a
 * loading state and ends in either showContent or showError. loadOrdersSilently shows nothing
 * until data arrives and clears the orders on failure. Both methods register their subscriptions
 * with addDisposable.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.MyOrderModel;
import com.cyvozo.teacher.am.homepage.view.MyOrderView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderPresenter extends DisposablePresenter<MyOrderView> {

    /**
     * Returns without a request when no view is attached. The refreshing flag is passed to both
     * showLoading and showError; for example, loadOrders(2, 10, true) fetches page 2 of 10 orders
     * with refreshing set.
     */
    public void loadOrders(final int pageNo, final int pageSize, final boolean refreshing) {
        if (!isViewAttached())
            return;

        NetApiWrapper.getOrderList(pageNo, pageSize)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showLoading(refreshing);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<MyOrderModel>() {
                    @Override
                    protected void onSuccess(MyOrderModel myOrderModel) throws Exception {
                        if (getView() != null) {
                            getView().setData(myOrderModel);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only on normal completion, so after an error the view stays in
                        // whatever state showError set.
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().showError(e, refreshing);
                        }
                    }
                });
    }

    /**
     * Has no doOnSubscribe step, so the view gets no loading state, and success goes to showOrder
     * rather than setData.
     */
    public void loadOrdersSilently(final int pageNo, final int pageSize) {
        if (!isViewAttached())
            return;

        NetApiWrapper.getOrderList(pageNo, pageSize)
                .subscribe(new ZmTeacherObserver<MyOrderModel>() {
                    @Override
                    protected void onSuccess(MyOrderModel myOrderModel) throws Exception {
                        if (getView() != null) {
                            getView().showOrder(myOrderModel);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        // A failed silent load clears the current orders instead of showing an
                        // error.
                        if (getView() != null) {
                            getView().clearOrders();
                        }
                    }
                });
    }
}
