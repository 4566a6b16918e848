package com.cyvozo.teacher.am.customer_service_and_feedback.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.HelpProblemModel;

/**
 * 说明：FAQ问题列表view
 */
public interface FaqView extends MvpLceView<HelpProblemModel> {
}
