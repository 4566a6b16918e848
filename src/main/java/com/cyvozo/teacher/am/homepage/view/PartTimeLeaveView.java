/*
 * Callbacks that PartTimeLeavePresenter drives on the leave screen. The LCE data is
 * PartTimeLeaveModel, remaining leave arrives separately through setRemainingLeaveData, and
 * showLoadingView and hideLoadingView surround each leave submission.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.PartTimeLeaveModel;
import com.cyvozo.teacher.am.homepage.model.RemainingLeaveModel;

/**
 * View of the leave request screen: remaining leave and the submit results.
 */
public interface PartTimeLeaveView extends MvpLceView<PartTimeLeaveModel> {
    void showLoadingView();

    void hideLoadingView();

    void setRemainingLeaveData(RemainingLeaveModel leaveModel);

    void onFullTimeLeaveSuccess();

    /**
     * networkError tells a network failure apart from other errors.
     */
    void onFullTimeLeaveFailed(Throwable e, boolean networkError);

    void onPartTimeLeaveSuccess();

    void onPartTimeLeaveFailed(Throwable e, boolean networkError);
}
