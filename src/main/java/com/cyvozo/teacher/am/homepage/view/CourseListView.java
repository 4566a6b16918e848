/*
 * Defines the screen contract for a list whose content is an ArrayList of MultiItemEntity rows.
 * The presenter drives it through the MvpLceView loading, content and error calls, plus
 * navigation, messages, state restore and partial row refresh.
 */
package com.cyvozo.teacher.am.homepage.view;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;

import java.util.ArrayList;

public interface CourseListView extends MvpLceView<ArrayList<MultiItemEntity>> {


    /**
     * 开始界面跳转意图
     *
     * @param intent 界面跳转意图
     */
    void startIntent(Intent intent);

    void restoreState(Bundle savedInstanceState);

   void showKnowledgePoint(CourseSystemLevelTwo knowledgePoint);
   void showMessage(String message);

   /**
    * This has the same parameters as MvpLceView.showError but is a separate method, so
    * implementers must provide both.
    */
   void showLoadError(Throwable e, boolean pullToRefresh);


  /**
   * Both positions are passed through exactly as given, so the implementer decides how to apply
   * the range.
   */
  void updateItemRange(int posStart, int posEnd);
}
