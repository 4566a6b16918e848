/*
 * View contract for a phone-entry screen: loading toggles, the phone input model, a list of
 * introduction banners, and separate phone and banner error callbacks that each carry a
 * network-error flag.
 */
package com.cyvozo.teacher.am.user.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.user.model.InputPhoneModel;
import com.cyvozo.teacher.am.user.model.IntroduceBannerModel;

import java.util.List;

public interface PhoneInputView extends MvpView {

    void showInputPhone(InputPhoneModel inputPhoneModel);

    void showPhoneLoading();

    void hidePhoneLoading();

    void showBanners(List<IntroduceBannerModel> banners);

    void showBannerError(Throwable error, boolean isNetworkError);

    void showPhoneError(Throwable error, boolean isNetworkError);
}
