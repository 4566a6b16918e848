/*
 * Mosby load-content-error view over a ThematicModel list, with explicit callbacks to show the
 * list or an empty state.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;

import java.util.List;

public interface ThematicListView extends MvpLceView<List<ThematicModel>> {

    //显示专题列表
    void showThematics(List<ThematicModel> thematicModels);

    //没有数据
    void showEmpty();
}
