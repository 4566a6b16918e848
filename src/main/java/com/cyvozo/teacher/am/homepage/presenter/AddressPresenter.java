/*
 * Fetches the address list and drives the attached AddressManagementView through its loading,
 * data, content and error states. The loading state is raised on subscribe, results are set on
 * success, content is shown on completion, and failures are reported with the same refresh flag.
 * The subscription is registered with the presenter so it can be disposed with it.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.view.AddressManagementView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class AddressPresenter extends DisposablePresenter<AddressManagementView> {
    /**
     * 加载地址列表
     */
    public void loadAddressList(final boolean refresh) {
        // With no attached view the request is never made, so no loading state is started for an
        // absent view.
        if (!isViewAttached()) {
            return;
        }

        NetApiWrapper.getAddressList()
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // The view can detach while the request is in flight, so each callback
                        // re-checks getView before touching it.
                        if (getView() != null) {
                            getView().showLoading(refresh);
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<List<AddressManagementInfo>>() {
                    @Override
                    protected void onSuccess(List<AddressManagementInfo> addresses) throws Exception {
                        if (getView() != null) {
                            getView().setData(addresses);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().showContent();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean throwCodeError) throws Exception {
                        if (getView() != null) {
                            // refresh is passed back so the view can tell a pull-to-refresh
                            // failure from a first-load failure.
                            getView().showError(e, refresh);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Tracked so that clearing the presenter's disposables cancels the
                        // request.
                        addDisposable(disposable);
                    }
                });
    }
}
