/*
 * Callbacks a presenter uses to drive the main screen under Mosby's MvpView. There is one show
 * method for each loaded model, plus signals for loading, refreshing, errors, a yes-or-no result
 * and hiding progress.
 */
package com.cyvozo.teacher.am.frame.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.frame.model.VirtualRoleTypeModel;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.model.CommonUserDataModel;
import com.cyvozo.teacher.am.welcome.model.StartPageModel;

public interface MainView extends MvpView {

    void showAppConfig(AppConfigModel appConfigModel);

    void showCommonUserData(CommonUserDataModel commonUserDataModel);

    void showWelcome(StartPageModel startPageModel);

    void showAddPoints(AddPointsModel addPointsModel);

    void showVirtualRoleType(VirtualRoleTypeModel virtualRoleTypeModel);

    void showLoadError(Throwable e, boolean pullToRefresh);

    void showLoading(boolean pullToRefresh);

    void setRefreshing(boolean pullToRefresh);

    /**
     * Takes a boxed Boolean, so an implementation has to allow for null before unboxing it.
     */
    void showResult(Boolean isSuccess);

    void showRetryError(Throwable throwable, boolean pullToRefresh);

    void hideProgress();
}
