/*
 * LCE view over a raw TimeListModel that adds an empty time-list state.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;

public interface TimeListView extends MvpLceView<TimeListModel> {

    void showEmptyTimeList();

}
