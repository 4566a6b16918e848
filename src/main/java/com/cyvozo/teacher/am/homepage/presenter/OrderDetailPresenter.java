/*
 * Loads one order's detail for OrderDetailView, either by numeric id or by order number, through
 * two overloads of getOrderDetail. Both methods follow the same sequence: return when no view is
 * attached, show the loading state on subscribe, pass the model to setData on success, switch to
 * content on completion and show the error on failure. Each subscription goes to addDisposable.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.OrderDetailView;
import com.cyvozo.teacher.am.homepage.model.OrderDetailModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderDetailPresenter extends DisposablePresenter<OrderDetailView> {
    public OrderDetailPresenter() {
    }

    /**
     * Looks the order up by its integer id. The showLoading flag is also passed to showError, so
     * the error display uses the mode the load started in.
     */
    public void loadOrderDetailById(final boolean showLoading, int orderId) {
        if (!isViewAttached()) return;
        NetApiWrapper.getOrderDetail(orderId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The view is read again here because this Consumer runs only when the
                        // request is subscribed, and by then the view may have gone.
                        if (OrderDetailPresenter.this.getView() != null) {
                            OrderDetailPresenter.this.getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<OrderDetailModel>() {
                    @Override
                    protected void onSuccess(OrderDetailModel orderDetailModel) throws Exception {
                        if (getView() != null)
                            getView().setData(orderDetailModel);
                    }

                    @Override
                    public void onComplete() {
                        if (OrderDetailPresenter.this.getView() != null) {
                            OrderDetailPresenter.this.getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean hiddenReload) throws Exception {
                        if (OrderDetailPresenter.this.getView() != null) {
                            OrderDetailPresenter.this.getView().showError(throwable, showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        OrderDetailPresenter.this.addDisposable(d);
                    }
                });
    }

    /**
     * Same flow as loadOrderDetailById, but keyed by the order-number string. The argument type
     * alone picks which getOrderDetail overload is called.
     */
    public void loadOrderDetailByNo(final boolean showLoading, String orderNo) {
        if (!isViewAttached()) return;
        NetApiWrapper.getOrderDetail(orderNo)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (OrderDetailPresenter.this.getView() != null) {
                            OrderDetailPresenter.this.getView().showLoading(showLoading);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<OrderDetailModel>() {
                    @Override
                    protected void onSuccess(OrderDetailModel orderDetailModel) throws Exception {
                        if (getView() != null) {
                            getView().setData(orderDetailModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (OrderDetailPresenter.this.getView() != null) {
                            OrderDetailPresenter.this.getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean hiddenReload) throws Exception {
                        if (OrderDetailPresenter.this.getView() != null) {
                            OrderDetailPresenter.this.getView().showError(e, showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        OrderDetailPresenter.this.addDisposable(d);
                    }
                });
    }

}
