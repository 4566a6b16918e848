/*
 * Declares an MVP view with no methods beyond MvpView.
 */
package com.cyvozo.teacher.am.curriculum.callback;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CurriculumView extends MvpView{
}
