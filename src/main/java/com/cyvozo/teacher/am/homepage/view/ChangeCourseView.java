/*
 * LCE view over a ChangeCourseModel. It adds separate change and save error callbacks, a
 * course-changed notice, a progress show/hide pair, and occupied-time display for a start time
 * with a two-week flag.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.ChangeCourseModel;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeModel;

public interface ChangeCourseView extends MvpLceView<ChangeCourseModel> {

    void showChangeError(Throwable throwable, boolean isLocal);

    void onCourseChanged();

    void showSaveError(Throwable throwable, boolean isLocal);

    void showOccupiedTime(String startTime, OccupiedTimeModel model, boolean isTwoWeek);

    void showProgress();

    void hideProgress();

}
