package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.ProgressRateModel;

/**
 * 学生课表视图
 */
public interface ProgressRateListView extends MvpLceView<ProgressRateModel> {
}
