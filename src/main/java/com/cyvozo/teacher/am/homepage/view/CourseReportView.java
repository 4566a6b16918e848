/*
 * LCE view over a CourseReportModel that declares no methods beyond the base.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CourseReportModel;

public interface CourseReportView extends MvpLceView<CourseReportModel> {

}
