/*
 * Loading-content-error view that shows an IncomeCostModel. hideLoading is declared here because
 * MvpLceView has no hide call.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.IncomeCostModel;

public interface IncomeCostView extends MvpLceView {

    void showIncomeCost(IncomeCostModel incomeCostModel);

    void hideLoading();

}
