/*
 * Loading-content-error view used raw, so setData is untyped. showIntegralDetail takes the typed
 * IntegralDetailModel instead, and hideLoading is declared here.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.IntegralDetailModel;

public interface IntegralDetailView extends MvpLceView {

    void showIntegralDetail(IntegralDetailModel integralDetailModel);

    void hideLoading();

}
