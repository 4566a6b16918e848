/*
 * Loading-content-error view typed to RewardSubsidyModel. A separate void action reports success
 * or error, and loading and refresh calls are declared beside the LCE ones.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyModel;

public interface RewardSubsidyView extends MvpLceView<RewardSubsidyModel> {

    void showVoidError(Throwable e, boolean pullToRefresh);

    void onVoidSuccess();

    void showLoading();

    void showRefresh(boolean pullToRefresh);

    void hideLoading();
}
