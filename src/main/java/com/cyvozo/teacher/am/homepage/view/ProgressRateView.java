package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.ProgressRateModel;

/**
 * 教学进度
 */

public interface ProgressRateView extends MvpLceView<ProgressRateModel> {
}
