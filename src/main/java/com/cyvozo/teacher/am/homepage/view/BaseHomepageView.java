package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * 首页所有模块的基类view
 */
public interface BaseHomepageView extends MvpView {
}
