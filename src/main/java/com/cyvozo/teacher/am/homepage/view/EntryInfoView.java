/*
 * Defines the contract for the entry info display: paired start and end callbacks, a text value
 * given as a String, and percentage data given as an EntryInfoPercentModel.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.EntryInfoPercentModel;

/**
 * 员工入职信息
 */
public interface EntryInfoView extends MvpView {
    /**
     *开始界面跳转意图
     */
    void showEntryStart();

    /**
     *结束界面跳转
     */
    void showEntryEnd();

    /**
     *展示信息
     */
    void showEntryText(final String sum);
    void showEntryPercent(EntryInfoPercentModel model);
}
