package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;

/**
 * View of the "asked for leave" message list: paging and read marks.
 */
public interface AskForLeaveView extends MvpLceView<MyWarnModel> {
    void onLoadMoreSuccess(MyWarnModel myWarnModel);

    void onLoadMoreFailed();

    void onReadMessageSuccess(int position);
}
