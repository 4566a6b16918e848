/*
 * Empty marker view interface that adds nothing to Mosby's MvpView.
 */
package com.cyvozo.teacher.am.teaching_data.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface TeachingDataBaseView extends MvpView {

}
