/*
 * LCE view over a LessonDetailModel that receives the results of several lesson actions. These are
 * a review, a JudgeIlaCourseModel paired with its courseDetailId, an evaluation, a homework result
 * and set state, lesson summaries, a tip string, and a cancellation notice. Five error callbacks,
 * for check, evaluation, cancel, homework and detail, each take a throwable and an isLocal flag.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView;
import com.cyvozo.teacher.am.homepage.model.JudgeIlaCourseModel;
import com.cyvozo.teacher.am.homepage.model.LessonDetailModel;
import com.cyvozo.teacher.am.homepage.model.LessonReviewModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.model.RegularLessonDetailEvaluationModel;

import java.util.List;

public interface LessonDetailView extends MvpLceView<LessonDetailModel> {

    void showLessonReview(LessonReviewModel model);

    void showCheckError(Throwable throwable, boolean isLocal);

    void showJudgeResult(JudgeIlaCourseModel model, String courseDetailId);

    void showEvaluation(RegularLessonDetailEvaluationModel model);

    void showEvaluationError(Throwable throwable, boolean isLocal);

    void showHomeworkResult(Boolean value);

    void showChargeTeacherMobile(String tip);

    void showHomeworkSet();

    void showLessonSummary(List<LessonSummaryModel> lessonSummaries);

    void showCancelError(Throwable throwable, boolean isLocal);

    void showHomeworkError(Throwable throwable, boolean isLocal);

    void showDetailError(Throwable throwable, boolean isLocal);

    void onLessonCancelled();
}
