/*
 * LCE view over a CourseSummaryModel that adds three result-and-error pairs: lesson summaries, a
 * ReportTemplateModel, and an uploaded report as UploadPictureModel. Each error callback takes the
 * throwable and an isLocal flag. It also has a progress show/hide pair and refreshSummary.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.CourseSummaryModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.model.ReportTemplateModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;

import java.util.List;

public interface CourseSummaryView extends MvpLceView<CourseSummaryModel> {

    void showLessonsError(Throwable throwable, boolean isLocal);

    void showSummaryLessons(List<LessonSummaryModel> lessonSummaries);

    void showProgress();

    void hideProgress();

    void showReportTemplate(ReportTemplateModel model);

    void showTemplateError(Throwable throwable, boolean isLocal);

    void showReportUpload(UploadPictureModel model);

    void showReportError(Throwable throwable, boolean isLocal);

    void refreshSummary();
}
