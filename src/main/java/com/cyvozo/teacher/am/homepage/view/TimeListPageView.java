/*
 * LCE view over a raw TimeListModel that adds showing a page for an int day.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;

public interface TimeListPageView extends MvpLceView<TimeListModel> {

    void showTimeListPage(int day);
}
