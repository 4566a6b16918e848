package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.IntegralRuleListBean;

import java.util.List;

/**
 * 彩虹币规则列表
 */
public interface IntegralRuleView extends MvpLceView<List<IntegralRuleListBean>> {
}
