/*
 * Mosby load-content-error view for a ThematicDetailModel, with separate callbacks for showing a
 * detail or showing that none exists.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;

public interface ThematicDetailView extends MvpLceView<ThematicDetailModel> {

    void showDetail(ThematicDetailModel model);
    //没有数据
    void showNoDetail();
}
