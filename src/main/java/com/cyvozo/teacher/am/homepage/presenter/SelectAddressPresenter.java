/*
 * Loads the address list for the picker and maps the result onto the view's loading, content and
 * error states. The raw list from NetApiWrapper is wrapped in a new AddressManagementModel,
 * because setData takes that model type. The request subscribes through PresenterObserver, so
 * cancelRequests disposes it.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.model.AddressManagementModel;
import com.cyvozo.teacher.am.homepage.view.SelectAddressView;

import java.util.List;

/**
 * Loads the teacher's delivery addresses for the picker.
 */
public class SelectAddressPresenter extends DisposablePresenter<SelectAddressView> {

    public void loadAddressList(boolean pullToRefresh) {
        ifViewAttached(view -> view.showLoading(pullToRefresh));
        NetApiWrapper.getAddressList().subscribe(new PresenterObserver<List<AddressManagementInfo>>(this) {
            @Override
            protected void onSuccess(List<AddressManagementInfo> result) {
                // Built outside ifViewAttached. The list is stored as received, including an empty
                // one.
                AddressManagementModel model = new AddressManagementModel();
                model.setData(result);
                ifViewAttached(view -> {
                    view.setData(model);
                    view.showContent();
                });
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                ifViewAttached(view -> view.showError(e, pullToRefresh));
            }
        });
    }

    /**
     * Clears all of this presenter's disposables, ending an address load that is still running.
     */
    public void cancelRequests() {
        clearDisposables();
    }
}
