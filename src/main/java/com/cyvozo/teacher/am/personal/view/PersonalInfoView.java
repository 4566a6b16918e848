package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.personal.model.MyInfoModel;
import com.cyvozo.teacher.am.personal.model.PersonalIntroductionCanEnterModel;

/**
 * Plain MvpView, so loading is declared here. A failed info load goes to showInfoError and a
 * failed update goes to showUpdateError.
 */
public interface PersonalInfoView extends MvpView {

    void showInfoError(Throwable e, boolean pullToRefresh);

    void showMyInfo(MyInfoModel myInfoModel);

    void showIntroductionEnter(PersonalIntroductionCanEnterModel canEnterModel);

    void showLoading();

    void hideLoading();

    void showIntroduction(String description);

    void showUpdateError(Throwable e, boolean pullToRefresh);

    void showSwitchState(boolean isSuccess);

    void showAvatar(String avatar);
}
