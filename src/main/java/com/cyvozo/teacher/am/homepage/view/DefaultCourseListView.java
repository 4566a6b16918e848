/*
 * An empty class implementing MvpView, so it can be used wherever an MvpView is required without
 * adding any behavior.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public class DefaultCourseListView implements MvpView {

}
