package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.personal.model.MedalDetailModel;

/**
 * Also shows a day-sign result. hideRefresh is a separate call from hideLoading.
 */
public interface MedalDetailView extends MvpLceView<MedalDetailModel> {

    void showEmpty();

    void showDaySign(DaySignModel daySignModel);

    void showLoading();

    void hideLoading();

    void hideRefresh();
}
