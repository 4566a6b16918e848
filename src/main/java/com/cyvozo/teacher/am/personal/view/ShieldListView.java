/*
 * Loading-content-error view typed to ShieldListModel for a paged shield list. Unshielding reports
 * success or failure, and showShieldList takes the same model type that setData does.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.ShieldListModel;

public interface ShieldListView extends MvpLceView<ShieldListModel> {

    void onUnshieldSuccess();

    void onUnshieldFailed();

    void onLoadMoreFailed();

    void showLoading();

    void hideLoading();

    void showShieldList(ShieldListModel shieldListModel);
}
