package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.personal.model.MyInfoModel;
import com.cyvozo.teacher.am.personal.model.PersonalIntroductionCanEnterModel;

/**
 * Plain MvpView, so loading is declared here. A failed info load goes to showLoadError and a
 * failed request goes to showRequestError.
 */
public interface PersonalInfoView extends MvpView {

    void showLoadError(Throwable e, boolean isNetErr);

    void showMyInfo(MyInfoModel myInfoModel);

    void showPersonalIntroductionEntry(PersonalIntroductionCanEnterModel canEnterModel);

    void showLoading();

    void hideLoading();

    void openVerifiedPage(String topicId);

    void showRequestError(Throwable e, boolean isNetErr);

    void setDefeatLikeFlagVisible(boolean visible);

    void openRecommendPage(String topicId);
}
