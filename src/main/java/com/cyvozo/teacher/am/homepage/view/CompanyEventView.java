package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventModel;

/**
 * 学校信息
 */
public interface CompanyEventView extends MvpLceView<CyvozoEventModel> {

    /**
     * @param data 展示信息
     */
    void showEvent(CyvozoEventModel data);

    /**
     * 没有数据
     */
   void clearEvents();
}
