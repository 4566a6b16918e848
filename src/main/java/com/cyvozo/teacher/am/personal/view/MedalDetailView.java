/*
 * Plain Mosby view that declares its own loading, error, retry and reload calls, so a medal detail
 * screen gets LCE-like behaviour without MvpLceView. It also receives a daily sign-in result as
 * DaySignModel.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.personal.model.MedalDetailModel;

public interface MedalDetailView extends MvpView {

    void showLoading();

    void hideLoading();

    void showMedalDetail(MedalDetailModel model);

    void showError(Throwable e, boolean pullToRefresh);

    void onRetryClick();

    /**
     * Takes a pull-to-refresh flag, the same way MvpLceView's loadData does.
     */
    void loadMedalDetail(boolean pullToRefresh);

    void onPageReady();

    void onEmptyState();

    void onRefreshStateChanged(boolean isPullRefresh);

    void showDaySign(DaySignModel signModel);
}
