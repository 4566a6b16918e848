/*
 * Binds a ReportBaseView to DisposablePresenter and adds no methods or state of its own.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.homepage.view.ReportBaseView;

public class ProgressRateSummaryPresenter extends DisposablePresenter<ReportBaseView> {
}
