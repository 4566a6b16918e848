package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;

/**
 * View of the "change lesson time" message list: paging, read marks and agree/refuse results.
 */
public interface AdjustTimeView extends MvpLceView<MyWarnModel> {
    void showOperationLoading();

    void hideOperationLoading();

    void onLoadMoreSuccess(MyWarnModel myWarnModel);

    void onLoadMoreFailed();

    void onReadMessageSuccess(int position);

    void onRefuseChangeClassSuccess();

    void onRefuseChangeClassFailed(Throwable e, boolean pullToRefresh);

    void onAgreeChangeClassSuccess();

    void onAgreeChangeClassFailed(Throwable e, boolean pullToRefresh);
}
