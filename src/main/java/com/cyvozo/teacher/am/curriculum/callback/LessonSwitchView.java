/*
 * Declares an MVP view that is asked to reload its lessons.
 */
package com.cyvozo.teacher.am.curriculum.callback;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface LessonSwitchView extends MvpView {
    void refreshLessons();
}
