package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.MyOrderModel;
import com.cyvozo.teacher.am.homepage.view.MyOrderView;

import f.a.t0.f_2;
import f.a.u0.c_2;
import f.a.x0.g_2;

/**
 * Loads pages of orders for MyOrderView, either with the refresh indicator or silently.
 */
public class OrderPresenter extends DisposablePresenter<MyOrderView> {

    /**
     * pageNo and pageSize go straight to getOrderList. refreshing decides whether the indicator
     * appears and is echoed back to showLoadError.
     */
    public void loadOrders(final int pageNo, final int pageSize, final boolean refreshing) {
        if (!isViewAttached())
            return;

        NetApiWrapper.getOrderList(pageNo, pageSize)
                .g(new g_2<c_2>() {
                    @Override
                    public void accept(@f_2 c_2 disposable) throws Exception {
                        if (getView() != null) {
                            getView().showRefreshing(refreshing);
                        }
                    }
                })
                .a(new ZmTeacherObserver<MyOrderModel>() {
                    @Override
                    protected void onSuccess(MyOrderModel myOrderModel) throws Exception {
                        if (getView() != null) {
                            getView().showOrder(myOrderModel);
                        }
                    }

                    @Override
                    public void onSubscribe(@f_2 c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideRefreshing();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            getView().showLoadError(e, refreshing);
                        }
                    }
                });
    }

    /**
     * Background variant. No indicator is shown or hidden, and a failure calls clearOrders instead
     * of reporting the error.
     */
    public void loadOrdersSilently(final int pageNo, final int pageSize) {
        if (!isViewAttached())
            return;

        NetApiWrapper.getOrderList(pageNo, pageSize)
                .a(new ZmTeacherObserver<MyOrderModel>() {
                    @Override
                    protected void onSuccess(MyOrderModel myOrderModel) throws Exception {
                        if (getView() != null) {
                            getView().showOrder(myOrderModel);
                        }
                    }

                    @Override
                    public void onSubscribe(@f_2 c_2 disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            // Any failure empties the order list on the view.
                            getView().clearOrders();
                        }
                    }
                });
    }
}
