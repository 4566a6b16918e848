/*
 * Defines the contract for the warning list on top of MvpLceView over MyWarnView's model. It adds
 * its own show, empty and text callbacks, plus actions for retrying, flagging, marking as read,
 * clearing, choosing a type and refreshing.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;

/**
 * 我的预警
 */
public interface MyWarnView extends MvpLceView<MyWarnModel> {
    /**
     * 加载数据
     */
    void showWarn(MyWarnModel data);
    /**
     * This and the two other warning error methods share MvpLceView.showError's signature but are
     * separate methods. Implementers must handle all four.
     */
    void showWarnLoadError(Throwable e, boolean pullToRefresh);

    /**
     * 提示信息
     */
    void showWarnEmpty();
    void showWarnError(Throwable e, boolean pullToRefresh);

    /**
     * 刷新
     */
    void onWarnRetry();

    /**
     * 标识
     */
    void setWarnFlag(boolean flag);
    void markWarnRead();
    void clearWarns();
    /**
     * The type is chosen by an int index, which this contract does not check.
     */
    void selectWarnType(int which);
    void refreshWarns();
    void showWarnText(String text);
    void showWarnFailure(Throwable e, boolean pullToRefresh);
}
