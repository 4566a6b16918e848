/*
 * Defines the contract for a page listing homework to comment on, with one call to show it and one
 * to hide it.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface ReviewView extends MvpView {
    /**
     * 显示点评作业列表
     */
   void showReviewPage();


    /**
     * 隐藏点评作业列表
     */
    void hideReviewPage();
}
