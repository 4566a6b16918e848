/*
 * LCE view whose content is a TimeListModel parameterised with RankingPersonalListInfo; it adds no
 * methods.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;

public interface RankingListView extends MvpLceView<TimeListModel<RankingPersonalListInfo>> {

}
