/*
 * Loading-content-error view whose setData receives a List of MedalListModel. showRefreshing takes
 * a show flag for the refresh state.
 */
package com.cyvozo.teacher.am.personal.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.personal.model.MedalListModel;

import java.util.List;

public interface MedalListView extends MvpLceView<List<MedalListModel>> {

    void showRefreshing(boolean show);

}
