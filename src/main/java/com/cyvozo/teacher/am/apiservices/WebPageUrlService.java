/*
 * Builds the URLs that the app's web container opens for practice, exam, wrong-question, homework,
 * evaluation and other H5 pages, and also returns a few fixed policy pages. Each static method
 * reads base addresses from UserSession.getConfig() and the signed-in user from
 * UserSession.getUser(), then joins a page path and query parameters into one string. Nothing is
 * cached, so every call reflects the current session. Several free-text values pass through
 * encodeStr before they are appended, while numeric ids are concatenated as they are. When a base
 * or user is missing, some methods return null and others an empty string, so callers must treat
 * both as "no page".
 */
package com.cyvozo.teacher.am.apiservices;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.cyvozo.lib.common.constants.ApiEndpoints;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.lib.common.util.StringUtils;
import com.cyvozo.lib.common.util.DateUtils;
import com.cyvozo.teacher.am.teaching_data.model.TeachingResourceRepo;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.utils.ZmCollegeUtils;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * Desc: 管理Web容器里的做题、批改等模块的url
 */

public class WebPageUrlService {

    /**
     * Form-encodes one query value as UTF-8, so spaces become '+' and reserved characters become
     * percent escapes. For example, "a b&c" becomes "a+b%26c", which stops a title from splitting
     * the query string.
     */
    private static String encodeStr(String data) {
        // A missing value stays null, so the caller appends "null" as it did before encoding.
        if (data == null) return null;
        // UTF-8 is a charset every Java platform must support, so the catch path is not expected
        // in practice. If it were taken, the value would be sent as an empty string.
        try {
            return URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Desc:天猫商城
     */
    public static String tianMaoShopUrl() {
        // The shop link needs both a configured base and a user token. If either is missing, the
        // method returns "" rather than null.
        String tianMaoUrl = UserSession.getConfig().getPointsMallUrl();
        User user = UserSession.getUser();
        if (user != null && !TextUtils.isEmpty(tianMaoUrl)) {
            return tianMaoUrl + "?platform=teacherapp&channel=teacher&token=" + user.getToken();
        }
        return "";
    }

    /**
     * Returns null when no proxy H5 base is configured. The unionId is appended without encoding.
     */
    public static String proxyresPageUrl(String unionId) {
        String proxyresUrlH5Url = UserSession.getConfig().getProxyresH5Url();
        if (proxyresUrlH5Url == null) {
            return null;
        }
        return proxyresUrlH5Url
                + "?mark=zmTeacher"
                + "&unionid=" + unionId;
    }

    /**
     * Resets the WebView cookie store for host so that it holds only this session's cookies, and
     * then flushes it. Any exception is printed and swallowed, so callers get no signal that it
     * failed.
     */
    public static void syncCookie(Context context, String host) {
        try {
            // CookieSyncManager must be created before getInstance() is used at the end of the
            // method, where its sync() is called.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptCookie(true);
            // Clearing comes before setting. Otherwise a token left from a previous login could
            // remain next to the new one.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            String versionCookie = "Api-Version=5.7.0;";
            // setCookie takes one cookie string per call, which is why version, platform and token
            // are set separately.
            cookieManager.setCookie(host, versionCookie);

            String platformCookie = "platform=AM;";
            cookieManager.setCookie(host, platformCookie);

            // The token cookie is written only for a user with a non-empty token. A signed-out
            // session therefore carries just the version and platform cookies.
            if (UserSession.getUser() != null
                    && !TextUtils.isEmpty(UserSession.getUser().getToken())) {
                String tokenCookie = "token=" + UserSession.getUser().getToken();
                cookieManager.setCookie(host, tokenCookie);
            }
            // Flushes the cookies set above to storage so the web page can read them.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Desc:未登记老师
     */
    public static String unRegisteredPageUrl() {
        // Returns null when either the teacher H5 base or the user is missing.
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (teacherH5Url != null && user != null) {
            // isJump becomes "1" in two cases: a part-time teacher whose entry state is
            // User.ENTRY, or a full-time teacher in any state other than User.NOT_REGISTERED.
            // Every other combination leaves "0".
            String isJump = "0";
            if (!user.getFullTime() && user.getTeacherEntryState() == User.ENTRY) {
                isJump = "1";
            }
            if (user.getFullTime() && user.getTeacherEntryState() != User.NOT_REGISTERED) {
                isJump = "1";
            }
            return teacherH5Url + "/indexInfo?token=" + user.getToken() + "&Api-Version=5.7.0"
                    + "&isJump=" + isJump + "&platform=AM";
        }
        return null;
    }

    /**
     * Desc:跳转错题本
     */
    public static String getWrongTitlePageUrl() {
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        // The teacher-certification base is joined to "errorBook" with no separator, so the
        // configured value must end with a slash. The same applies to the report, practice and
        // exam pages below.
        return UserSession.getConfig().getTeacherCertificationUrl() + "errorBook?userId=" + user.getUserId()
                + "&token=" + user.getToken() + "&teacherCertificate=" + user.isHasTeacherCertificate()
                + "&Api-Version=5.7.0";
    }

    public static String getTeacherLeavePageUrl() {
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        // Children-BU teachers get a separate leave-page base. A null base for the chosen branch
        // yields null.
        String urlBase = user.isChildrenBU() ? UserSession.getConfig().getChildTeacherLeaveH5Url()
                : UserSession.getConfig().getTeacherLeaveH5Url();
        if (urlBase == null) {
            return null;
        }
        return urlBase + "?teaId=" + user.getTeaId()
                + "&userId=" + user.getUserId()
                + "&token=" + user.getToken();
    }

    /**
     * Desc:跳转练习报告
     */
    public static String getChapterPracticeReportPageUrl(int exercisesType) {
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        // The exercisesType argument is sent as the chapterId parameter.
        return UserSession.getConfig().getTeacherCertificationUrl() + "report?chapterId=" + exercisesType
                + "&userId=" + user.getUserId()
                + "&token=" + user.getToken() + "&teacherCertificate=" + user.isHasTeacherCertificate()
                + "&Api-Version=5.7.0";
    }

    /**
     * Desc:跳转练习
     */
    public static String getChapterPracticePageUrl(@NonNull Integer examPaperId, Integer taskExamId) {
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        // phaseType comes from PhaseUtils at call time, not from an argument.
        String url = UserSession.getConfig().getTeacherCertificationUrl() + "practice?chapterId=" + examPaperId
                + "&userId=" + user.getUserId()
                + "&phaseType=" + PhaseUtils.getPhaseId()
                + "&token=" + user.getToken()
                + "&teacherCertificate=" + user.isHasTeacherCertificate()
                + "&Api-Version=5.7.0";
        // toid is added only when a task exam id is given, so plain chapter practice omits it.
        if (taskExamId != null) {
            url += "&toid=" + taskExamId;
        }
        return url;
    }

    /**
     * Desc:跳转随机考试
     */
    public static String getExamPracticePageUrl(int eiId, int epId, int isReal, int phase) {
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        // The page reads one of two flag names whose value is the stage name. For example, isReal
        // 1 with phase 1 gives "&real=primary", and isReal 0 with phase 2 gives
        // "&simulation=middle". Any isReal other than 1 counts as simulation, and any phase other
        // than 1 counts as middle.
        String type = "&simulation=";
        if (isReal == 1) {
            type = "&real=";
        }
        String typePhase = "middle";
        if (phase == 1) {
            typePhase = "primary";
        }
        return UserSession.getConfig().getTeacherCertificationUrl() + "examPractice?eiId=" + eiId
                + "&epId=" + epId + "&token=" + user.getToken() + type
                + typePhase + "&teacherCertificate=" + user.isHasTeacherCertificate()
                + "&Api-Version=5.7.0";
    }

    /**
     * Uses the same real/simulation and stage rule as getExamPracticePageUrl. Unlike the practice
     * page, the report also carries userId.
     */
    public static String getExamReport(int eiId, int epId, int isReal, int phase) {
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        String type = "&simulation=";
        if (isReal == 1) {
            type = "&real=";
        }
        String typePhase = "middle";
        if (phase == 1) {
            typePhase = "primary";
        }
        return UserSession.getConfig().getTeacherCertificationUrl() + "examReport?eiId=" + eiId
                + "&epId=" + epId + "&userId=" + user.getUserId()
                + "&token=" + user.getToken() + type
                + typePhase + "&teacherCertificate=" + user.isHasTeacherCertificate()
                + "&Api-Version=5.7.0";
    }

    /**
     * Desc:跳转错题
     */
    public static String getWrongQuestionBookUrl(int questionType, int id, String title, int dateRange) {
        // Works out the start date. dateRange 1 means seven days back and 2 means thirty days
        // back, both from the current time.
        final String exerParas;
        switch (dateRange) {
            case 1: {
                // The long literal makes the last multiply long. For example, 7*24*60*60 = 604800
                // fits in an int, and times 1000L gives 604,800,000 ms. Thirty days gives
                // 2,592,000 then 2,592,000,000 ms, which would not fit in an int.
                exerParas = DateUtils.getDateTimeFormat().format(new Date(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000l));
                break;
            }
            case 2: {
                exerParas = DateUtils.getDateTimeFormat().format(new Date(System.currentTimeMillis() - 30 * 24 * 60 * 60 * 1000l));
                break;
            }
            default: {
                exerParas = null;
                break;
            }
        }
        String url;
        String toupType;
        String dateParams;
        // questionType 0 selects the wrong-question page, keyed by knowledgeId, with a start date
        // and always an end date of now. Any other questionType selects the local page, keyed by
        // moduleId, with createTime only. A dateRange of 0 drops the start parameter in both
        // cases.
        if (questionType == 0) {
            url = "/wrongQuestionPage";
            toupType = "knowledgeId=";
            dateParams = (dateRange == 0) ? "" : ("&startDate=" + exerParas);
            dateParams += ("&endDate=" + DateUtils.getDateTimeFormat().format(new Date()));
        } else {
            url = "/localWrongQuestionPage";
            toupType = "moduleId=";
            dateParams = (dateRange == 0) ? "" : ("&createTime=" + exerParas);
        }
        // buType is "child" for the children BU and "oneToOne" otherwise.
        // getLocalTeachingQuestionUrl uses the same rule.
        String childParentType = UserRoleUtils.isChildrenBU() ? "child" : "oneToOne";
        return UserSession.getConfig().getTeacherH5Url() + url + "?token=" + UserSession.getUser().getToken()
                + "&buType=" + childParentType
                + "&Api-Version=5.7.0"
                + "&" + toupType + id + "&title=" + encodeStr(title) + dateParams;
    }

    /**
     * Desc:题库
     */
    public static String getQuestionBankPageUrl(boolean isWrong, int chapterId, String chapterName) {
        String answerH5Url = UserSession.getConfig().getAnswerH5Url();
        if (answerH5Url == null) {
            return null;
        }
        // isWrong chooses between the two answer pages. The answer base is joined to the path
        // directly, so it must end with a separator.
        return answerH5Url + (isWrong ? "myqb" : "questioBasket") + "?chapterId=" + chapterId
                + "&token=" + UserSession.getUser().getToken()
                + "&Api-Version=5.7.0"
                + "&chapterName=" + chapterName;
    }

    /**
     * Desc:跳转报告
     */
    public static String getStudyReportUrl(@NonNull String phaseUrl, @NonNull String grade) {
        String learningReportUrl = UserSession.getConfig().getLearningReportUrl();
        if (TextUtils.isEmpty(learningReportUrl)) {
            return "";
        }
        // phaseUrl is encoded into subjectName, while grade goes into encryptIds as given. An
        // empty report base yields "".
        return learningReportUrl + "?subjectName=" + encodeStr(phaseUrl) + "&encryptIds=" + grade
                + "&Api-Version=5.7.0";
    }

    /**
     * Desc:跳转知识点
     */
    public static String getExamPointUrl(int phase, @NonNull String type) {
        String examPointUrl = UserSession.getConfig().getExamPointUrl();
        if (TextUtils.isEmpty(examPointUrl)) {
            return "";
        }
        // The phase number is passed as chapterId and the encoded type as title.
        return examPointUrl + "?chapterId=" + phase + "&title=" + encodeStr(type);
    }

    /**
     * Desc:跳转检测和训练
     */
    public static String getTrainAndCheckPageUrl(int videoId, int isFinish) {
        String answerH5Url = UserSession.getConfig().getAnswerH5Url();
        User user = UserSession.getUser();
        if (answerH5Url == null || user == null) {
            return null;
        }
        // Returns null unless both the answer base and the user exist. isFinish is passed through
        // as a number.
        return answerH5Url + "advance?token=" + user.getToken()
                + "&Api-Version=5.7.0"
                + "&videoId=" + videoId
                + "&isFinish=" + isFinish;
    }


    /**
     * Desc:课堂提问
     */
    public static String getClassRoomQuestioningPageUrl(int videoId) {
        String classRoomQuestioningH5Url = UserSession.getConfig().getClassRoomQuestioningH5Url();
        // Both the base and a token are required. initQuestionId is always sent with an empty
        // value.
        String token = UserSession.getUser() != null ? UserSession.getUser().getToken() : null;
        if (classRoomQuestioningH5Url == null || token == null) {
            return null;
        }
        return classRoomQuestioningH5Url
                + "?videoId=" + videoId
                + "&initQuestionId="
                + "&token=" + UserSession.getUser().getToken()
                + "&Api-Version=5.7.0";
    }

    /**
     * Desc:教师个人介绍页面
     */
    public static String getPersonalIntroductionUrl() {
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (teacherH5Url == null || user == null) {
            return null;
        }
        // Returns null when either the teacher H5 base or the user is missing.
        return teacherH5Url + "/introduce"
                + "?token=" + user.getToken()
                + "&Api-Version=5.7.0" + "&platform=AM";
    }

    /**
     * Desc:跳转周排课网页
     */
    public static String getStudentCourseCalendarPageUrl(int stuId, String stuName, String subclassBeginDate, boolean isPrepare) {
        String studentCourseCalendarH5Url = UserSession.getConfig().getStudentCourseCalendarH5Url();
        User user = UserSession.getUser();
        if (studentCourseCalendarH5Url == null || user == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // stuName is appended as given, without encoding.
        sb.append(studentCourseCalendarH5Url).append("?token=").append(user.getToken()).append("&Api-Version=5.7.0").append("&platform=AM")
                .append("&stuId=").append(stuId).append("&stuName=").append(stuName);

        if (!TextUtils.isEmpty(subclassBeginDate)) {
            // Keeps only the text before the first space, typically the date part of a date-time.
            // A string of only spaces splits into an empty array, which the length check turns
            // into no time parameter.
            String[] bdrr = subclassBeginDate.split(" ");
            if (bdrr.length > 0) {
                sb.append("&time=").append(bdrr[0]);
            }
        }
        // inApp=true is added only when isPrepare is set.
        if (isPrepare) {
            sb.append("&inApp=true");
        }
        return sb.toString();
    }

    /**
     * Desc:打卡页面
     */
    public static String getStudyCheckInUrl(boolean isDeitel, int studentId, String everyDayPunchCardIds) {
        String h5Url = UserSession.getConfig().getTeacherH5Url();
        // isDeitel chooses the detail page, keyed by the card ids string, or the list page, where
        // the studentId argument is sent as taskId.
        if (isDeitel) {
            return h5Url + "/punchCardDetail?token="+UserSession.getUser().getToken()
                    +"&Api-Version=5.7.0"+"&platform=AM"
                    +"&everyDayPunchCardIds="+everyDayPunchCardIds;
        } else {
            return h5Url + "/punchCardList?token="+UserSession.getUser().getToken()
                    +"&Api-Version=5.7.0"+"&platform=AM"
                    +"&taskId="+studentId;
        }
    }

    /**
     * Desc:打卡成功分享
     */
    public static String CreateClockInSuccessShare(int id){
        String shareUrl = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (shareUrl != null && user != null) {
            // Returns "" rather than null when the base or the user is missing.
            return shareUrl + "/webToWeapp?token=" + user.getToken() + "&Api-Version=5.7.0" + "&platform=AM" + "&taskId=" + id;
        }
        return "";
    }

    /**
     * Desc:课后题库页面
     */
    public static String getAfterClassQuestionUrl() {
        String H5URL = UserSession.getConfig().getAfterClassQuestionUrl();
        // An empty after-class base yields "". Otherwise the token and platform are appended.
        return TextUtils.isEmpty(H5URL)?"":H5URL+"?token=" + UserSession.getUser().getToken() + "&platform=3";
    }


    /**
     * Desc:随堂评价
     */
    public static String getEvaluateClassTeacherEnterUrl(Context context) {
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (teacherH5Url != null && user != null) {
            String enterPageUrl;
            // 首次进入时展示评价规则页
            if (SpHelper.getBoolean(context, "is_enter_evaluate_class_teacher_rule_page", true)){
                enterPageUrl = teacherH5Url + "/evaluationRule" + "?";
                SpHelper.putBoolean(context, "is_enter_evaluate_class_teacher_rule_page", false);
            }else{
                enterPageUrl = teacherH5Url + "/selectTeacher" + "?";
            }
            // teaType=childTeacher is appended only for children-BU users. Other users get no
            // teaType parameter.
            return enterPageUrl + "token=" + user.getToken() + "&Api-Version=5.7.0"
                    + "&platform=AM"
                    + "&from=personal"
                    + ((user.isChildrenBU())?"&teaType=childTeacher":"");
        }
        return null;
    }

    /**
     * Desc:随堂评价
     */
    public static String EvaluateClassTeacherUrl(int msgId, int fromNotice) {
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (teacherH5Url != null && user != null) {
            // The fromNotice argument is sent as studentId. The message id identifies the
            // evaluation.
            return teacherH5Url + "/evaluation"
                    + "?token=" + user.getToken() + "&Api-Version=5.7.0" + "&platform=AM"
                    + "&from=newsList&msgId=" + msgId + "&studentId=" + fromNotice
                    + ((user.isChildrenBU())?"&teaType=childTeacher":"");
        }
        return null;
    }

    /**
     * Desc:获取日常资讯页面路径
     */
    public static String getDailyOrNewsDetailUrl(int humanId, int boardType) {
        String url ;
        // Delegates URL building entirely to ZmCollegeUtils.buildCommonInfoUrl.
        url = ZmCollegeUtils.buildCommonInfoUrl(humanId,boardType);
        return url;
    }

    /**
     * Desc:获取每日一练链接地址
     */
    public static String dailyPracticeUrl(boolean toReport) {
        User user = UserSession.getUser();
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        if (TextUtils.isEmpty(teacherH5Url)) {
            return "";
        }
        // subject is the encoded first grade-and-subject value from TeachingResourceRepo. toReport
        // is rendered as "true" or "false", and isKid as 1 or 0 depending on the user's BU.
        return teacherH5Url + "/everyDayPractice?token=" + user.getToken()
                + "&Api-Version=5.7.0&platform=AM"
                + "&subject=" + encodeStr(TeachingResourceRepo.INSTANCE.firstGradeAndSubject())
                + "&toReport=" + toReport
                + "&isKid=" + (user.isChildrenBU() ? 1 : 0);
    }

    /**
     * Desc:获取勋章链接地址
     */
    public static String getMedalListUrl(int bbsUserId) {
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (user != null && !TextUtils.isEmpty(teacherH5Url)) {
            return teacherH5Url + "/medal?bbsUserId=" + bbsUserId
                    + "&token=" + user.getToken()
                    + "&Api-Version=5.7.0&platform=AM";
        }
        return "";
    }

    public static String getFreeTimeUrl() {
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (user != null && !TextUtils.isEmpty(teacherH5Url)) {
            // This page carries no token, only teaType: 1 for full-time teachers and 0 otherwise.
            return teacherH5Url + "/freeTime?teaType=" + (user.getFullTime() ? 1 : 0);
        }
        return "";
    }

    public static String getLocalTeachingQuestionUrl(int cityId, String phaseCode, int moduleId, int allPracticed) {
        String buType = UserRoleUtils.isChildrenBU() ? "child" : "oneToOne";
        // Built without checking the config or the user. The phaseCode is added as given.
        return UserSession.getConfig().getTeacherH5Url() + "/localQuestion?moduleId=" + moduleId
                + "&phaseCode=" + phaseCode
                + "&cityId=" + cityId
                + "&buType=" + buType
                + "&allPracticed=" + allPracticed
                + "&token=" + UserSession.getUser().getToken()
                + "&Api-Version=5.7.0";
    }

    /**
     * Desc:学生分析页面
     */
    public static String studentAnalysisUrl() {
        String afterclassTeacherUrl = UserSession.getConfig().getAfterclassTeacherUrl();
        if (TextUtils.isEmpty(afterclassTeacherUrl)) {
            return "";
        }
        // An empty after-class base yields "". The page path is joined with a leading slash.
        return afterclassTeacherUrl + "/student_analysis" + "?token="
                + UserSession.getUser().getToken() + "&Api-Version=5.7.0"
                + "&platform=AM";
    }

    /**
     * Desc:考试分析页面
     */
    public static String achievementAnalysisUrl(Integer studentId, String paperSubject) {
        // Returns null when the user, the token, the student id or the subject is missing. Only
        // then is the absolute teacher API base used.
        User user = UserSession.getUser();
        if (user == null
                || TextUtils.isEmpty(user.getToken())
                || studentId == null
                || TextUtils.isEmpty(paperSubject)) {
            return null;
        }
        // paperSubject is encoded with StringUtils.encode rather than encodeStr.
        return ApiEndpoints.getTeacherApiBaseUrl()  + "page/analysis"
                + "?studentId=" + studentId
                + "&paperSubject=" + StringUtils.encode(paperSubject)
                + "&Api-Version=5.7.0"
                + "&token=" + UserSession.getUser().getToken()
                + "&platform=AM";
    }

    /**
     * Desc:题库列表
     */
    public static String QuestionsBankListUrl(boolean isBasket,
                                              int type,
                                              Integer moduleId,
                                              String title,
                                              int source,
                                              String sourceName,
                                              String storedList,
                                              Integer questionBankType) {
        String requestUrl = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (requestUrl == null || user == null) {
            return "";
        }
        // isBasket chooses the basket list page. The page name already ends with '?', so the first
        // parameter follows without '&'.
        String pageType = isBasket ? "/quesPoolListBasket?" : "/quesPoolList?";
        // Each optional parameter is added only when present: id for a module, encoded listTitle
        // and pracTitle, the raw idList, and statusDuringEntry for a bank type. The type, fromType
        // and isKid parameters are always present.
        return requestUrl + pageType
                + "token=" + user.getToken() + "&Api-Version=5.7.0"
                + "&platform=AM"
                + "&type=" + type
                + (moduleId != null ? "&id=" + moduleId : "")
                + ((!TextUtils.isEmpty(title)) ? "&listTitle=" + encodeStr(title) : "")
                + "&fromType=" + source
                + ((!TextUtils.isEmpty(sourceName)) ? "&pracTitle=" + encodeStr(sourceName) : "")
                + (!TextUtils.isEmpty(storedList) ? "&idList=" + storedList : "")
                + ((questionBankType != null) ? "&statusDuringEntry=" + questionBankType : "")
                +"&isKid="+(user.isChildrenBU()?1:0);
    }

    /**
     * Desc:题库练习
     */
    public static String QuestionBankPracticeUrl(int type,
                                                 int source,
                                                 String sourceTypeName,
                                                 Integer phase,
                                                 Integer level,
                                                 Integer subjectCode) {
        String requestUrl = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (requestUrl == null || user == null) {
            return "";
        }
        // Optional phase, grade and subject ids are appended only when non-null. pracTitle is
        // encoded and added only when it is non-empty.
        return requestUrl + "/quesPoolPracIndex?"
                + "token=" + user.getToken() + "&Api-Version=5.7.0"
                + "&platform=AM"
                + "&type=" + type
                + "&fromType=" + source
                + ((!TextUtils.isEmpty(sourceTypeName)) ? "&pracTitle=" + encodeStr(sourceTypeName):"")
                + ((phase != null) ? "&phaseId=" + phase : "")
                + ((level != null) ? "&gradeId=" + level : "")
                + ((subjectCode != null) ? "&subjectId=" + subjectCode : "");
    }

    /**
     * Returns null when the user, the issue-tracker base or the mobile number is missing.
     */
    public static String getIssueTrackerPageUrl() {
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        String issueTrackerH5Url = UserSession.getConfig().getIssuetrackerH5Url();
        if (issueTrackerH5Url == null) {
            return null;
        }
        String mobile =user.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            return null;
        }
        // Keeps the last four characters of the mobile number, which are sent after the user id
        // and a colon, as in "<userId>:<last4>".
        String mobileLast4 = mobile.substring(mobile.length() - 4);
        return issueTrackerH5Url + "/?userId=" + user.getUserId() + ":" + mobileLast4 + "&clientType=" + "teacher";
    }

    /**
     * Requires both the arrange-homework base and a user token, and returns null otherwise.
     */
    public static String getArrangeHomeworkPageUrl(long lessonId,int subclassStudetId, String knowledgeId, boolean isEdit, String homeWorkId) {
        String url = UserSession.getConfig().getArrangeHomeworkH5Url();
        String token = null;
        if (UserSession.getUser() != null) {
            token = UserSession.getUser().getToken();
        }
        if (url == null || token == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
                // The subclass-student id is sent as id, and the knowledgeId argument as
                // knowledgeName.
                sb.append(url).append("?id=").append(subclassStudetId)
                .append("&lessonId=").append(lessonId)
                .append("&knowledgeName=").append(knowledgeId);

        // Editing adds isReplace=true. A non-empty homework id adds oldId, so a replacement can
        // refer to the old homework.
        if (isEdit){
            sb.append("&isReplace=").append(true);
        }
        if (!TextUtils.isEmpty(homeWorkId)){
            sb.append("&oldId=").append(homeWorkId);
        }

        // The token and version are appended last, after all the optional parameters.
        sb.append("&token=").append(token).append("&Api-Version=").append("5.7.0");
        return sb.toString();
    }

    public static String getCorrectHomeworkPageUrl(int id) {
        String url = UserSession.getConfig().getHomeworkH5BaseUrl();
        if (url == null) {
            return null;
        }
        // Returns null only when the homework base is missing. The id goes into the correction
        // page query.
        return url + "/newCorrectHomework?id=" + id + "&equipmentType=3&token=" + UserSession.getUser().getToken() + "&Api-Version=5.7.0";
    }

    /**
     * Desc: 话题分享
     */
    public static String getTopicShareUrl(String id) {
        String shareDetailH5Url = UserSession.getConfig().getTopicDetailShareH5Url();
        if (UserSession.getUser() == null || TextUtils.isEmpty(id)
                || TextUtils.isEmpty(shareDetailH5Url)) {
            return "";
        }
        // The id is appended directly to the share base as a path segment, before the query. The
        // share link carries no token.
        return shareDetailH5Url + id
                + "?from=share" + "&Api-Version=5.7.0"
                + "&platform=AM";
    }

    /**
     * Desc:信息确认页面
     */
    public static String entryInformationUrl() {
        // This is the one method here that checks for a missing config before reading from it. It
        // returns null on an empty certification base.
        if (UserSession.getConfig() == null || TextUtils.isEmpty(UserSession.getConfig().getTeacherCertificationUrl())) {
            return null;
        }
        String url = UserSession.getConfig().getTeacherCertificationUrl() + "basicInfo";
        User user = UserSession.getUser();
        if (user == null) {
            return null;
        }
        return url + "?"
                + "token=" + user.getToken() + "&Api-Version=5.7.0"
                + "&platform=AM";
    }

    /**
     * Desc:h5跳转试卷预览
     */
    public static String examPaperPreviewUrl(boolean subjectiveOrObjective_, int type, String examName, Integer countKey, boolean isResource) {
        String requestUrl = UserSession.getConfig().getTeacherH5Url();
        User user = UserSession.getUser();
        if (requestUrl == null || user == null) {

            return "";
        }
        // The boolean chooses the basket preview page or the plain one. The type argument is sent
        // as examPaperId, and countKey, when non-null, as type.
        String pageParam = subjectiveOrObjective_ ? "/paperPracticeBasket?" : "/paperPractice?";
        return requestUrl + pageParam + "token=" + user.getToken() + "&Api-Version=5.7.0"
                + "&platform=AM" + "&examPaperId=" + type
                + ((!TextUtils.isEmpty(examName)) ? "&examName=" + encodeStr(examName) : "")
                + ((countKey!=null) ? "&type=" + countKey  : "")
                + (isResource?"&isResource=true":"");
    }

    public static String customHomeworkUrl(Long lessonId, Integer homeworkId, Integer examPaperId, String homeworkName, boolean isResource) {
        User user = UserSession.getUser();
        if (user == null) {
            return "";
        }
        // The teacher H5 base is read without checking it. Only the user is required to continue.
        String teacherH5Url = UserSession.getConfig().getTeacherH5Url();
        // homeworkName is encoded. Each id is added only when non-null.
        return teacherH5Url + "/standardHomework?homeworkName=" + encodeStr(homeworkName)
                + (lessonId != null ? "&lessonId=" + lessonId : "")
                + (homeworkId != null ? "&homeworkId=" + homeworkId : "")
                + (examPaperId != null ? "&examPaperId=" + examPaperId : "")
                + "&token=" + user.getToken() + "&Api-Version=5.7.0"
                + "&platform=AM"
                + (isResource ? "&isResource=true" : "");
    }

    /**
     * Desc:我的预布置或在线考试链接
     */
    public static String homeworkUrl(boolean ispreparing, boolean isLink, int taskId, String examName, boolean isResource) {
        String url = "";
        User user = UserSession.getUser();
        if (user == null) {
            return url;
        }
        // A preparing task reuses the plain paper-preview URL with the task id as the paper id and
        // no count key, and then adds isPreparing. A task that is not preparing opens the standard
        // homework page, keyed by homeworkId.
        if (ispreparing){
            url = examPaperPreviewUrl(false, taskId, examName, null, isResource) + "&isPreparing=true";
            if (isResource) {
                url += "&isResource=true";
            }
        }else {
            // Here the encoded exam name is sent as homeworkName.
            url = UserSession.getConfig().getTeacherH5Url() +  "/standardHomework?homeworkId=" + taskId
                    + "&homeworkName=" + encodeStr(examName)
                    + "&token=" + user.getToken() + "&Api-Version=5.7.0"
                    + "&platform=AM";
        }
        return url;
    }

    /**
     * Returns a fixed string that is not read from the session config.
     */
    public static String privacyPolicyUrl(){
        return "https://static.edu-platform.example/protocol.html";
    }


    /**
     * Returns a fixed string that is not read from the session config.
     */
    public static String serviceAgreement() {
        return "https://www.edu-platform.example/service-agreement.html";
    }

    /**
     * Returns a fixed string that is not read from the session config.
     */
    public static String privacyAgreement() {
        return "https://www.edu-platform.example/privacy-agreement.html";
    }
}
