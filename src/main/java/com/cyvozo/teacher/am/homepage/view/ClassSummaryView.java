/*
 * LCE view over a ClassSummaryModel. It adds direct summary display, a list of LessonSummaryModel
 * entries, a summary error with an isLocal flag, and a way to clear the summary.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;

import java.util.List;

public interface ClassSummaryView extends MvpLceView<ClassSummaryModel> {

    void showClassSummary(ClassSummaryModel model);

    void showSummaryError(Throwable throwable, boolean isLocal);

    void showLessonSummaries(List<LessonSummaryModel> list);

    void clearSummary();
}
