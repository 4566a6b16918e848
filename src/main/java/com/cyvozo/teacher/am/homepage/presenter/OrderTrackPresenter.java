/*
 * Fetches the tracking record of one order by its order number and feeds it to OrderTrackView. The
 * loading state is shown on subscribe, the model goes to setData on success, content is shown on
 * completion and the error on failure. The subscription is handed to addDisposable.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.OrderTrackView;
import com.cyvozo.teacher.am.homepage.model.OrderTrackModel;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderTrackPresenter extends DisposablePresenter<OrderTrackView> {

    public OrderTrackPresenter() {
    }

    /**
     * Does nothing without an attached view. showLoading drives the loading state and is also
     * passed to showError, so both calls get the same mode.
     */
    public void getOrderTrack(final boolean showLoading, String orderNo) {
        if (!isViewAttached()) return;
        NetApiWrapper.getOrderTrack(orderNo)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null)
                            getView().showLoading(showLoading);
                    }
                })
                .subscribe(new ZmTeacherObserver<OrderTrackModel>() {
                    @Override
                    protected void onSuccess(OrderTrackModel orderTrackModel) throws Exception {
                        if (OrderTrackPresenter.this.getView() != null) {
                            OrderTrackPresenter.this.getView().setData(orderTrackModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (OrderTrackPresenter.this.getView() != null) {
                            OrderTrackPresenter.this.getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable, boolean hiddenReload) throws Exception {
                        if (OrderTrackPresenter.this.getView() != null) {
                            OrderTrackPresenter.this.getView().showError(throwable,showLoading);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        OrderTrackPresenter.this.addDisposable(d);
                    }
                });
    }
}
