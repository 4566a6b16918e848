/*
 * Sends address add, modify and delete requests through NetApiWrapper and reports the outcome to a
 * HomeNavigationView. All three methods follow the same shape. Each returns early without an
 * attached view and shows progress when the subscription starts. It then calls one view method on
 * success and another on failure, and hides progress when the stream completes or fails.
 * Subscriptions are registered through addDisposable in onSubscribe, and the class holds no other
 * state.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.view.HomeNavigationView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AddressPresenter2 extends DisposablePresenter<HomeNavigationView> {

    /**
     * isDefault is passed as an int straight into the request. The AddressManagementInfo from the
     * response is not handed to the view; success only triggers onHelpClick.
     */
    public void addAddress(String province, String city, String region, String address, int isDefault, String contracts, String tels) {
        if (!isViewAttached())
            return;

        // doOnSubscribe fires when the subscription is made, before the observer's onSubscribe, so
        // showProgress runs before the disposable is registered.
        NetApiWrapper.addAddress(province, city, region, address, isDefault, contracts, tels)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showProgress();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<AddressManagementInfo>() {
                    @Override
                    protected void onSuccess(AddressManagementInfo addressManagementInfo) throws Exception {
                        if (getView() != null) {
                            getView().onHelpClick();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    // Progress is hidden here on normal completion. onFailure also hides it, so
                    // progress is cleared whichever way the request ends.
                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            // onLogoutClick is called before hideProgress, so the view reacts to
                            // the failure while progress is still showing.
                            getView().onLogoutClick();
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * Unlike addAddress, no street address is sent, and type is an extra int passed straight to
     * modifyAddress. The response body is Void, so success is signalled only by onSettingsClick.
     */
    public void modifyAddress(String id, String province, String city, String region, int isDefault, int type, String contracts, String tels) {
        if (!isViewAttached())
            return;

        NetApiWrapper.modifyAddress(id, province, city, region, isDefault, type, contracts, tels)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showProgress();
                        }
                    }
                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            getView().onSettingsClick();
                        }
                    }


                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        // On failure onProfileClick runs first and progress is hidden after it,
                        // the same order the other two methods use.
                        if (getView() != null) {
                            getView().onProfileClick();
                            getView().hideProgress();
                        }
                    }
                });
    }

    /**
     * Deletes by a numeric id. As with modify, the Void response carries no data, and
     * onMessageClick marks success.
     */
    public void deleteAddress(int address_id) {

        if (!isViewAttached())
            return;

        NetApiWrapper.deleteAddress(address_id)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (getView() != null) {
                            getView().showProgress();
                        }
                    }

                })
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    protected void onSuccess(Void aVoid) throws Exception {
                        if (getView() != null) {
                            getView().onMessageClick();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Here the disposable is registered only when a view is present at
                        // subscribe time, whereas the other two methods always register it.
                        if (getView() != null) {
                            addDisposable(disposable);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean needToRetry) throws Exception {
                        if (getView() != null) {
                            // onScheduleClick reports the failure before progress is hidden.
                            getView().onScheduleClick();
                            getView().hideProgress();
                        }
                    }
                });
    }
}
