/*
 * Backs the phone-entry screen. loadLoginWay sends the typed number to getLoginWay and passes the
 * resulting InputPhoneModel to showInputPhone, and loadIntroduceBanner fetches a list of
 * IntroduceBannerModel for showBanners. Both subscribe with a ZmTeacherObserver built with (true,
 * false), register the subscription through addDisposable and skip view calls once the view is
 * gone. Only loadLoginWay shows and hides a loading state; the banner load runs silently and
 * reports only its result or error.
 */
package com.cyvozo.teacher.am.user.account;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.user.model.InputPhoneModel;
import com.cyvozo.teacher.am.user.model.IntroduceBannerModel;
import com.cyvozo.teacher.am.user.view.PhoneInputView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginWayPresenter extends DisposablePresenter<PhoneInputView> {

    public void loadLoginWay(String phone) {
        if (!isViewAttached())
            return;
        // The request body is a map with the phone under the key "mobile". Renaming the key
        // changes what the server receives.
        Map params = new HashMap<>();
        params.put("mobile", phone);
        NetApiWrapper.getLoginWay(params).doOnSubscribe((Consumer<Disposable>) disposable -> {
            if (getView() != null)
                getView().showPhoneLoading();
        }).subscribe(new ZmTeacherObserver<InputPhoneModel>(true, false) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onSuccess(InputPhoneModel data) throws Exception {
                if (getView() != null) {
                    getView().showInputPhone(data);
                }
            }

            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().hidePhoneLoading();
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                // onFailure hides the phone loading itself, since onComplete is the only other
                // place hidePhoneLoading is called.
                if (getView() != null) {
                    getView().showPhoneError(e, isNetError);
                    getView().hidePhoneLoading();
                }
            }
        });

    }

    public void loadIntroduceBanner() {
        if (!isViewAttached())
            return;
        // The empty doOnSubscribe and the empty onComplete mean no loading indicator is shown or
        // cleared for banners.
        NetApiWrapper.getIntroduceBanner().doOnSubscribe((Consumer<Disposable>) disposable -> {
        }).subscribe(new ZmTeacherObserver<List<IntroduceBannerModel>>(true, false) {

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onCodeError(ZmTeacherBaseResponseBean errModel) throws Exception {
                super.onCodeError(errModel);
                if (getView() != null) {
                    getView().showBannerError(new Throwable(errModel.getMessage()), false);
                }
            }

            @Override
            protected void onSuccess(List<IntroduceBannerModel> data) throws Exception {
                if (getView() != null) {
                    getView().showBanners(data);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetError) throws Exception {
                if (getView() != null) {
                    getView().showBannerError(e, isNetError);
                }
            }
        });

    }
}
