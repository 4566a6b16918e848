/*
 * Mosby load-content-error view for good-lesson videos that also receives phase choices, filter
 * choices, a loaded video model, and load failures marked as refresh or not.
 */
package com.cyvozo.teacher.am.teaching_hospital.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.teaching_hospital.model.ChildBUPhase;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoFilterModel;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoModel;

import java.util.List;

public interface GoodLessonVideoView extends MvpLceView<GoodLessonVideoModel> {

    void showPhases(List<ChildBUPhase> phases);

    void showFilters(List<GoodLessonVideoFilterModel> filters);

    void showVideo(GoodLessonVideoModel model);

    void showLoadFailure(Throwable e, boolean isRefresh);

}
