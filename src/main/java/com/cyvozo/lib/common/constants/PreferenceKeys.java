/*
 * Collects the string keys under which the app stores small settings and one-time flags, plus the
 * external-storage folders it writes media into. Fields of an interface are implicitly public
 * static final, so the key literals are compile-time constants copied into every class that uses
 * them. The folder paths are instead computed once, from
 * Environment.getExternalStorageDirectory(), when the interface is first initialized. A stored
 * value can only be read back with the exact key string it was saved under, so editing a literal
 * here leaves data saved under the old string unreachable.
 */
package com.cyvozo.lib.common.constants;

import android.os.Environment;

public interface PreferenceKeys {

    /**
     * The two filter keys differ only by the test_ prefix, which keeps their values in separate
     * entries.
     */
    String courseWareFilters = "course_ware_filters";//课件的教材版本id
    String testCourseWareFilters = "test_course_ware_filters";//课件的教材版本id
    String isShowMyStudentGuide = "is_show_mystudent_guide";
    /**
     * The base environment key and the four variants below it are all distinct strings, so a value
     * saved under one is never read through another.
     */
    String teacherEnv = "teacher_env";
    String  teacherEnvUat = "teacher_env_uat";
    String  teacherEnvTest = "teacher_env_test";
    String  teacherEnvDev = "teacher_env_dev";
    String  teacherEnvLearn = "teacher_env_zenvevio";

    String showGuideArrangeCourseSuccess = "show_guide_arrange_course_success";
    String birthdayDialogShow = "birthday_dialog_show";
    // 是否第一次进入App,控制是否显示教师认证流程提示
    String isShowTeacherCertificationGuide = "is_show_teacher_certification_guide";
    // 是否第一次题目答错
    String isTeacherCertificationFirstAnswerWrong = "is_teacher_certification_first_answer_wrong";
    // 第一次从章节练习返回
    String isTeacherCertificationChapterExerciseFirstBack = "is_teacher_certification_chapter_exercise_first_back";
    // 第一次从考试返回
    String isTeacherCertificationExamineFirstBack = "is_teacher_certification_examine_first_back";
    // 第一次从我的错题集返回
    String isTeacherCertificationWrongProblemCollectionFirstBack = "is_teacher_certification_wrong_problem_collection_first_back";
    // 第一次估分中返回
    String isTeacherCertificationEstimateFirstBack = "is_teacher_certification_estimate_first_back";
    String isShowPrepareLessonNewCourseWareTabs = "is_show_prepare_lesson_new_course_ware_tabs";

    String appConfigInfo = "app_config_info";
    String isShowStartAddLessonDialog = "is_show_start_add_lesson_dialog";
    String isShowDragLessonChangeTime = "is_show_drag_lesson_change_time";
    String isShowSeniorAddLessonGuide = "is_show_senior_add_lesson_guide";
    String isShowJuniorAddLessonGuide = "is_show_junior_add_lesson_guide";
    String isShowPersonalIntroductionGuide = "is_show_personal_introduction_guide";
    String evaluateClassTeacherTipState = "evaluate_class_teacher_tip_state";//是否显示评价老师弹窗
    /**
     * Unlike most keys here, this value and those of isLogin, lastUpdateTime and
     * showRecommendDialogCount are camelCase rather than snake_case; it is the stored string, not
     * its style, that must stay stable.
     */
    String isFirst = "isFirst"; //是否第一次登录
    String isEnterEvaluateClassTeacherRulePage = "is_enter_evaluate_class_teacher_rule_page";//是否进入评价老师规则页面
    String isLogin = "isLogin";//是否已登录
    String isShowedSlideCourseWareGuide = "is_showed_slide_course_ware_guide";//是否显示滑动课件界面的引导
    String userInfo = "user_info";//用户信息
    String isShowDoodleGuide = "is_show_doodle_guide";//是否显示涂鸦功能引导
    /**
     * The start and end keys are separate entries, so the two values are saved and read
     * independently.
     */
    String expiryStartDate = "expiry_start_date";
    String isShowedHomeworkImageBrowseGuide = "is_showed_homework_image_browse_guide";//是否显示图片浏览引导
    String expiryEndDate = "expiry_end_date";
    String isForbidTimeConflictingLesson = "is_forbid_time_conflicting_lesson";
    String startPageUrl = "start_page_url";
    String isShowTestLessonExplainDialog = "is_show_test_lesson_explain_dialog";
    String teacherBbsPosted = "teacher_bbs_posted";
    String isShowCourseCalendarExplainDialog = "is_show_course_calendar_explain_dialog";
    String teacherBbsShare = "teacher_bbs_share";
    String circleHistorySearchKeys = "circle_history_search_keys";
    String teacherBbsFollow = "teacher_bbs_follow";
    String closeSmartLessonRingRemind = "close_smart_lesson_ring_remind";
    String teacherBbsNoFollow = "teacher_bbs_no_follow";
    String closeSmartLessonVibrationRemind = "close_smart_lesson_vibration_remind";
    String teacherBbsReply = "teacher_bbs_reply";
    String isShowStudentClickIn = "is_show_student_click_in";
    String lastUpdateTime = "lastUpdateTime";
    String isShowClockInQuestionShopCar = "is_show_clock_in_question_shop_car";
    String showRecommendDialogCount = "showRecommendDialogCount";
    String isApplyLeave =  "is_apply_leave";
    String isPressureTest = "is_pressure_test";
    /**
     * 标识位
     */
    String ylcsTag = "@ylcs@";
    /**
     * 欢迎页目录
     */
    String welcomePageDir = Environment.getExternalStorageDirectory() + "/zmteacher/welcomePage/";
    /**
     * Each folder path ends with a slash, so a file name can be appended directly; for example
     * audioDir + "a.mp3" yields the audio folder followed by a.mp3. Concatenating the File uses
     * its toString(), which is its path.
     */
    String ROOT_DIR = Environment.getExternalStorageDirectory() + "/zmteacher/";
    String audioDir = Environment.getExternalStorageDirectory() + "/zmteacher/audio/";
    String screenshotDir = Environment.getExternalStorageDirectory() + "/zmteacher/screenshot/";

    String imagesDir = Environment.getExternalStorageDirectory()
            + "/zmteacher/images/";

    /**
     * Built from imagesDir rather than from the storage root, so it stays under whatever imagesDir
     * resolves to.
     */
    String doodleDir = imagesDir
            + "/doodle/";

    String isShowQuestionBankGuide = "is_show_question_bank_guide";
    String isShowCompositeQuestionGuide = "is_show_composite_question_guide";
    String questionBankFilters = "question_bank_filters";//题库的教材版本id
    String myQuestionBankFilters = "my_question_bank_filters";//我的题库的教材版本id
    String appSkinVersion = "app_skin_version";//皮肤版本
    String isShowNormalQuestionGuideOfCorrectHomework = "is_show_normal_question_guide_of_correct_homework";
    String isShowCompositeQuestionGuideOfCorrectHomework = "is_show_composite_question_guide_of_correct_homework";

    /**
     * 角色类型
     */
    String switchRoleType = "switch_role_type";

}
