/*
 * Opens the app's screens by packing the arguments each screen expects into a Bundle under fixed
 * string keys and handing it to BaseView.launchActivity with a TransitionType. CAN_BACK is used
 * for a plain launch and FOR_RESULT, usually with a request code, where the caller waits for a
 * result. Most methods return at once when the view is null. Some pick the target from the user's
 * role (UserRoleUtils, UserSession), from the cached app config, or from a server call that
 * finishes later. A few work on an Activity directly instead of the BaseView: the image browser,
 * launching another app, and copying to the clipboard.
 */
package com.cyvozo.teacher.common.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.loading.ActionLoading;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.teacher.am.WebViewActivity;
import com.cyvozo.teacher.am.add_and_change_time_lesson.AddAndChangeTimeLessonActivity;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.apiservices.ZmTeacherBaseResponseBean;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_arranging.CourseArrangeSettingActivity;
import com.cyvozo.teacher.am.course_arranging.LibertyTestLessonDetailActivity;
import com.cyvozo.teacher.am.course_arranging.SmartTestLessonDetailActivity;
import com.cyvozo.teacher.am.course_arranging.TestLessonSquareActivity;
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel;
import com.cyvozo.teacher.am.course_ware.ChildBUCourseWareSearchActivity;
import com.cyvozo.teacher.am.course_ware.OneByOneCourseWareSearchActivity;
import com.cyvozo.teacher.am.course_ware.PreviewZmlActivity;
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.curriculum.ui.CurriculumActivity;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.homepage.AfterClassActivity;
import com.cyvozo.teacher.am.homepage.BeforeClassActivity;
import com.cyvozo.teacher.am.homepage.ChangeCourseActivity;
import com.cyvozo.teacher.am.homepage.ChildSmallLessonDetailActivity;
import com.cyvozo.teacher.am.homepage.ClassifyMessageActivity;
import com.cyvozo.teacher.am.homepage.CourseDetailsActivity;
import com.cyvozo.teacher.am.homepage.CourseHourRankListActivity;
import com.cyvozo.teacher.am.homepage.CourseSystemActivity;
import com.cyvozo.teacher.am.homepage.CourseVideoActivity;
import com.cyvozo.teacher.am.homepage.HomeCourseManageActivity;
import com.cyvozo.teacher.am.homepage.ImageBrowseActivity;
import com.cyvozo.teacher.am.homepage.LessonDetailActivity;
import com.cyvozo.teacher.am.homepage.MyStuAndStuEvaluateActivity;
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity;
import com.cyvozo.teacher.am.homepage.StudentDetailActivity;
import com.cyvozo.teacher.am.homepage.StudentEvaluationActivity;
import com.cyvozo.teacher.am.homepage.StudentHistoryClassActivity;
import com.cyvozo.teacher.am.homepage.TeachRecordActivity;
import com.cyvozo.teacher.am.homepage.WriteSummaryActivity;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.StudentInfoModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity;
import com.cyvozo.teacher.am.homework.ChangeHomeworkActivity;
import com.cyvozo.teacher.am.homework.HomeWorkWebActivity;
import com.cyvozo.teacher.am.homework.HomeworkCenterActivity;
import com.cyvozo.teacher.am.homework.WorkArrangeActivity;
import com.cyvozo.teacher.am.knowledge.SearchKnowledgeActivity;
import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.old_version_start_course.OldVersionStartCourseActivity;
import com.cyvozo.teacher.am.personal.EditAddressActivity;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonActivity;
import com.cyvozo.teacher.am.prepare_lesson.PrepareLessonTestActivity;
import com.cyvozo.teacher.am.study_report.AddExamResultActivity;
import com.cyvozo.teacher.am.study_report.HistoryResultActivity;
import com.cyvozo.teacher.am.study_report.LookExamResultActivity;
import com.cyvozo.teacher.am.study_report.StudentPaperBean;
import com.cyvozo.teacher.am.study_report.StudyReportUtils;
import com.cyvozo.teacher.am.teacherscircle.TopicDetailsActivity;
import com.cyvozo.teacher.am.teacherscircle.ZmCircleHomePageActivity;
import com.cyvozo.teacher.am.teacherscircle.ZmCircleTagDetailActivity;
import com.cyvozo.teacher.am.teacherscircle.search.ZmCircleSearchActivity;
import com.cyvozo.teacher.am.teaching_data.DailyPracticeActivity;
import com.cyvozo.teacher.am.teaching_data.DailyPracticeWebViewActivity;
import com.cyvozo.teacher.am.teaching_data.SharePaperActivity;
import com.cyvozo.teacher.am.teaching_hospital.GoodLessonVideoActivity;
import com.cyvozo.teacher.am.teaching_hospital.NewMustLearnActivity;
import com.cyvozo.teacher.am.teaching_hospital.TeacherCertificationWebViewActivity;
import com.cyvozo.teacher.am.teaching_hospital.TeacherShareListActivity;
import com.cyvozo.teacher.am.teaching_hospital.ThematicDetailActivity;
import com.cyvozo.teacher.am.teaching_hospital.ThematicListActivity;
import com.cyvozo.teacher.am.teaching_hospital.VideoPlayActivity;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData;
import com.cyvozo.teacher.am.webview.NewsDetailsActivity;
import com.cyvozo.teacher.am.webview.StudentAnalysisWebViewActivity;
import com.cyvozo.teacher.am.webview.TeacherSignUpActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.cyvozo.lib.common.base.TransitionType.CAN_BACK;
import static com.cyvozo.lib.common.base.TransitionType.FOR_RESULT;

/**
 * Has no fields and only static methods, so it keeps no state between calls. Each extra is keyed
 * by a string literal, and a target screen finds an extra only if it reads exactly the same name.
 * Renaming a key here without changing the reader means that extra is missing on the other side.
 */
public class AppNavigator {

    /**
     * 跳转到老师入驻申请
     * @param baseView
     * @param mobile
     */
    public static void openTeacherSignUp(@NonNull BaseView baseView, @Nullable String mobile) {
        // Without a loaded app config or a non-empty mobile number nothing opens and the caller
        // gets no signal, so callers cannot tell a skipped launch from a successful one.
        AppConfigModel appConfig = UserSession.getAppConfig();
        if(appConfig == null || TextUtils.isEmpty(mobile))
            return;
        String url;
        // An empty or missing register URL in the config falls back to the built-in address, which
        // already ends with a mobile parameter for the number to be appended to.
        if (TextUtils.isEmpty(appConfig.getNewTeacherRegisterH5Url())) {
            url = "http://www.tutor-portal.example/mobile/teacher-register?wechat_account=portalforum&mobile=" + mobile;
        } else {
            // The configured URL is joined with "&mobile=", so it only forms a proper query when
            // it already contains a "?". For example, ".../register?a=1" with mobile "123" becomes
            // ".../register?a=1&mobile=123".
            url = appConfig.getNewTeacherRegisterH5Url() + "&mobile=" + mobile;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The sign-up page reads the finished address from the "url" extra and gets nothing else.
        baseView.launchActivity(TeacherSignUpActivity.class, CAN_BACK.setExtras(bundle));
    }

    /**
     * 打开老师分享列表页
     * @param baseView
     */
    public static void openTeacherShareList(@Nullable BaseView baseView) {
        // Takes no extras. navigateTo is used only where the page needs no arguments.
        if(baseView == null)
            return;

        // navigateTo takes only the class, so this screen starts with no extras at all.
        baseView.navigateTo(TeacherShareListActivity.class);
    }


    /**
     * 打开专题详情
     * @param baseView
     * @param thematicId
     * @param videoLabel
     * @param thematicTitle
     */
    public static void openThematicDetail(@Nullable BaseView baseView,
                                          int thematicId,
                                          String videoLabel,
                                          String thematicTitle) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("thematicId", thematicId);
        bundle.putString("videoLabel", videoLabel);
        bundle.putString("title", thematicTitle);
        // The phase id is not a parameter. It is read from PhaseUtils at the moment of the call,
        // so it follows whatever phase is current then.
        bundle.putInt("phaseId", PhaseUtils.getPhaseId());
        baseView.launchActivity(ThematicDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开章节练习报告
     * @param baseView
     * @param practiceReportId
     * @param title
     */
    public static void openChapterPracticeReport(@Nullable BaseView baseView,
                                                 int practiceReportId,
                                                 @Nullable String title) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The page address is built from the report id alone. The title goes under "pageName"
        // because that is the key this web activity is given here, not "title".
        bundle.putString("url", WebPageUrlService.getChapterPracticeReportPageUrl(practiceReportId));
        bundle.putString("pageName", title);
        baseView.launchActivity(TeacherCertificationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开上课记录详情
     * @param baseView
     * @param tabType
     * @param where
     */
    public static void openTeachRecord(@Nullable BaseView baseView,
                                       int tabType,
                                       int where) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The tab index goes under "which_tab" and the entry point under "where". Both are passed
        // through without range checks.
        bundle.putInt("which_tab", tabType);
        bundle.putInt("where", where);
        baseView.launchActivity(TeachRecordActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * Opens the grade analysis web page in the general WebViewActivity. When WebPageUrlService
     * returns an empty address for this student and subject, nothing opens.
     */
    public static void openAchievementAnalysis(@Nullable BaseView baseView,
                                               int stuId,
                                               @Nullable String subject,
                                               @Nullable String grade) {
        if(baseView == null)
            return;

        String url = WebPageUrlService.achievementAnalysisUrl(stuId, subject);
        if(TextUtils.isEmpty(url))
            return;

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The page title and the right-hand button text are fixed strings here, so callers cannot
        // change them.
        bundle.putString("title", "成绩分析");
        bundle.putString("textRight", "添加试卷");
        // A new StudentInfoModel is filled with only the id, grade and subject from the arguments,
        // and its other fields keep their defaults. It travels as a Serializable so that the
        // opened page has the student at hand.
        StudentInfoModel studentInfoModel = new StudentInfoModel();
        studentInfoModel.setId(stuId);
        studentInfoModel.setGrade(grade);
        studentInfoModel.setStudentSubject(subject);
        bundle.putSerializable("studentInfo", studentInfoModel);

        baseView.launchActivity(WebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));

    }

    /**
     * 打开学生详情
     * @param baseView
     * @param stuId
     * @param courseId
     * @param subjectName
     */
    public static void openStudentDetail(
            @Nullable BaseView baseView,
            int stuId,
            int stuUserId,
            @Nullable String subjectName,
            long courseId,
            long lessonId,
            @Nullable String classTimes) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The two ids are ints and the course and lesson ids are longs, so the target has to read
        // each one with the matching getter.
        bundle.putInt("stuId", stuId);
        bundle.putInt("stuUserId", stuUserId);
        bundle.putString("subject", subjectName);
        bundle.putLong("courseId", courseId);
        bundle.putLong("lessonId", lessonId);
        // The classTimes argument is stored under the key "textbook".
        bundle.putString("textbook", classTimes);
        baseView.launchActivity(StudentDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * The student id goes under "studentId" here, while openStudentDetail uses "stuId" for the
     * same value, so each target reads its own key.
     */
    public static void openStudentHistoryClass(@Nullable BaseView baseView,
                                               int stuId,
                                               @Nullable String subjectName) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("subject", subjectName);
        bundle.putInt("studentId", stuId);
        baseView.launchActivity(StudentHistoryClassActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * Chooses the screen by isChangeOneCourse and the launch mode by requestCode. A value of 0
     * means no result is wanted and gives CAN_BACK, and any other value gives FOR_RESULT with that
     * code. For example, (true, 5) opens ChangeCourseActivity for result 5, and (false, 0) opens
     * OldVersionStartCourseActivity with CAN_BACK.
     */
    private static void openChangeOrOldStartCourse(BaseView baseView, Bundle bundle, boolean isChangeOneCourse, int requestCode){
        if (isChangeOneCourse) {
            if(requestCode != 0) {
                baseView.launchActivity(ChangeCourseActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
            }else {
                baseView.launchActivity(ChangeCourseActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
        } else {
            if(requestCode != 0){
                baseView.launchActivity(OldVersionStartCourseActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
            }else {
                baseView.launchActivity(OldVersionStartCourseActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
            }
        }
    }

    /**
     * Follows the same convention: a requestCode of 0 gives a plain CAN_BACK launch, and any other
     * value is passed as the result request code.
     */
    private static void openAddAndChangeTimeLesson(BaseView baseView, Bundle bundle, int requestCode){
        if(requestCode != 0){
            baseView.launchActivity(AddAndChangeTimeLessonActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
        }else {
            baseView.launchActivity(AddAndChangeTimeLessonActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    /**
     * 开课流程
     * @param baseView
     * @param bundle
     * @param isChangeOneCourse
     */
    public static void openLessonWithSwitch(@Nullable BaseView baseView, Bundle bundle, boolean isChangeOneCourse, int requestCode, View loading) {
        // Returns at once on a null view. Every later path needs baseView to launch, including the
        // callback of the network call.
        if (baseView == null){
            return;
        }
        // Children BU teachers never read the switch and never call the server. They go straight
        // to the change-course or old start-course flow.
        if (UserRoleUtils.isChildrenBuTeacher()){
            openChangeOrOldStartCourse(baseView, bundle, isChangeOneCourse, requestCode);
            return;
        }
        AppConfigModel appConfigModel = UserSession.getAppConfig();
        boolean isOpenLessonSwitchOn = appConfigModel != null && StringUtils.isEqual("on", appConfigModel.getOpenLessonSwitch());
        // The feature switch is read from the cached app config and must equal "on" exactly. Only
        // then is the server asked which flow to use; any other value, including null, goes
        // straight to the add-and-change-time page. A config that is not loaded yet counts as
        // off.
        if (isOpenLessonSwitchOn) {
            // Asks the server which flow to use. true opens the add-and-change-time page and false
            // opens the change-or-old flow. The launch happens in the callback after the reply,
            // not before this method returns.
            NetApiWrapper.getSwitchNewAddLessonVersion()
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // Runs when the request is subscribed, so the loading view shows
                            // before any reply. A null loading view is allowed and simply skipped.
                            if (loading != null) loading.setVisibility(View.VISIBLE);
                        }
                    })
                    .subscribe(new ZmTeacherObserver<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        protected void onSuccess(@NonNull Boolean aBoolean) throws Exception {
                            // The server's answer is unboxed directly. It is declared @NonNull,
                            // and a null here would throw on unboxing.
                            if (aBoolean) {
                                openAddAndChangeTimeLesson(baseView, bundle, requestCode);
                            } else {
                                openChangeOrOldStartCourse(baseView, bundle, isChangeOneCourse, requestCode);
                            }
                        }

                        @Override
                        protected void onCodeError(ZmTeacherBaseResponseBean t) throws Exception {
                            super.onCodeError(t);
                        }

                        @Override
                        public void onComplete() {
                            // Hides the loading view when the stream ends normally, and onFailure
                            // hides it on error, so both ending paths clear it.
                            if (loading != null) loading.setVisibility(View.GONE);
                        }

                        @Override
                        protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                            if (loading != null) loading.setVisibility(View.GONE);
                        }
                    });
        }else {
            // With the switch off or the config missing there is no network call and no loading
            // view, and the add-and-change-time page opens straight away.
            openAddAndChangeTimeLesson(baseView, bundle, requestCode);
        }
    }

    /**
     * 打开授课时排行页
     * @param baseView
     * @param type
     */
    public static void openCourseHourRankList(@Nullable BaseView baseView, int type) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The rank type is passed as is under "key_which_rank", and the rank page decides what
        // each value shows.
        bundle.putInt("key_which_rank", type);
        baseView.launchActivity(CourseHourRankListActivity.class, CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开章节练习页
     * @param baseView
     * @param practiceReportId
     * @param chapterId
     * @param title
     */
    public static void openChapterPractice(@Nullable BaseView baseView,
                                           int practiceReportId,
                                           int chapterId,
                                           @Nullable String title) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // Uses the same web activity and "pageName" key as the chapter practice report, but the
        // address is built from both the report id and the chapter id.
        bundle.putString("url", WebPageUrlService.getChapterPracticePageUrl(practiceReportId, chapterId));
        bundle.putString("pageName", title);
        baseView.launchActivity(TeacherCertificationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * 打开小圈子标签详情
     * @param baseView
     * @param labelId
     * @param labelName
     */
    public static void openZmCircleTagDetail(@Nullable BaseView baseView,
                                             int labelId,
                                             @Nullable String labelName) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The label id is stored under "tagId" and its name under "name", which are the keys the
        // tag detail screen is given.
        bundle.putInt("tagId", labelId);
        bundle.putString("name", labelName);
        baseView.launchActivity(ZmCircleTagDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开专题列表
     * @param baseView
     * @param sectionId
     * @param videoLabel
     * @param thematicTitle
     * @param phaseId
     */
    public static void openThematicList(@Nullable BaseView baseView,
                                        int sectionId,
                                        @NonNull String videoLabel,
                                        @Nullable String thematicTitle,
                                        @Nullable Integer phaseId) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("sectionId", sectionId);
        bundle.putString("videoLabel", videoLabel);
        bundle.putString("title", thematicTitle);
        // phaseId is optional. When it is null the key is left out entirely, so a getInt on the
        // target side gets its default rather than a value from here.
        if (phaseId != null)
            bundle.putInt("phaseId", phaseId);
        baseView.launchActivity(ThematicListActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开申请学生评价
     * @param baseView
     * @param stuId
     * @param stuName
     * @param isClassTask
     */
    public static void openStudentEvaluation(
            @Nullable BaseView baseView,
            int stuId,
            @Nullable String stuName,
            boolean isClassTask) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The student name may be null. putString stores null under the key.
        bundle.putString("stuName", stuName);
        bundle.putInt("stuId", stuId);
        bundle.putBoolean("studentInfo", isClassTask);
        baseView.launchActivity(StudentEvaluationActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * 打开课前评价
     * @param baseView
     * @param source
     * @param stuId
     * @param stuUserId
     * @param isWeek
     */
    public static void openBeforeClass(@Nullable BaseView baseView,
                                       boolean source,
                                       @Nullable Integer stuId,
                                       @Nullable Integer stuUserId,
                                       boolean isWeek) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // Both ids are optional and their keys are left out when null, so the target can tell an
        // absent id apart from a real one.
        if (stuId != null)
            bundle.putInt("studentId", stuId);
        if (stuUserId != null)
            bundle.putInt("stuUserId", stuUserId);
        // The source flag is stored as "teacherPlatForm" and the one-week flag as "withinAWeek".
        // openAfterClass uses the same keys.
        bundle.putBoolean("teacherPlatForm", source);
        bundle.putBoolean("withinAWeek", isWeek);
        baseView.launchActivity(BeforeClassActivity.class, CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开历史考试
     * @param baseView
     * @param courseId
     * @param courseName
     * @param subjectName
     */
    public static void openHistoryResult(@Nullable BaseView baseView,
                                         int courseId,
                                         @NonNull String courseName,
                                         @NonNull String subjectName) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("subject", subjectName);
        bundle.putInt("stuId", courseId);
        bundle.putString("grade", courseName);
        baseView.launchActivity(HistoryResultActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * 根据视频ID打开视频播放页(独立视频模式, 详见VideoPlayActivity)
     * @param baseView
     * @param videoId
     */
    public static void openVideoPlayByVideoId(@Nullable BaseView baseView,
                                              int videoId,
                                              Integer thematicId,
                                              String videoLabel,
                                              boolean isMostLearn) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        // The thematic id is added only when it is non-null and positive. For example, 0 or -1
        // leaves the key out, the same as null.
        if (thematicId != null && thematicId > 0)
            bundle.putInt("thematicId", thematicId);
        bundle.putString("videoLabel", videoLabel);
        // Marks this launch as single-video mode. openVideoPlayByThematic never sets this key, and
        // that is what tells the two entry points apart in VideoPlayActivity.
        bundle.putBoolean("is_single_video_play_mode", true);
        // Must-learn playback adds the current phase under "phase_id". The thematic pages use the
        // key "phaseId" instead.
        if(isMostLearn)
            bundle.putInt("phase_id", PhaseUtils.getPhaseId());
        baseView.launchActivity(VideoPlayActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * 根据专题打开视频播放页
     * @param baseView
     * @param videoId
     * @param thematicId
     * @param videoLabel
     * @param isMostLearn
     */
    public static void openVideoPlayByThematic(@Nullable BaseView baseView,
                                               Integer videoId,
                                               int thematicId,
                                               String videoLabel,
                                               boolean isMostLearn) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // Mirrors openVideoPlayByVideoId with the roles swapped: here the video id is optional and
        // added only when positive, while the thematic id is always put.
        if(videoId != null && videoId > 0)
            bundle.putInt("videoId", videoId);
        bundle.putInt("thematicId", thematicId);
        bundle.putString("videoLabel", videoLabel);
        if (isMostLearn)
            bundle.putInt("phase_id", PhaseUtils.getPhaseId());
        baseView.launchActivity(VideoPlayActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开学生成绩分析页
     * @param baseView
     */
    public static void openStudentAnalysis(@Nullable BaseView baseView) {
        if(baseView == null)
            return;

        // The address comes from WebPageUrlService with no arguments. An empty result means
        // nothing opens.
        String url = WebPageUrlService.studentAnalysisUrl();
        if(TextUtils.isEmpty(url))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        baseView.launchActivity(StudentAnalysisWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * Opens the good-lesson video list. The title and the source go under the prefixed keys
     * "key_title" and "key_from", not the plain "title" used by other pages.
     */
    public static void openGoodLessonVideo(@Nullable BaseView baseView,
                                           int thematicId,
                                           @Nullable String title,
                                           int from) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("thematicId", thematicId);
        bundle.putString("key_title", title);
        bundle.putInt("key_from", from);
        baseView.launchActivity(GoodLessonVideoActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开新的必学列表页
     * @param baseView
     */
    public static void openNewMustLearn(@Nullable BaseView baseView) {
        if(baseView == null)
            return;

        // Like openTeacherShareList, this starts the screen with no extras.
        baseView.navigateTo(NewMustLearnActivity.class);
    }


    /**
     * 打开老师分享详情(源自新闻)
     * @param baseView
     * @param teacherShareData
     */
    public static void openNewsDetailFromShare(@Nullable BaseView baseView, @Nullable TeacherShareData teacherShareData) {
        if(baseView == null || teacherShareData == null)
            return;

        // A missing share id becomes 0 before the address is built. The type argument is fixed at
        // 4 here, while openNewsDetailByType passes the caller's type.
        Integer newsId = teacherShareData.getId();
        String url = WebPageUrlService.getDailyOrNewsDetailUrl(newsId == null ? 0 : newsId, 4);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // The title comes from the share data and may be null.
        bundle.putString("title", teacherShareData.getTitle());
        baseView.launchActivity(NewsDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开课程详情
     * @param baseView 当前view接口
     * @param lessonId 课程id
     * @param lessonUid 课签id
     * @param canAssignHomework 课程模式
     * @param lessonType 当前课程类型
     * @param type
     */
    public static void openLessonDetail(@Nullable BaseView baseView, long lessonId, String lessonUid, @NonNull Integer canAssignHomework, @NonNull String lessonType, @Nullable Integer type){
        if(baseView == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putLong("lessonId", lessonId);
        bundle.putString("lessonUid", lessonUid);
        // canAssignHomework is stored under "lessonMode". It is an Integer unboxed for putInt, so
        // a null value would throw despite the method's early return on a null view.
        bundle.putInt("lessonMode", canAssignHomework);
        bundle.putString("lessonType", lessonType);
        // type is optional. The key is present only when the caller passes a value.
        if(type!=null){
            bundle.putInt("type", type);
        }

        // The same bundle goes to a different screen by role: non-children BU users get
        // LessonDetailActivity and children BU users get CourseDetailsActivity.
        if (UserRoleUtils.isNotChildrenBU()) { //非少儿BU
            baseView.launchActivity(LessonDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        } else { //少儿BU
            baseView.launchActivity(CourseDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }



    /**
     * Lesson detail by id: type 1 loads it by the id alone, any other type by id and uid.
     */
    public static void openLesson(@Nullable BaseView baseView, long lessonId, int type, @Nullable String lessonUid) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putLong("lessonId", lessonId);
        bundle.putInt("type", type);
        bundle.putString("lessonUid", lessonUid);
        // Unlike openLessonDetail, this never checks the user's role and always opens
        // CourseDetailsActivity. It also always puts "type", even when lessonUid is null.
        baseView.launchActivity(CourseDetailsActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * 打开少儿BU小班课课程详情
     * @param baseView 当前view接口
     * @param lessonId 课程id
     */
    public static void openChildSmallLessonDetail(@Nullable BaseView baseView, long lessonId){
        if(baseView == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putLong("lessonId", lessonId);
        // Only the lesson id is passed, so the small-class detail screen loads everything else by
        // itself.
        baseView.launchActivity(ChildSmallLessonDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开课程体系
     * @param baseView 当前view接口
     * @param subjectSet 科目
     * @param gradeSet 年级
     * @param lessonUid 课签id
     * @param stuUserId 学生id
     * @param lessonId 课程id
     * @param isHomeworkClick 是否补充知识点
     * @param lessonType 课程类型
     * @param requestCode forResult
     */
    public static void openCourseSystem(@Nullable BaseView baseView, @NonNull String subjectSet, @NonNull String gradeSet, @NonNull String lessonUid, int stuUserId, long lessonId, boolean isHomeworkClick, String lessonType, int requestCode){
        if(baseView == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("subject", subjectSet);
        bundle.putString("grade", gradeSet);
        bundle.putLong("lessonId", lessonId);
        bundle.putString("lessonUid", lessonUid);
        bundle.putInt("stuUserId", stuUserId);
        bundle.putString("lessonType", lessonType);
        bundle.putBoolean("isSupplementKnowledgePoint", isHomeworkClick);
        // Always launches for a result with the given code, even 0, which differs from the private
        // helpers above that treat 0 as no result.
        baseView.launchActivity(CourseSystemActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
    }

    /**
     * 打开备课课程
     * @param baseView 当前view接口
     * @param previousPageName 页面来源
     * @param lessonId 课程id
     * @param lessonUid 课签id
     * @param requestCode 操作类型
     * @param lessonType 课程类型
     * @param lessonMode 课程模式
     */
    public static void openPrepareLesson(@Nullable BaseView baseView, @NonNull String previousPageName, long lessonId, @Nullable String lessonUid, int requestCode, @Nullable String lessonType, @Nullable Integer lessonMode, boolean onlyPreview){
        if(baseView == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("fromPageName", previousPageName);
        bundle.putLong("lessonId", lessonId);
        bundle.putString("lessonUid", lessonUid);
        // requestCode is not used as a result code. It travels as the "doWhat" extra, and both
        // launches below are CAN_BACK, so no result comes back to the caller.
        bundle.putInt("doWhat", requestCode);
        // The onlyPreview flag is stored under "isIla".
        bundle.putBoolean("isIla", onlyPreview);

        // A lesson type that is not a test lesson opens PrepareLessonActivity. Otherwise the
        // test-lesson preparation screen opens, which is the only one that gets a lesson mode.
        if (LessonUtils.isNotTestLesson(lessonType)) { //备课老师课
            baseView.launchActivity(PrepareLessonActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        } else { //备课老师实验课

            // lessonMode is added only on the test-lesson path and only when non-null. On the
            // other path it is dropped even if given.
            if (lessonMode != null) {
                bundle.putInt("lessonMode", lessonMode);
            }
            baseView.launchActivity(PrepareLessonTestActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    /**
     * 打开课程总结
     * @param baseView 当前view接口
     * @param lessonId 课程id
     * @param lessonUid 课签id
     * @param stuId 学生id
     * @param fromPageName 页面来源
     */
    public static void openWriteSummary(@Nullable BaseView baseView, long lessonId, @Nullable String lessonUid, int stuId, @NonNull String fromPageName){
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putLong("lessonId", lessonId);
        bundle.putString("lessonUid", lessonUid);
        bundle.putInt("stuId", stuId);
        bundle.putString("fromPageName", fromPageName);
        // The summary screen receives the lesson by both id and uid, plus the student id and the
        // name of the page it came from.
        baseView.launchActivity(WriteSummaryActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    /**
     * 作业、检测调整
     * @param baseView 当前view接口
     * @param subject 学科
     * @param grade 年级
     * @param lessonId 课程id
     * @param knowledgePointNames 系统布置
     * @param firstSelectKnowledge 默认选中知识点
     * @param isTestLesson 课程类型
     */
    public static void openChangeHomework(@Nullable BaseView baseView, @Nullable String subject, @Nullable String grade, long lessonId,
                                           @Nullable List<String> knowledgePointNames, int firstSelectKnowledge, boolean isTestLesson){
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putString("grade", grade);
        bundle.putLong("lessonId", lessonId);
        bundle.putBoolean("isTestLesson", isTestLesson);
        // Only the first knowledge point name is used, paired with firstSelectKnowledge as its id,
        // and it is wrapped in a one-element ArrayList so it can be stored as Serializable. For
        // example, names ["A","B"] with id 7 give a single entry (7, "A"). A null or empty list
        // leaves the key out.
        if(knowledgePointNames!=null && knowledgePointNames.size()>0){
            CourseSystemLevelTwo courseSystemLevelTwo = new CourseSystemLevelTwo();
            courseSystemLevelTwo.setKnowledgePointId(firstSelectKnowledge);
            courseSystemLevelTwo.setKnowledgePointName(knowledgePointNames.get(0));

            ArrayList<CourseSystemLevelTwo> strings = new ArrayList<>();
            strings.add(courseSystemLevelTwo);
            bundle.putSerializable("selectKnowledgePoints", strings);
        }
        // Children BU users open WorkArrangeActivity. Everyone else opens ChangeHomeworkActivity
        // with an extra int "title" of 2, which the children BU path never receives.
        if (UserSession.getCurrentUser().isChildrenBU()) {
            baseView.launchActivity(WorkArrangeActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        } else {
            bundle.putInt("title", 2);
            baseView.launchActivity(ChangeHomeworkActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }


    /**
     * 作业详情
     * @param baseView
     * @param homeworkId
     * @param title
     * @param subject
     * @param grade
     * @param lessonId
     */
    public static void openHomeWorkWeb(@Nullable BaseView baseView, int homeworkId, @Nullable String title, @Nullable String subject, @Nullable String grade, long lessonId) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The page address is built from the homework id only. Subject, grade and lesson id travel
        // as separate extras next to it.
        bundle.putString("url", WebPageUrlService.getCorrectHomeworkPageUrl(homeworkId));
        bundle.putString("title", title);
        bundle.putString("subject", subject);
        bundle.putString("grade", grade);
        bundle.putLong("lessonId", lessonId);
        baseView.launchActivity(HomeWorkWebActivity.class, CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开图片浏览页
     * @param baseView
     * @param imageInfoList
     * @param currentItem
     * @param previousPage
     */
    public static void openImageBrowse(@Nullable BaseView baseView, @Nullable List<ImageInfo> imageInfoList, int currentItem, @Nullable String previousPage) {
        if(baseView == null)
            return;
        // A null or empty image list means nothing opens, so currentItem is never checked against
        // an empty list.
        if (imageInfoList == null || imageInfoList.size() == 0)
            return;
        Bundle bundle = new Bundle();
        // The list is cast to Serializable, which throws ClassCastException if its implementation
        // is not serializable. An ArrayList passes.
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfoList);
        bundle.putInt("CURRENT_ITEM", currentItem);
        // The previous page name is added only when given, so the key is absent rather than null.
        if(previousPage != null)
            bundle.putString("pageName", previousPage);

        // This bypasses launchActivity so that overridePendingTransition(0, 0) can run right after
        // the start, which turns off the open animation. Only an Activity or a Fragment can be
        // resolved to a host. For any other BaseView, or a Fragment whose getActivity() returns
        // null because it is detached, nothing opens.
        Activity activity = null;
        if(baseView instanceof Activity)
            activity = (Activity) baseView;
        else if(baseView instanceof Fragment)
            activity = ((Fragment)baseView).getActivity();
        if(activity != null) {
            Intent intent = new Intent(activity, ImageBrowseActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * 打开话题详情
     * @param baseView
     * @param topicId
     * @param position
     * @param whichEvent
     */
    public static void openTopicDetails(@Nullable BaseView baseView,int topicId,int position,int whichEvent) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("topicId", topicId);
        bundle.putInt("position", position);
        // The whichEvent value is stored under the key "isOneSelf".
        bundle.putInt("isOneSelf", whichEvent);
        baseView.launchActivity(TopicDetailsActivity.class, CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开小圈子个人主页
     * @param baseView
     * @param userId
     */
    public static void openZmCircleHomePage(@Nullable BaseView baseView, int userId) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        baseView.launchActivity(ZmCircleHomePageActivity.class, CAN_BACK.setExtras(bundle));
    }


    /**
     * 打开小圈子搜索结果页
     * @param baseView
     * @param type null时按0处理
     * @param keyword
     */
    public static void openZmCircleSearch(@Nullable BaseView baseView, @Nullable Integer type, @Nullable String keyword) {
        if(baseView == null)
            return;
        int typeReal = (type == null ? 0 : type);
        Bundle bundle  = new Bundle();
        // A null type becomes 0 before it is stored, so the key is always present with an int
        // value.
        bundle.putInt("type",typeReal);
        bundle.putString("keyword",  keyword);
        baseView.launchActivity(ZmCircleSearchActivity.class, CAN_BACK.setExtras(bundle));
    }

    public static void openExamPointPage(@Nullable BaseView baseView,
                                         int examId,
                                         @NonNull String subject) {
        if(baseView == null)
            return;
        // The address is built from the exam id and subject. No page name or title is passed, so
        // the web screen gets only "url".
        String url = WebPageUrlService.getExamPointUrl(examId, subject);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        baseView.launchActivity(TeacherCertificationWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    public static void openHomeCourseManage(@Nullable BaseView baseView,
                                            @Nullable Integer stuId,
                                            @Nullable Integer stuUserId,
                                            @Nullable String stuName,
                                            boolean teacherPlatForm) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // Both ids are optional and their keys are left out when null, the same as in
        // openBeforeClass.
        if (stuId != null)
            bundle.putInt("studentId", stuId);
        if (stuUserId != null)
            bundle.putInt("stuUserId", stuUserId);
        bundle.putString("studentName", stuName);
        bundle.putBoolean("teacherPlatForm", teacherPlatForm);
        baseView.launchActivity(HomeCourseManageActivity.class, CAN_BACK.setExtras(bundle));
    }


    public static void openHomeworkCenter(@Nullable BaseView baseView,
                                          int stuUserId,
                                          @Nullable String stuName,
                                          boolean teacherPlatForm) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // Here the student user id is a plain int and is always put, unlike the nullable ids in
        // openHomeCourseManage.
        bundle.putInt("stuUserId", stuUserId);
        bundle.putString("stuName", stuName);
        bundle.putBoolean("teacherPlatForm", teacherPlatForm);
        baseView.launchActivity(HomeworkCenterActivity.class, CAN_BACK.setExtras(bundle));
    }


    public static void openAfterClass(@Nullable BaseView baseView, boolean source, @Nullable Integer stuId, @Nullable Integer stuUserId, boolean isWeek) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        if (stuId != null)
            bundle.putInt("studentId", stuId);
        if (stuUserId != null)
            bundle.putInt("stuUserId", stuUserId);
        // Uses the same keys as openBeforeClass, so the two screens can be fed the same arguments.
        bundle.putBoolean("teacherPlatForm", source);
        bundle.putBoolean("withinAWeek", isWeek);
        baseView.launchActivity(AfterClassActivity.class, CAN_BACK.setExtras(bundle));
    }


    public static void openStudyReportFromBase(@Nullable BaseV baseView,
                                               @Nullable ActionLoading loading,
                                               int userId,
                                               int teacherId,
                                               int stuUserId,
                                               int stuId,
                                               @NonNull String grade,
                                               @NonNull String subject) {
       // Has no null check of its own. It forwards every argument, including a possibly null view
       // and loading, to StudyReportUtils.toStudyReport, which decides what to do with them.
       StudyReportUtils.toStudyReport(baseView, loading, userId, teacherId, stuUserId, stuId, grade, subject);
    }


    public static void openAddExamResult(@Nullable BaseView baseView, int stuId, @NonNull String grade, @NonNull String subject) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        // The extras use the "key_" prefix names that openLookExamResult shares, so both exam
        // screens read the same keys.
        bundle.putInt("key_stu_id", stuId);
        bundle.putString("key_grade", grade);
        bundle.putString("key_subject", subject);
        // Launches with FOR_RESULT but does not call setRequestCode here.
        baseView.launchActivity(AddExamResultActivity.class, FOR_RESULT.setExtras(bundle));
    }


    public static void openLookExamResult(@Nullable BaseView baseView,
                                          int stuId,
                                          @NonNull String grande,
                                          @NonNull String subject,
                                          @NonNull StudentPaperBean paperBean) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("key_stu_id", stuId);
        // The grande parameter fills the "key_grade" extra.
        bundle.putString("key_grade", grande);
        bundle.putString("key_subject", subject);
        // The paper is passed whole as a Serializable, so the viewing screen does not need to
        // fetch it again.
        bundle.putSerializable("key_bean", paperBean);
        baseView.launchActivity(LookExamResultActivity.class, CAN_BACK.setExtras(bundle));
    }

    public static void openSearchKnowledge(@Nullable BaseView baseView,
                                           @Nullable String subject,
                                           @Nullable String grade,
                                           @Nullable Integer editionId,
                                           @Nullable Integer seasonId,
                                           @Nullable CourseSystemLevelTwo selectKnowledgePoint,
                                           int requestCode) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        bundle.putString("grade", grade);
        // The edition and season ids and the preselected point are each optional and are added
        // only when non-null.
        if (editionId != null)
            bundle.putInt("editionId", editionId);
        if (seasonId != null)
            bundle.putInt("seasonId", seasonId);
        if (selectKnowledgePoint != null)
            bundle.putSerializable("selectKnowledgePoint", selectKnowledgePoint);
        // Returns the chosen knowledge point through the result under the caller's request code.
        baseView.launchActivity(SearchKnowledgeActivity.class, FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
    }

    /** contentType为1时按id拼接详情地址，否则直接打开外部链接 */
    public static void openNewsDetailByType(@Nullable BaseView baseView,
                                            int contentType,
                                            @Nullable String url,
                                            int id,
                                            @NonNull String title,
                                            int type) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // With contentType 1 the address is built from id and type, and the url argument is
        // ignored. With any other value, for example 2, the url is passed as given, marked as an
        // external link, and the id goes as a separate extra, while type is unused.
        if (contentType == 1)
            bundle.putString("url", WebPageUrlService.getDailyOrNewsDetailUrl(id, type));
        else {
            bundle.putString("url", url);
            bundle.putBoolean("isExternalLink", true);
            bundle.putInt("id", id);
        }
        baseView.launchActivity(NewsDetailsActivity.class, CAN_BACK.setExtras(bundle));
    }

    /**
     * 打开一次性课程详情页
     *  @param baseView
     * @param pushId  排课表ID
     * @param lessonMode 课程模式
     * @param requestCode
     */
    public static void openSmartTestLessonDetail(@NonNull BaseView baseView, long pushId, Integer lessonMode, Integer requestCode) {
        // Any lesson mode other than 2, including null, becomes 1. For example 0 gives 1, 3 gives
        // 1 and 2 stays 2. The view is @NonNull and not checked here.
        if(lessonMode == null || lessonMode!= 2){
            lessonMode = 1;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("pushId", pushId);
        bundle.putInt("lessonMode", lessonMode);

        // With a request code the launch waits for that code. Without one it still uses FOR_RESULT
        // but sets no request code here.
        if (requestCode != null) {
            baseView.launchActivity(SmartTestLessonDetailActivity.class, FOR_RESULT.setExtras(bundle)
                    .setRequestCode(requestCode));
        } else {
            baseView.launchActivity(SmartTestLessonDetailActivity.class, FOR_RESULT.setExtras(bundle));
        }
    }

    /**
     * Has no null checks. The model is passed whole as a Serializable under
     * "testLessonSquareModel".
     */
    public static void openLibertyTestLessonDetail(BaseView baseView, LibertyTestLessonModel testLessonSquareModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("testLessonSquareModel", testLessonSquareModel);
        baseView.launchActivity(LibertyTestLessonDetailActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    public static void openDailyPractice(@Nullable BaseView baseView, String whichPage, Integer requestCode) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("key_event_from_page", whichPage);
        // Unlike most methods, the request code is set before the extras, and the caller's Integer
        // is passed straight through.
        baseView.launchActivity(DailyPracticeActivity.class, TransitionType.FOR_RESULT.setRequestCode(requestCode).setExtras(bundle));
}

    public static void openDailyPracticeWebView(@Nullable BaseView baseView, boolean useNewVersion) {
        if(baseView == null)
            return;
        // The address depends on useNewVersion. An empty address means nothing opens.
        String url =  WebPageUrlService.dailyPracticeUrl(useNewVersion);
        if(TextUtils.isEmpty(url))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Passes false for "key_enable_gesture" to the web screen.
        bundle.putBoolean("key_enable_gesture",  false);
        // The request code is fixed at 1 here rather than taken from the caller.
        baseView.launchActivity(DailyPracticeWebViewActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(1));
    }

    public static void openCourseWareWatch(BaseView baseView,
                                           CourseWareModel courseWareModel,
                                           WatchCourseWareActivity.WatchMode whichType,
                                           WatchCourseWareActivity.CourseWareStatus status,
                                           Integer requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("watchModel", courseWareModel);
        bundle.putSerializable("status", status);
        bundle.putSerializable("type", whichType);
        Class cls;
        // The model must be non-null because its type and name are read here. A file type of 1
        // from CourseWareModel.getFileType opens PreviewZmlActivity, and anything else opens
        // WatchCourseWareActivity. The same bundle goes to either one.
        if (CourseWareModel.getFileType(courseWareModel.getCoursewareType(), courseWareModel.getName()) == 1)
            cls =PreviewZmlActivity.class;
        else
            cls = WatchCourseWareActivity.class;

        // A null requestCode gives a plain CAN_BACK launch, and any value gives FOR_RESULT with
        // that code.
        if (requestCode == null)
            baseView.launchActivity(cls, TransitionType.CAN_BACK.setExtras(bundle));
        else
            baseView.launchActivity(cls, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
    }

    /**
     * Unlike openCourseWareWatch, this never checks the file type and always opens
     * WatchCourseWareActivity in ONLY_WATCH mode, with "isWatchLessonPlan" set to true.
     */
    public static void openLessonPlanWatch(BaseView baseView, CourseWareModel model, Integer requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("watchModel", model);
        bundle.putBoolean("isWatchLessonPlan", true);
        bundle.putSerializable("type", WatchCourseWareActivity.WatchMode.ONLY_WATCH);

        if (requestCode == null)
            baseView.launchActivity(WatchCourseWareActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        else
            baseView.launchActivity(WatchCourseWareActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
    }


    /**
     * 打开课件搜索页，requestCode为null时不回传结果
     *
     * @param baseView
     * @param bundle
     */
    public static void openCourseWareSearch(BaseView baseView, Bundle bundle, Integer requestCode) {
        Class cls;
        //少儿BU跳课件页面
        if(UserSession.getCurrentUser().isChildrenBU()){
            // The bundle comes from the caller unchanged, and only the target class depends on the
            // user's BU.
            cls = ChildBUCourseWareSearchActivity.class;
        }else {
            cls = OneByOneCourseWareSearchActivity.class;
        }

        if (requestCode == null)
            baseView.launchActivity(cls, TransitionType.CAN_BACK.setExtras(bundle));
        else
            baseView.launchActivity(cls, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
    }

    public static void openQuestionsBank(@Nullable BaseView baseView, int gradeId, int subjectId, String editionId, int seasonId, String grade ) {
        if(baseView == null)
            return;

        Bundle bundle = new Bundle();
        // The question-bank address is built from the grade, subject, edition, season and grade
        // name, with false and two nulls for the remaining arguments. Only the finished address is
        // passed on.
        final String questionsBankUrl = WebPageUrlService.QuestionsBankListUrl(false, gradeId, subjectId, editionId, seasonId, grade,  null, null);
        bundle.putString("url", questionsBankUrl);
        baseView.launchActivity(QuestionListWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    public static void openCourseVideo(@Nullable BaseView baseView, @Nullable String url) {
        if(baseView == null)
            return;
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            // "&exitBtn=1" is appended directly, so the recording address is expected to carry a
            // query already. For example, ".../play?id=9" becomes ".../play?id=9&exitBtn=1".
            bundle.putString("url", url + "&exitBtn=1");
            baseView.launchActivity(CourseVideoActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        } else {
            // With no recording address a toast is shown instead of opening a page.
            CommonExtensionsKt.toast("课程录像正在生成中, 请稍等");
        }
    }

    /**
     * Maps a string key to a screen. The switch compares with String.equals, so matching is
     * case-sensitive, and a null or unknown key does nothing.
     */
    public static void navigateByKey(BaseView baseView, String key, View loading) {
        if (baseView == null || key == null) {
            return;
        }
        switch (key) {
            case "MY_STUDENTS":
                baseView.navigateTo(MyStuAndStuEvaluateActivity.class);
                break;
            case "COURSE_CALENDAR":
                // For users outside children BU the course calendar is FrameActivity opened at
                // position 1. Children BU users get CurriculumActivity instead.
                if (UserRoleUtils.isNotChildrenBU()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("currentPosition", 1);
                    baseView.launchActivity(FrameActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
                } else {
                    baseView.navigateTo(CurriculumActivity.class);
                }
                break;
            case "INDEX":
                // Opens FrameActivity with CLEAR_TOP, unlike the other keys, which use CAN_BACK or
                // navigateTo.
                baseView.launchActivity(FrameActivity.class, TransitionType.CLEAR_TOP);
                break;
            case "OPEN_LESSON":
                // Starts the open-lesson flow with an empty bundle, isChangeOneCourse false and
                // request code 0, so every branch of openLessonWithSwitch launches with CAN_BACK.
                // The loading view is passed through for the network check.
                openLessonWithSwitch(baseView, new Bundle(), false, 0, loading);
                break;
            case "INTELLIGENT_COURSE":
                baseView.navigateTo(TestLessonSquareActivity.class);
                break;
            case "COURSE_SETTING":
                baseView.navigateTo(CourseArrangeSettingActivity.class);
                break;
            case "FREE_TIME":
                baseView.navigateTo(NewFreeTimeActivity.class);
                break;
            default:
                break;
        }
    }



    public static void openSharePaper(@Nullable BaseView baseView, int id, int gradeId, @Nullable String subject, @Nullable String url, int from) {
        if(baseView == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("paperId", id);
        bundle.putInt("paperGradeId", gradeId);
        bundle.putString("paperSubject", subject);
        bundle.putString("url", url);
        // The from value is stored under "type", next to the paper id, grade id, subject and url.
        bundle.putInt("type", from);
        baseView.launchActivity(SharePaperActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
    }

    public static void openEditAddress(@Nullable BaseView baseView,
                                       @Nullable String province,
                                       @Nullable String city,
                                       @Nullable String county,
                                       @Nullable String addressDetail,
                                       int requestCode) {
        if(baseView == null)
            return;

        Bundle bundle = new Bundle();
        bundle.putString("province", province);
        bundle.putString("city", city);
        bundle.putString("county", county);
        bundle.putString("addressDetail", addressDetail);
        // The edited province, city, county and detail come back through the result under the
        // caller's request code.
        baseView.launchActivity(EditAddressActivity.class, TransitionType.FOR_RESULT.setExtras(bundle).setRequestCode(requestCode));
    }

    public static void openWeChat(@Nullable Activity activity){
        if(activity == null)
            return;
        try {
            Intent intent = new Intent();
            // Starts another app's launcher activity by its explicit component, as a new task.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void copyTextAndOpenWeChat(@Nullable Activity activity, @Nullable String text){
        if(activity == null)
            return;
        // The text is copied to the clipboard only when it is non-empty.
        if(!TextUtils.isEmpty(text)) {
            // 复制
            ClipboardManager myClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets a fixed label and carries the text as plain text.
            ClipData myClip = ClipData.newPlainText("建议", text);
            myClipboard.setPrimaryClip(myClip);
        }
        // Runs whether or not anything was copied, so an empty text still opens the other app.
        openWeChat(activity);
    }

    public static void openClassifyMessage(@Nullable BaseView baseView, int id, int type, @Nullable String title) {
        if (baseView == null) return;
        Bundle bundle = new Bundle();
        // The message id is stored as "msgId", with the type and title next to it. The title may
        // be null.
        bundle.putInt("msgId", id);
        bundle.putInt("type", type);
        bundle.putString("title", title);
        baseView.launchActivity(ClassifyMessageActivity.class, CAN_BACK.setExtras(bundle));
    }


    /** Older names of the routes above, kept for their callers. */
    public static void openCircleHomePage(@Nullable BaseView baseView, int userId) {
        // Forwards unchanged, so any change to openZmCircleHomePage applies here as well.
        openZmCircleHomePage(baseView, userId);
    }

    public static void openUserHome(@Nullable BaseView baseView, int userId) {
        // Forwards the same arguments to openZmCircleHomePage, like openCircleHomePage.
        openZmCircleHomePage(baseView, userId);
    }

    public static void openLessonWithTitle(@Nullable BaseView baseView, long lessonId, String lessonUid, @NonNull Integer canAssignHomework, @NonNull String lessonType, @Nullable Integer type) {
        // Forwards all arguments unchanged, so the role-based choice of detail screen in
        // openLessonDetail also applies here.
        openLessonDetail(baseView, lessonId, lessonUid, canAssignHomework, lessonType, type);
    }

    public static void jumpHistoryClass(@Nullable BaseView baseView, int stuId, @Nullable String subjectName) {
        // Forwards to openStudentHistoryClass, so the student id arrives under the "studentId"
        // key.
        openStudentHistoryClass(baseView, stuId, subjectName);
    }
}
