package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.EvaluationClassReportModel;

/**
 * View of a lesson's evaluation report.
 */
public interface EvaluationClassReportView extends MvpLceView {
}
