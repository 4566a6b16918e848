/*
 * Chooses which server hosts the teacher app talks to and holds the relative request paths used
 * with them. The teacher API and gateway getters check the zm.backend system property first, then
 * fall back to EnvHelper.getEnv(). The chat and live preview getters check three things in turn:
 * whether this is a release environment, the manually set envName, and then
 * EnvHelper.getBuildEnv(). The API and gateway getters always return URLs ending in a slash, and
 * most path constants begin with 'v1/', so joining the two yields one separator. All members are
 * static, and envName is the only field that is not final.
 */
package com.cyvozo.lib.common.constants;

import android.text.TextUtils;

import com.cyvozo.lib.common.util.EnvHelper;

/**
 * Holds only static members, so everything is reached through the class and no instance state is
 * ever involved.
 */
public class ApiEndpoints {

    /**
     * Manual environment override read only by getChatPageUrl and getPreviewUrl, on every call.
     * Empty means no override, and because TextUtils.isEmpty treats null the same way, null also
     * means no override. The values those getters match are 'teacher_env_test', 'teacher_env_dev'
     * and 'teacher_env_uat'; any other non-empty value selects release pages. It is ignored
     * whenever EnvHelper.isReleaseEnv() is true, and it never affects the API host, the gateway
     * host, getEnvLevel or getWechatProxyUrl.
     */
    public static String envName = "";

    private static final String ipHostUrl = "http://203.0.113.10";
    /**
     * Ends in a slash, so a relative path can be appended without adding a separator.
     */
    public static final String slidesBaseUrl = "http://chat-slides.example/";
    /**
     * These three image addresses are fixed, and no getter here switches them by environment, so
     * every build uses the same images.
     */
    public static final String bbsAvatarImageUrl = "https://bbs-images.example/8d6ab368e96440d4aba0e12b88664a8a.jpg"; //bbs
    public static final String bbsImageUrlA = "https://bbs-images.example/192e5785e23d4559b4b02a7fd1866116.jpg"; //bbs
    public static final String bbsImageUrlB = "https://bbs-images.example/706a9c5f6c644750b46e691372820030.jpg"; //bbs

    /**
     * Gateway hosts chosen by getAppGatewayBaseUrl. Each ends in a slash so a path starting with
     * 'v1/' can follow directly. There is no dev gateway constant, so the dev environment resolves
     * to the test host.
     */
    private static final String appGatewayTestUrl = "https://app-gateway-test.example/"; //测试环境 app-gateway
    private static final String appGatewayUatUrl = "https://app-gateway-uat.example/"; //uat环境 app-gateway
    private static final String appGatewayReleaseUrl = "https://app-gateway.example/"; //线上环境 app-gateway
    private static final String appGatewayTestMirrorUrl = "https://app-gateway-test.example/"; //测试环境镜像 app-gateway

    private static final String userBehaviorLogUrl = "http://behavior-log.example"; // 行为日志
    /**
     * These two log paths begin with a slash, unlike the 'v1/' request paths below, which rely on
     * the base URL supplying it.
     */
    public static final String presetDataLogPath = "/log/teacherAppPresetData"; // 事件预置数据
    public static final String teacherAndroidLogPath = "/log/teacher_android"; // 事件log

    /**
     * Setting "zm.backend" (a system property, e.g. http://127.0.0.1:8080/) points the teacher API
     * and the gateway at that server instead of the environment's hosts; runs and tests use it.
     */
    private static String localBackend() {
        // System.getProperty returns the current value each time, so changing the property at
        // runtime takes effect on the next lookup. Each caller invokes this method twice, once to
        // test for null and once to return the value, so the property is read twice per call.
        String url = System.getProperty("zm.backend");
        return TextUtils.isEmpty(url) ? null : url.endsWith("/") ? url : url + "/";
    }

    //get the base url of the teacher api
    public static String getTeacherApiBaseUrl() {
        // The override wins over every environment, release included, so a set zm.backend sends
        // teacher API traffic to that host whatever EnvHelper reports.
        if (localBackend() != null) {
            return localBackend();
        }

        // Only RELEASE, UAT and DEV have hosts of their own. Any other value from
        // EnvHelper.getEnv() reaches the default branch and gets the test host.
        switch (EnvHelper.getEnv()) {
            case RELEASE:
                return teacherApiReleaseUrl;
            case UAT:
                return teacherApiUatUrl;
            case DEV:
                return teacherApiDevUrl;

            // Covers the test environment and any enum constant not listed above. A new
            // environment added to EnvHelper lands here until it gets a case.
            default:
                return teacherApiTestUrl;
        }

    }

    /**
     * Follows the same order as getTeacherApiBaseUrl. When zm.backend is set, the gateway and the
     * teacher API both point at that one host, so the local server has to answer both sets of
     * paths.
     */
    public static String getAppGatewayBaseUrl() {
        if (localBackend() != null) {
            return localBackend();
        }
        // This switch has no DEV case, unlike the teacher API switch. A dev environment therefore
        // pairs the dev teacher API host with the test gateway.
        switch (EnvHelper.getEnv()) {
            case RELEASE:
                return appGatewayReleaseUrl;
            case UAT:
                return appGatewayUatUrl;
            default:
                return appGatewayTestUrl;
        }
    }

    /**
     * These hosts are declared below the method that reads them. This works because a method body
     * may use any static field of its class regardless of declaration order.
     */
    private static final String teacherApiReleaseUrl = "https://teacher-api.example/"; //线上环境 teacherApi
    private static final String teacherApiTestUrl = "http://teacher-api-test.example/"; //测试环境 teacherApi
    private static final String teacherApiUatUrl = "http://teacher-api-uat.example/"; //UAT环境 teacherApi
    private static final String teacherApiDevUrl = "http://teacher-api-dev.example/"; //开发环境 teacherApi

    /*
    老师课程安排页
     */
    public static String getChatPageUrl() {
        // The release check comes first, so in a release environment envName is never read. Next
        // comes envName, and last EnvHelper.getBuildEnv(). Example: not release, with envName
        // 'teacher_env_uat', returns the UAT page. Not release, with envName empty and a UAT
        // build, also returns the UAT page.
        if (EnvHelper.isReleaseEnv()) {
            //如果是线上环境，直接返回线上地址
            return chatFreeTimeUrl;
        }
        //如果时手动修改了环境，请直接返回对应环境的地址
        if (!TextUtils.isEmpty(envName)) {
            //本地手动修改了环境，则返回手动设置环境对应的地址
            switch (envName) {
                case "teacher_env_test":
                    //测试环境
                    return chatTestFreeTimeUrl;
                case "teacher_env_dev":
                    //开发环境使用测试环境的老师课程安排页地址
                    return chatTestFreeTimeUrl;
                case "teacher_env_uat":
                    //uat环境
                    return chatUatFreeTimeUrl;
                // Any non-empty envName that matches none of the three cases above lands here. It
                // returns the release page even though the release check above was false.
                default:
                    //默认线上环境
                    return chatFreeTimeUrl;
            }
        }
        //跟随环境分支，返回对应环境的地址
        switch (EnvHelper.getBuildEnv()) {
            // This tier reads getBuildEnv(), a separate EnvHelper call from the getEnv() used by
            // the API and gateway getters. Nothing here ties the two results together.
            case RELEASE:
                //如果是线上环境，直接返回线上地址
                return chatFreeTimeUrl;
            case UAT:
                //uat环境
                return chatUatFreeTimeUrl;
            // DEV and every other build value reach the test page, the same page the
            // 'teacher_env_dev' override gives.
            default:
                //测试环境
                return chatTestFreeTimeUrl;
        }
    }

    /**
     * Each URL ends in 'teacherId=' with no value, so the result is completed by appending a
     * teacher id. Test and dev share one page.
     */
    private static final String chatFreeTimeUrl = "https://chat.example/freetime.html?teacherId="; //线上
    private static final String chatTestFreeTimeUrl = "https://chat-test.example/freetime.html?teacherId="; // 测试、开发环境
    private static final String chatUatFreeTimeUrl = "https://chat-uat.example/freetime.html?teacherId="; // uat环境

    /**
     * 问题追踪
     */
    public static final String issueTrackerTestUrl = "https://issuetracker-test.example/?userId=";

    /**
     * Like the test variant above, this ends in 'userId=' awaiting a value. No method here chooses
     * between the two, so whoever uses them picks one.
     */
    public static final String issueTrackerUrl = "https://issuetracker.example/?userId=";

    /**
     * getWechatProxyUrl has only two outcomes. Every non-release environment, UAT and dev
     * included, gets the test proxy.
     */
    private static final String wechatTuiTestProxyUrl = "http://wechat-proxy-test.example/page/proxy"; //微信推送测试环境
    private static final String wechatTeacherProxyUrl = "http://wechat-proxy.example/page/proxy"; //微信推送线上环境

    /**
     * 环境等级，0为测试环境，1为预发布环境，2为线上环境
     *
     * @return
     */
    public static int getEnvLevel() {
        // Reads getEnv(), not getBuildEnv(), and ignores both envName and zm.backend. A level of 2
        // can therefore coexist with a local override host. DEV and any unlisted value give 0, so
        // dev cannot be told apart from test by this number.
        switch (EnvHelper.getEnv()) {
            case UAT:
                return 1;
            case RELEASE:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Standard preview pages. Each URL already carries a query string, so any extra parameter must
     * be joined with '&', not '?'.
     */
    private static final String livePreviewUrl = "http://live.example?device=mobile&role=teacher&usage=preview"; //线上 直播页
    private static final String liveTestPreviewUrl = "http://live-test.example?device=mobile&role=teacher&usage=preview"; //测试 直播页
    private static final String liveUatPreviewUrl = "https://live-uat.example?device=mobile&role=teacher&usage=preview"; //uat 直播页

    /**
     * Returned by getPreviewUrl when isVScreenLesson is true. They carry the same query parameters
     * as the standard pages, so only the host changes.
     */
    private static final String liveVTestPreviewUrl = "https://live-v-test.example?device=mobile&role=teacher&usage=preview"; //视屏直播 测试 直播页
    private static final String liveVUatPreviewUrl = "https://live-v-uat.example?device=mobile&role=teacher&usage=preview"; //视屏直播 uat 直播页
    private static final String liveVPreviewUrl = "https://live-v.example?device=mobile&role=teacher&usage=preview";//视屏直播 线上 直播页
    /**
     * @param isVScreenLesson 是否在线小班课直播页面，
     * @return 对应环境的直播页地址
     */
    public static String getPreviewUrl(boolean isVScreenLesson) {
        // Uses the same three-tier order as getChatPageUrl, and the flag picks between the two
        // page families at every tier. Example: not release, envName 'teacher_env_dev',
        // isVScreenLesson true, returns liveVTestPreviewUrl.
        if (EnvHelper.isReleaseEnv()) {
            //如果是线上环境，直接返回线上地址
            return isVScreenLesson ? liveVPreviewUrl : livePreviewUrl;
        }
        //如果手动修改了环境，请直接返回对应环境的地址
        if (!TextUtils.isEmpty(envName)) {
            //手动修改了环境，则返回手动设置环境对应的地址
            switch (envName) {
                case "teacher_env_uat":
                    //uat环境
                    return isVScreenLesson ? liveVUatPreviewUrl : liveUatPreviewUrl;
                case "teacher_env_test":
                    //测试环境
                    return isVScreenLesson ? liveVTestPreviewUrl : liveTestPreviewUrl;
                case "teacher_env_dev":
                    //开发环境使用测试环境的上课直播页地址
                    return isVScreenLesson ? liveVTestPreviewUrl : liveTestPreviewUrl;
                // A non-empty envName that matches no case returns release pages here too, just as
                // in getChatPageUrl.
                default:
                    //默认线上环境
                    return isVScreenLesson ? liveVPreviewUrl : livePreviewUrl;
            }
        }

        //跟随环境分支，返回对应环境的地址
        switch (EnvHelper.getBuildEnv()) {
            case RELEASE:
                return isVScreenLesson ? liveVPreviewUrl : livePreviewUrl;
            case UAT:
                return isVScreenLesson ? liveVUatPreviewUrl : liveUatPreviewUrl;
            // DEV and unlisted build values fall back to the test pages of whichever family the
            // flag selects.
            default:
                return isVScreenLesson ? liveVTestPreviewUrl : liveTestPreviewUrl;
        }
    }

    /**
     * 注册使用
     */
    public static final String teacherRegisterUrl = "http://www.tutoring.example/mobile/teacher-register?from=";
    /**
     * Ends in 'from=' awaiting a value, like teacherRegisterUrl above, but also fixes
     * wechat_account. Appending the source value completes the query.
     */
    public static final String teacherRegisterForumUrl = "http://www.tutoring.example/mobile/teacher-register?wechat_account=teacher_forum&from=";
    /**
     * Same page and wechat_account as the variant above, but with no from parameter, so the string
     * is complete as it stands. Anything appended must start with '&'.
     */
    public static final String teacherRegisterWechatUrl = "http://www.tutoring.example/mobile/teacher-register?wechat_account=teacher_forum";
    /**
     * Uses a different host from the three registration URLs above, and no getter switches it by
     * environment.
     */
    public static final String teacherRegisterV2TestUrl = "http://www-v2-test.example/mobile/teacher-register?wechat_account=teacher_forum";

    /**
     * Decides on EnvHelper.isReleaseEnv() alone. Neither envName nor zm.backend is read, so a
     * manual override does not move the proxy.
     */
    public static String getWechatProxyUrl() {
        if (!EnvHelper.isReleaseEnv()) {
            return wechatTuiTestProxyUrl;
        } else {
            return wechatTeacherProxyUrl;
        }
    }

    /**
     * 版本更新
     */
    public static final String checkUpdatePath = "v1/teacherApp/app/autoupdate/checkUpdate";

    /**
     * 提交补贴提现
     */
    public static final String submitSubsidyPath = "v1/teacherApp/app/salary/submitSubsidy";

    /**
     * 老师查询补贴提现记录列表
     */
    public static final String subsidyListPath = "v1/teacherApp/app/salary/getSubsidyList";

    /**
     * 获取老师的课时费信息
     */
    public static final String mySalaryPath = "v1/teacherApp/app/salary/mySalary";

    /**
     * 老师撤销课时费异议申诉
     */
    public static final String revokeSalaryComplainPath = "v1/teacherApp/app/salary/revokeSalaryComplain";

    /**
     * 老师查询课时费明细信息
     */
    public static final String salaryDetailPath = "v1/teacherApp/app/salary/salaryDetail";

    /**
     * 老师查询课时费异议申诉信息
     */
    public static final String salaryComplainDetailPath = "v1/teacherApp/app/salary/salaryComplainDetail";

    /**
     * 删除已提交的补贴提现记录
     */
    public static final String deleteSubmittedSubsidyPath = "v1/teacherApp/app/salary/deleteSubmittedSubsidy";

    /**
     * 老师提出课时费异议申诉
     */
    public static final String submitSalaryComplainPath = "v1/teacherApp/app/salary/submitSalaryComplain";

    /**
     * 推荐作业列表
     */
    public static final String recommendListHomeworkPath = "v1/teacherApp/app/homework/getRecommendList";

    /**
     * 查询学生作业列表
     */
    public static final String findTeacherStudentHwListPath = "v1/teacherApp/app/homework/center/findTeacherStudentHwList";

    /**
     * 替换作业
     */
    public static final String replaceHomeworkPath = "v1/teacherApp/app/homework/replaceHomework";

    /**
     * 更新课时知识点
     */
    public static final String updateLessonKnowledgePath = "v1/teacherApp/app/lesson/updateLessonKnowledge";

    /**
     * 获取上次课时知识点
     */
    public static final String lastLessonKnowledgePath = "v1/teacherApp/app/lesson/getLastLessonKnowledge";

    /**
     * 课时总结分页
     */
    public static final String lessonSummaryPagePath = "v1/teacherApp/app/lessonSummary/getLessonSummaryPage";

    /**
     * 获取课时总结
     */
    public static final String lessonSummaryPath = "v1/teacherApp/api/course/getLessonSummary";

    /**
     * 获取报告模板
     */
    public static final String reportTemplatePath = "v1/teacherApp/app/lessonSummary/getReportTemplate";

    /**
     * 课时总结参数
     */
    public static final String lessonSummaryParamPath = "v1/teacherApp/app/lessonSummary/getLessonSummaryParam";

    /**
     * 取消打卡任务
     */
    public static final String cancelStudyTaskPath = "v1/teacherApp/app/studyCheckIn/cancelTask";

    /**
     * 老师课时详情
     */
    public static final String lessonDetailsPath = "v1/teacherApp/app/lesson/details";

    /**
     * 老师课时取消,换课
     */
    public static final String adjustLessonPath = "v1/teacherApp/app/lesson/adjustLesson";

    /**
     * 获取已占用的时间段
     */
    public static final String occupiedRangesPath = "v1/teacherApp/app/course/getOccupiedRanges";

    /**
     * 获取我的信息
     */
    public static final String myInfoPath = "v1/teacherApp/app/myInfo/getMyInfo";

    /**
     * 科目列表
     */
    public static final String subjectPath = "v1/teacherApp/api/course/getSubject";

    /**
     * 兼职老师是否存在请假
     */
    public static final String existPartTimeCancelPath = "v1/teacherApp/app/freeCancel/existPartTimeCancel";

    /**
     * 兼职老师请假时间
     */
    public static final String partTimeCancelTimePath = "v1/teacherApp/app/freeCancel/getPartTimeTeaCancelTime";

    /**
     * 兼职老师课时列表
     */
    public static final String partTimeLessonPath = "v1/teacherApp/app/freeCancel/getPartTimeTeaLesson";

    /**
     * 兼职老师提交请假
     */
    public static final String partTimeVacatePath = "v1/teacherApp/app/freeCancel/partTimeTeaSubmitVacate";

    /**
     * 老师，获取作业状态对应的数量
     */
    public static final String teacherWaitAssignAmountPath = "v1/teacherApp/app/homework/center/getTeacherWaitAssignAmount";

    /**
     * 老师，获取学生作业状态对应的数量
     */
    public static final String teacherStuWaitAssignAmountPath = "v1/teacherApp/app/homework/center/getTeacherStuWaitAssignAmount";

    /**
     * 检查作业是否已布置
     */
    public static final String checkAssignPath = "v1/teacherApp/app/homework/checkAssign";

    /**
     * 老师申请解除师生关系
     */
    public static final String applyRemoveTeaStuRelationPath = "v1/teacherApp/app/lesson/applyRemoveTeaStuRelation";

    /**
     * 老师撤销解除师生关系申请
     */
    public static final String revokeRemoveTeaStuRelationApplyPath = "v1/teacherApp/app/lesson/revokeRemoveTeaStuRelationApply";

    /**
     * 解除申请的审核详情
     */
    public static final String teaStuRelationAuditDetailPath = "v1/teacherApp/app/lesson/queryTeaStuRelationApplyAuditDetail";

    /**
     * 是否可以申请
     */
    public static final String checkApplyConditionPath = "v1/teacherApp/app/lesson/checkApplyCondition";

    /**
     * 一级课程体系列表
     */
    public static final String courseSystemFirstLevelPath = "v1/teacherApp/app/courseSystem/findCourseSystemFirstLevel";

    /**
     * 获取消息列表
     */
    public static final String singleListPath = "v1/teacherApp/app/message/singleList";

    /**
     * 未读消息统计
     */
    public static final String unReadCountPath = "v1/teacherApp/app/message/unReadCount";

    /**
     * 消息中心首页
     */
    public static final String messageCenterPath = "v1/teacherApp/app/message/center";

    /**
     * 消息中心，已读
     */
    public static final String readPath = "v1/teacherApp/app/message/read";

    /**
     * 判断老师的登录方式
     */
    public static final String judgeLoginWayPath = "v1/teacherApp/app/user/judgeLoginWay";

    /**
     * 忘记密码
     */
    public static final String forgetPasswordPath = "v1/teachApp/app/account/forgetPassword";

    /**
     * 获取验证码
     */
    public static final String validCodePath = "v1/teachApp/app/account/getValidCode";

    /**
     * 获取年级列表
     */
    public static final String gradePath = "v1/teacherApp/api/course/getGrade";

    /**
     * 上传图片
     */
    public static final String teachBbsImageUploadPath = "v1/teacherApp/teachBbsUpload/topic/uploadImg";

    /**
     * Shares the 'app/myInfo' segment with myInfoPath but ends in 'detail' rather than
     * 'getMyInfo', so the two address different endpoints.
     */
    public static final String myInfoDetailPath = "v1/teacherApp/app/myInfo/detail";

    /**
     * 记录分享帖子
     */
    public static final String recordShareTopicPath = "v1/teacherApp/teachBbsFront/person/recordShareTopic";

    /**
     * 展示老师所有的粉丝 分页
     */
    public static final String myFansPath = "v1/teacherApp/teachBbsFront/person/myFans";

    /**
     * 编辑用户的封面
     */
    public static final String editUserCoverPath = "v1/teacherApp/teachBbsFront/person/editUserCover";

    /**
     * 隐藏帖子
     */
    public static final String hideOneTopicPath = "v1/teacherApp/teachBbsFront/topic/hideOneTopic";

    /**
     * 隐藏用户的所有话题
     */
    public static final String hideUserTopicPath = "v1/teacherApp/teachBbsFront/topic/hideUserTopic";

    /**
     * 被隐藏的用户列表
     */
    public static final String getHiddenUserListPath = "v1/teacherApp/teachBbsFront/topic/getHiddenUserList";

    /**
     * 获取题库表格的年级和科目
     */
    public static final String gradeAndSubjectPath = "v1/teacherApp/app/questionBank/table/findGradeAndSubject";

    /**
     * 获取题库表格的册别和单元等级别
     */
    public static final String editionAndLevelOnePath = "v1/teacherApp/app/questionBank/table/findEditionAndLevelOne";

    /**
     *获取章节
     */
    public static final String chapterPath = "v1/teacherApp/app/questionBank/table/findChapter";

    /**
     * 常用课件列表
     */
    public static final String recentlyUsedListPath = "v1/teacherApp/app/prepareCourseware/recentlyUsedList";

    /**
     * 个人课件库-个人课件列表
     */
    public static final String personCoursewareListPath = "v1/teacherApp/app/personCourseware/list";

    /**
     * 个人课件库-个人课件搜索
     */
    public static final String personCoursewareSearchPath = "v1/teacherApp/app/personCourseware/search";

    /**
     * 个人课件库-重命名个人课件
     */
    public static final String personCoursewareRenamePath = "v1/teacherApp/app/personCourseware/rename";

    /**
     * 个人课件库-移除/删除个人课件
     */
    public static final String personCoursewareRemovePath = "v1/teacherApp/app/personCourseware/remove";

    /**
     * 个人课件库-统计个人课件库文档信息
     */
    public static final String countDocsPath = "v1/teacherApp/app/personCourseware/countDocs";

    /**
     * 静默用户
     */
    public static final String silentUserPath = "v1/teacherApp/teachBbsFront/topic/silentUser";

    /**
     * 获取静默时长选项
     */
    public static final String userSilentTimeItemsPath = "v1/teacherApp/teachBbsFront/topic/getUserSilentTimeItems";

    /**
     * Belongs with the 'app/personCourseware' list, search, rename, remove and countDocs paths
     * above.
     */
    public static final String getTeacherDocsPath = "v1/teacherApp/app/personCourseware/getTeacherDocs";

    /**
     * 成长币规则
     */
    public static final String pointRuleV2Path = "v1/teacherApp/app/points/pointRuleV2";

    /**
     * 消息-全部已读
     */
    public static final String readAllPath = "v1/teacherApp/app/message/readAll";


    /**
     * 消息列表
     */
    public static final String messageListPath = "v1/teacherApp/api/index/message/list";

    /**
     * 获取当前老师信息
     */
    public static final String getTeachDetailPath = "v1/teacherApp/app/teacherInfo/getTeacherInfo";

    /**
     * Differs from bbsContractsPath only in the 'work' versus 'bbs' segment, so a typo in one
     * silently points at the other's endpoint.
     */
    public static final String workContractsPath = "v1/teacherApp/app/sys/work/contracts";

    public static final String bbsContractsPath = "v1/teacherApp/app/sys/bbs/contracts";

    /**
     * 获取所有学生信息
     */
    public static final String getMyStudentsPath = "v1/teacherApp/app/student/getMyStudents";

    /**
     * 搜索我的学生
     */
    public static final String searchMyStudentsPath = "v1/teacherApp/api/course/searchMyStudents";

    /**
     * 老师查看当天可开放课时数以及配置
     */
    public static final String limitAndSwitchPath = "v1/teacherApp/app/openLesson/getLimitAndSwitch";

    /**
     * 老师是否可以自己开放课时
     */
    public static final String isSwitchNewPath = "v1/teacherApp/app/openLesson/isSwitchNew";

    /**
     * 开放正式课
     */
    public static final String openRegularLessonPath = "v1/teacherApp/app/openLesson/openRegularLesson";

    /**
     * 试听课的排班查询
     */
    public static final String tempLessonActiveDatePath = "v1/teacherApp/app/openLesson/getTempLessonActiveDate";

    /**
     * 学习报告
     */
    public static final String geLessonReviewPath = "v1/teacherApp/app/lesson/geLessonReview";

    /**
     * 上课前备课- 列表
     */
    public static final String beforeClassPrepareListPath = "v1/teacherApp/app/lesson/beforeClassPrepareList";

    /**
     * 上课前备课- 数量
     */
    public static final String beforeClassPrepareCountPath = "v1/teacherApp/app/lesson/beforeClassPrepareCount";

    /**
     * 获取智能课后辅导相关列表数据
     */
    public static final String intelligentListPath = "v1/teacherApp/app/intelligentCourse/list";

    /**
     * 获取智能课后辅导课程相关数据
     */
    public static final String intelligentDetailPath = "v1/teacherApp/app/intelligentCourse/detail";

    /**
     * 智能课后辅导课程安排点击同意
     */
    public static final String intelligentAgreePath = " v1/teacherApp/app/intelligentCourse/agree";

    /**
     * 智能课后辅导课程安排点击拒绝
     */
    public static final String intelligentRefusePath = "v1/teacherApp/app/intelligentCourse/refuse";

    /**
     * 老师获取智能课程不接课的弹窗配置
     */
    public static final String refuseConfPath = "v1/teacherApp/app/intelligentCourse/getRefuseConf";

    /**
     * 智能课后辅导接课
     */
    public static final String intelligentCourseTakeLessonsPath = "v1/teacherApp/app/intelligentCourse/takeLessons";

    /**
     * 智能课后辅导获取可增加的课程
     */
    public static final String incrLessonsPath = "v1/teacherApp/app/intelligentCourse/getIncrLessons";

    /**
     * Uses the 'app/courseware' segment, which is distinct from the 'app/teachDoc',
     * 'app/teacherDoc' and 'app/childCourseware' families further down.
     */
    public static final String oneWithSdkPath = "v1/teacherApp/app/courseware/getOneWithSdk";

    /**
     * Shares 'app/teachDoc' with getByCoursewarePublicIdPath and teachDocFilterConditionPath.
     */
    public static final String docInfoPath = "v1/teacherApp/app/teachDoc/docInfo";

    /**
     * Sits directly under 'teachBbsFront' with no further group segment, unlike the other forum
     * paths.
     */
    public static final String startUpShowPath = "v1/teacherApp/teachBbsFront/startUpShow";

    /**
     * 排班池列表查询
     */
    public static final String lessonArrangePoolListPath = "v1/teacherApp/app/lessonArrangePool/list";

    /**
     * 获取学生列表
     */
    public static final String getOpenLessonStudentListPath = "v1/teacherApp/app/lesson/getOpenLessonStudentList";

    /**
     * 是否是VScreen老师
     */
    public static final String isVScreenTeacherPath = "v1/teacherApp/app/vScreen/isVScreenTeacher";

    /**
     * 是否是VScreen课程
     */
    public static final String isVScreenLessonPath = "v1/teacherApp/app/vScreen/isVScreenLesson";

    /**
     * 查询老师的课程
     */
    public static final String getTeacherLessonsPath = "v1/teacherApp/app/openLesson/getTeacherLessons";

    /**
     * 音频或视频观看次数
     */
    public static final String watchCountPlusPath = "v1/teacherApp/api/goodVideo/watchCountPlus";
    /**
     * 音频或视频点赞
     */
    public static final String likeCountPlusPath = "v1/teacherApp/api/goodVideo/likeCountPlus";
    /**
     * 音频或视频取消点赞
     */
    public static final String likeCountMinusPath = "v1/teacherApp/api/goodVideo/likeCountMinus";
    /**
     * 统计视频新增数量
     */
    public static final String countNewedVideoPath = "v1/teacherApp/api/goodVideo/countNewedVideo";

    /**
     * 精品视频列表
     */
    public static final String goodVideoListPath = "v1/teacherApp/api/goodVideo/list";

    /**
     * 新人培训
     */
    public static final String newcomerLearningPath = "v1/teacherApp/training/video/newcomerLearning";

    /**
     * 课程专题列表
     */
    public static final String trainingThematicListPath = "v1/teacherApp/training/video/thematicList";

    /**
     * 视频点击记录
     */
    public static final String videoClickPath = "v1/teacherApp/training/video/click";

    /**
     * 课程专题详情
     */
    public static final String thematicDetailPath = "v1/teacherApp/training/video/thematicDetail";

    /**
     * 专题系列列表(不含当前专题)
     */
    public static final String seriesThematicListWithOutCurrentPath = "v1/teacherApp/training/video/seriesThematicListWithOutCurrent";

    /**
     *  推荐随机专题
     */
    public static final String randomThematicPath = "v1/teacherApp/training/video/randomThematic";

    /**
     * 获取筛选条件
     */
    public static final String trainingFilterConditionPath = "v1/teacherApp/training/video/filterCondition";

    /**
     * 所有子科目
     */
    public static final String childSubjectsPath = "v1/teacherApp/training/video/childSubjects";

    /**
     * 所有子学段
     */
    public static final String childPhasesPath = "v1/teacherApp/training/video/childPhases";

    /**
     * 获取上传记录
     */
    public static final String uploadRecordPath = "v1/teacherApp/training/video/uploadRecord";

    /**
     * 获取当前精品视频列表
     */
    public static final String excellentListPath = "v1/teacherApp/training/video/excellentList";

    /**
     * 更多精品视频
     */
    public static final String moreExcellentVideosPath = "v1/teacherApp/training/video/moreEexcellentVideos";

    /**
     * 随机获取精品视频列表
     */
    public static final String randomExcellentListPath = "v1/teacherApp/training/video/randomExcellentList";

    /**
     * 随机获取三个老师头像
     */
    public static final String get3RandomAvatarPath = "v1/teacherApp/training/video/get3RandomAvatar";

    /**
     * 进度排名
     */
    public static final String progressRateRankPath = "v1/teacherApp/training/rank/progressRateRank";

    /**
     * 校内进度排名
     */
    public static final String progressRateInSchoolRankPath = "v1/teacherApp/api/rank/progressRateInSchoolRank";

    /**
     * 排名统计信息
     */
    public static final String groupByTeacherLevelPath = "v1/teacherApp/api/rank/rankStatsInfo";

    /**
     * 学校影响力排行榜
     */
    public static final String schoolInfluenceRankPath = "v1/teacherApp/training/rank/schoolInfluenceRank";

    /**
     * 老师课时排行榜
     */
    public static final String teacherHourRankPath = "v1/teacherApp/training/rank/teacherHourRank";

    /**
     * 老师分组课时排行榜
     */
    public static final String teaGroupHourRankPath = "v1/teacherApp/training/rank/teaGroupHourRank";

    /**
     * 课时榜
     */
    public static final String courseHourRankPath = "v1/teacherApp/api/course/getHourRank";

    /**
     * 点赞
     */
    public static final String thumbUpPath = "/v1/teacherApp/training/hourRankLikeRecord/thumbUp";

    /**
     * 获取点赞标记
     */
    public static final String thumbUpSignPath = "v1/teacherApp/training/hourRankLikeRecord/getThumbUpSign";

    /**
     * 清除点赞标记
     */
    public static final String clearThumbUpSignPath = "v1/teacherApp/training/hourRankLikeRecord/clearThumbUpSign";

    /**
     * 我的入职信息完整度
     */
    public static final String entryInfoPercentPath = "v1/teacherApp/training/teacherRegister/getEntryInfoPercent";

    /**
     * 当前老师角色信息
     */
    public static final String roleInfoPath = "v1/teacherApp/training/teacherInfo/getRoleInfo";

    /**
     * 当前老师科目学段信息
     */
    public static final String subjectAndPhaseInfoPath = "v1/teacherApp/training/teacherInfo/getSubjectAndPhaseInfo";

    /**
     * 面试页
     */
    public static final String interviewPagePath = "v1/teacherApp/training/teacherCertification/interviewPage";

    /**
     * 笔试页
     */
    public static final String writtenPagePath = "v1/teacherApp/training/teacherCertification/writtenPage";

    /**
     * 获取章节列表
     */
    public static final String chaptersPath = "v1/teacherApp/training/practice/chapters";

    /**
     * 购买视频
     */
    public static final String buyPath = "v1/teacherApp/training/video/buy";

    /**
     * 开始答题
     */
    public static final String startAnswerPath = "v1/teacherApp/training/practice/startAnswer";

    /**
     * 初审汇总
     */
    public static final String examineSummaryPath = "v1/teacherApp/app/video/examine/summary";

    /**
     * 中审列表
     */
    public static final String middleExamineListPath = "v1/teacherApp/app/video/middleExamine/list";

    /**
     * 中审提交
     */
    public static final String middleExamineSubmitPath = "v1/teacherApp/app/video/middleExamine/submit";

    /**
     * 获取评价详情
     */
    public static final String evaluateCenterPath = "v1/teacherApp/api/course/evaluateCenter";

    /**
     * Both knowledge paths use 'app/knowledge'. The lesson knowledge update and lookup paths above
     * use 'app/lesson' instead.
     */
    public static final String testLessonKnowledgeListPath = "v1/teacherApp/app/knowledge/testLessonKnowledgeList"; //试听课知识点列表查询
    public static final String knowledgeSearchPath = "v1/teacherApp/app/knowledge/search"; //搜索知识点

    /**
     * Uses 'api/homework' like teaCorrectPath and homeworkByIdPath, whereas most homework paths
     * use 'app/homework'.
     */
    public static final String submitTeacherCommentPath = "v1/teacherApp/api/homework/submitTeacherComment";

    public static final String getTeachingAchievementsPath = "v1/teacherApp/app/teachingAchievements/getTeachingAchievements";

    /**
     * The three day-rank paths share 'app/rank'. The third field's name starts with 'get' while
     * its path ends in 'teachingStudentDayInSchoolRank', so match by the string, not the field
     * name.
     */
    public static final String teachingStudentDayRankPath = "v1/teacherApp/app/rank/teachingStudentDayRank";

    public static final String teachingStudentDaySchoolRankPath = "v1/teacherApp/app/rank/teachingStudentDaySchoolRank";

    public static final String getTeachingStudentDaySchoolIdRankPath = "v1/teacherApp/app/rank/teachingStudentDayInSchoolRank";

    public static final String getByCoursewarePublicIdPath = "v1/teacherApp/app/teachDoc/getByCoursewarePublicId";

    public static final String getSimpleHwInfoByLessonIdPath = "v1/teacherApp/app/homework/center/getSimpleHwInfoByLessonId"; //根据课堂id获取课堂作业提交信息

    /**
     * Shares 'app/teachingWorkbench' with studentDetailPath.
     */
    public static final String getChargeTeacherMobileByStuIdPath = "v1/teacherApp/app/teachingWorkbench/getChargeTeacherMobileByStuId";

    /**
     * From here on the constants are not grouped by feature. Paths with a common segment, such as
     * 'teachBbsFront/topic/detail', are scattered through the list, so search by segment before
     * adding one to avoid a second constant for the same string.
     */
    public static final String likeReplyPath = "v1/teacherApp/teachBbsFront/topic/detail/likeReply";
    /**
     * Full-time leave uses 'app/fullCancel', while the part-time leave paths use 'app/freeCancel'.
     */
    public static final String fullTimeTeaSubmitVacationPath = "v1/teacherApp/app/fullCancel/fullTimeTeaSubmitVacation";
    /**
     * The push settings list and toggle share 'app/sys/push'. messageSetOnOffPath uses
     * 'api/sys/message' instead.
     */
    public static final String pushSettingListPath = "v1/teacherApp/app/sys/push/settingList";
    /**
     * Grade lookups come in four strings: this 'app/grade/getAll', gradeOfCurrentUserPath,
     * gradePath under 'api/course', and questionBankGradePath under 'questionBank/user'.
     */
    public static final String gradeGetAllPath = "v1/teacherApp/app/grade/getAll";
    public static final String changeGroupPath = "v1/teacherApp/teachBbsFront/user/changeGroup";
    /**
     * Avatar and nickname edits follow the same 'app/myInfo/<field>/edit' shape.
     */
    public static final String avatarEditPath = "v1/teacherApp/app/myInfo/avatar/edit";
    public static final String pushSetOnOffPath = "v1/teacherApp/app/sys/push/setOnOff";
    public static final String commonDataOfUserPath = "v1/teacherApp/teachBbsFront/user/getCommonDataOfUser";
    public static final String nickNameEditPath = "v1/teacherApp/app/myInfo/nickName/edit";
    /**
     * Saving a summary uses 'api/course', while createLessonSummaryPath uses 'app/lessonSummary'.
     * They are separate endpoints.
     */
    public static final String saveLessonSummaryPath = "v1/teacherApp/api/course/saveLessonSummary";
    /**
     * Ends in 'getList', unlike intelligentListPath, which ends in 'list'.
     * intelligentCourseGetDetailPath and intelligentDetailPath differ the same way, so each pair
     * names two endpoints.
     */
    public static final String intelligentCourseGetListPath = "v1/teacherApp/app/intelligentCourse/getList";
    /**
     * The after-class list and count pair mirrors the before-class list and count paths under
     * 'app/lesson'.
     */
    public static final String afterClassReviewListPath = "v1/teacherApp/app/lesson/afterClassReviewList";
    public static final String toDoItemsPath = "v1/teacherApp/app/index/toDoItems";
    /**
     * Ticket submit, getOne and cancel share 'app/commonTicket'. The respondent lookups add a
     * 'respondent' segment after it.
     */
    public static final String commonTicketSubmitPath = "v1/teacherApp/app/commonTicket/submit";
    public static final String bbsUserInfoPath = "v1/teacherApp/teachBbsFront/personcenter/person/userInfo";
    public static final String messageEvaluationStatusPath = "v1/teacherApp/app/sellerEvaluation/getMessageEvaluationStatus";
    public static final String commonTicketGetOnePath = "v1/teacherApp/app/commonTicket/getOne";
    public static final String sysShowPath = "v1/teacherApp/api/sys/show";
    public static final String intelligentCourseGetDetailPath = "v1/teacherApp/app/intelligentCourse/getDetail";
    public static final String afterClassReviewCountPath = "v1/teacherApp/app/lesson/afterClassReviewCount";
    public static final String entryStatePath = "v1/teacherApp/app/teacherInfo/getEntryState";
    /**
     * The only path here under a 'monitor' segment.
     */
    public static final String pushMsgAddLogPath = "v1/teacherApp/monitor/push/msg/addLog";
    public static final String commonTicketCancelPath = "v1/teacherApp/app/commonTicket/cancel";
    public static final String messageSetOnOffPath = "v1/teacherApp/api/sys/message/setOnOff";
    /**
     * Forum letters sit under 'teachBbsFront/app/bbs/letter', with 'app' and 'bbs' nested inside
     * the forum prefix, as in newLetterListPath and chatListPath.
     */
    public static final String letterSendPath = "v1/teacherApp/teachBbsFront/app/bbs/letter/send";
    public static final String paperSubjectsByStuIdPath = "v1/teacherApp/app/schoolReport/getPaperSubjectsByStuId";
    public static final String historyClassListPath = "v1/teacherApp/app/lesson/historyClassList";
    /**
     * Calendar simple, list and refreshSwitch share 'app/courseCalendar'. childCalendarListPath
     * uses 'app/childLesson' instead.
     */
    public static final String courseCalendarSimplePath = "v1/teacherApp/app/courseCalendar/simple";
    public static final String respondentCategoryPath = "v1/teacherApp/app/commonTicket/respondent/getCategory";
    public static final String faqPagePath = "v1/teacherApp/app/help/faq/page";
    /**
     * Class lists exist under 'api/course' here, under 'app/lesson' in lessonClassListPath and
     * under 'app/childLesson' in childLessonClassListPath.
     */
    public static final String courseClassListPath = "v1/teacherApp/api/course/classList";
    /**
     * Both textbook lists go through 'app/schoolReport' and end in 'WithPhaseByMap'.
     */
    public static final String textbookVersionListPath = "v1/teacherApp/app/schoolReport/getTextbookVersionListWithPhaseByMap";
    public static final String readByTypePath = "v1/teacherApp/app/message/readByType";
    public static final String historyClassDetailPath = "v1/teacherApp/app/lesson/historyClassDeatil";
    public static final String respondentStudentPath = "v1/teacherApp/app/commonTicket/respondent/getStudent";
    public static final String feedBackCreatePath = "v1/teacherApp/app/help/feedBack/create";
    public static final String textbookListPath = "v1/teacherApp/app/schoolReport/getTextbookListWithPhaseByMap";
    public static final String studentDetailPath = "v1/teacherApp/app/teachingWorkbench/getStudentDetail";
    public static final String encryptMobilePath = "/v1/teacherApp/app/encrypt/encryptMobile";
    public static final String respondentSellersPath = "v1/teacherApp/app/commonTicket/respondent/getSellers";
    public static final String classInfoPath = "v1/teacherApp/api/course/classInfo";
    public static final String addStudentPaperPath = "v1/teacherApp/app/schoolReport/addStudentPaper";
    public static final String leaveStatePath = "v1/teacherApp/app/teacherLeave/getLeaveState";
    /**
     * Exam-paper paths share 'app/examPaperPractice', including the province, city, collect and
     * resource paths below.
     */
    public static final String examPaperTypeListPath = "v1/teacherApp/app/examPaperPractice/examPaperTypeList";
    public static final String respondentOthersPath = "v1/teacherApp/app/commonTicket/respondent/getOthers";
    public static final String testReportByLessonIdPath = "v1/teacherApp/api/testReport/findByLessonId";
    /**
     * Uses 'app/video', unlike trainingThematicListPath, which uses 'training/video'.
     */
    public static final String videoThematicListPath = "v1/teacherApp/app/video/thematicList";
    public static final String gradeOfCurrentUserPath = "v1/teacherApp/app/grade/getAllOfCurrentUser";
    public static final String followListPath = "v1/teacherApp/teachBbsFront/person/followList";
    public static final String lastVideoInfoPath = "v1/teacherApp/training/video/lastVideoInfo";
    public static final String teacherShareInfoListPath = "v1/teacherApp/teachBbsFront/infoTopic/teacherShareInfoList";
    public static final String textbookEditionByGradeSubjectPath = "v1/teacherApp/app/examPaperPractice/findTextbookEditionByGradeSubject";
    public static final String originalTeacherPeriodPath = "v1/teacherApp/app/user/getOriginalTeacherPeriod";
    public static final String notifyListPath = "v1/teacherApp/teachBbsFront/notify/getNotifyList";
    public static final String trainingCentrePath = "v1/teacherApp/training/video/trainingCentre";
    public static final String prepareCoursewareFindPath = "v1/teacherApp/app/prepareCourseware/find";
    public static final String bbsRoleTypePath = "v1/teacherApp/teachBbsFront/userInfo/getBbsRoleType";
    public static final String provinceListPath = "v1/teacherApp/app/examPaperPractice/provinceList";
    /**
     * Holds the same string as partTimeCancelTimePath near the top. They are separate constants,
     * so editing one leaves the other unchanged.
     */
    public static final String partTimeTeaCancelTimePath = "v1/teacherApp/app/freeCancel/getPartTimeTeaCancelTime";
    public static final String videoLikePath = "v1/teacherApp/app/video/like";
    public static final String searchRegularCoursewarePath = "v1/teacherApp/app/teacherDoc/searchRegularCourseware";
    public static final String cityListPath = "v1/teacherApp/app/examPaperPractice/getCityList";
    public static final String userCollectListPath = "v1/teacherApp/teachBbsFront/personcenter/person/getUserCollectList";
    public static final String fullTimeTeaCancelTimePath = " v1/teacherApp/app/fullCancel/getFullTimeTeaCancelTime";
    public static final String examPaperPath = "v1/teacherApp/app/examPaperPractice/getExamPaper";
    public static final String userTopicsPath = "v1/teacherApp/teachBbsFront/personcenter/person/getUserTopics";
    /**
     * This is 'app/training/progressRateRank', a different endpoint from progressRateRankPath at
     * 'training/rank/progressRateRank'.
     */
    public static final String appProgressRateRankPath = "v1/teacherApp/app/training/progressRateRank";
    public static final String searchTestCoursewareExPath = "v1/teacherApp/app/teacherDoc/searchTestCoursewareEx";
    public static final String collectExamPaperPath = "v1/teacherApp/app/examPaperPractice/collectExamPaper";
    public static final String querySectionsPath = "v1/teacherApp/teachBbsFront/section/querySections";
    public static final String pauseOpenArrangeClassPath = "v1/teacherApp/api/freeTimeV2/pauseOpenArrangeClass";
    /**
     * 'app/video/excellentList' differs from excellentListPath, which lives under
     * 'training/video'.
     */
    public static final String appVideoExcellentListPath = "v1/teacherApp/app/video/excellentList";
    /**
     * Includes the 'center' segment, unlike recommendListHomeworkPath, so the two point at
     * different endpoints.
     */
    public static final String homeworkCenterRecommendListPath = "v1/teacherApp/app/homework/center/getRecommendList";
    public static final String removeCollectPath = "v1/teacherApp/app/examPaperPractice/removeCollect";
    public static final String followTopicsPath = "v1/teacherApp/teachBbsFront/topic/getFollowTopics";
    public static final String newLetterListPath = "v1/teacherApp/teachBbsFront/app/bbs/letter/findNewLetterList";
    public static final String videoInfoPath = "v1/teacherApp/training/video/info";
    public static final String prepareCoursewareSavePath = "v1/teacherApp/app/prepareCourseware/save";
    /**
     * Question bank paths split into 'questionBank/table', 'questionBank/user' and
     * 'questionBank/question'. This one and the later 'user' paths sit alongside 'table' lookups
     * such as editionAndLevelOnePath.
     */
    public static final String queryAllCollectPath = "v1/teacherApp/app/questionBank/user/queryAllCollect";
    public static final String checkStudentClassHourPath = "v1/teacherApp/app/openLesson/checkStudentClassHour";
    public static final String checkUnReadNotifyPath = "v1/teacherApp/teachBbsFront/notify/checkUnReadNotify";
    public static final String schoolFellowRecommendPath = "v1/teacherApp/teachBbsFront/topic/getSchoolFellowRecommend";
    public static final String videoRankListPath = "v1/teacherApp/app/videoRank/getRankList";
    public static final String assignHomeworkV2Path = "v1/teacherApp/app/homework/center/assignHomeworkV2";
    public static final String expirePointsPath = "v1/teacherApp/app/points/getExpirePoints";
    public static final String collectedResourcePath = "v1/teacherApp/app/examPaperPractice/queryCollectedResource";
    /**
     * Check-in task detail, like and comment share 'app/studyCheckIn' with cancelStudyTaskPath.
     */
    public static final String studyCheckInTaskDetailPath = "v1/teacherApp/app/studyCheckIn/taskDetail";
    public static final String informListPath = "v1/teacherApp/teachBbsFront/inform/getInformList";
    public static final String addViewCountPath = "v1/teacherApp/teachBbsFront/newInfoDetail/addViewCount";
    public static final String renameResourcePath = "v1/teacherApp/app/examPaperPractice/renameResourceNew";
    public static final String studyCheckInLikePath = "v1/teacherApp/app/studyCheckIn/like";
    public static final String informTopicPath = "v1/teacherApp/teachBbsFront/inform/informTopic";
    public static final String searchSchoolFellowPath = "v1/teacherApp/teachBbsFront/topic/searchSchoolFellowByPage";
    public static final String removeResourcePath = "v1/teacherApp/app/examPaperPractice/removeResource";
    public static final String studyCheckInCommentPath = "v1/teacherApp/app/studyCheckIn/comment";
    /**
     * This path, logoutPath, updatePasswordPath and updatePasswordV2Path are the only ones here
     * with a 'needauth' segment.
     */
    public static final String changeAccountRolePath = "v1/teacherApp/app/needauth/user/changeAccountRole";
    public static final String myGradeAndSubjectPath = "v1/teacherApp/app/questionBank/user/getMyGradeAndSubject";
    public static final String hwIdByLessonIdPath = "v1/teacherApp/app/homework/center/getHwIdByLessonId";
    public static final String questionBankKnowledgePath = "v1/teacherApp/app/questionBank/user/getKnowledge";
    public static final String addTopicPath = "v1/teacherApp/teachBbsFront/topic/add";
    public static final String indexActivityPath = "v1/teacherApp/app/index/activity";
    public static final String appConfigsPath = "v1/teacherApp/teachBbsFront/sys/config/getAppConfigs";
    /**
     * Phase lookups under 'app/dict' are this one and childPhaseForQBPath; phaseIdByCodePath uses
     * 'questionBank/user' instead.
     */
    public static final String phaseByBuPath = "v1/teacherApp/app/dict/getPhaseByBu";
    public static final String delTopicPath = "v1/teacherApp/teachBbsFront/topic/delTopic";
    public static final String editionPath = "v1/teacherApp/app/course/getEdition";
    public static final String proLeftMinsPath = "v1/teacherApp/api/course/proLeftMins";
    public static final String userEditionAndLevelOnePath = "v1/teacherApp/app/questionBank/user/findEditionAndLevelOne";
    public static final String studentLessonsPath = "v1/teacherApp/app/openLesson/getStudentLessons";
    public static final String mySubjectIdAndPhaseIdPath = "v1/teacherApp/app/questionBank/user/getMySubjectIdAndPhaseId";
    public static final String replyDetailPath = "v1/teacherApp/teachBbsFront/topic/detail/getReplyDetail";
    public static final String teachDocFilterConditionPath = "v1/teacherApp/app/teachDoc/queryFilterCondition";
    public static final String questionBankGradePath = "v1/teacherApp/app/questionBank/user/getGrade";
    public static final String checkTopicPath = "v1/teacherApp/teachBbsFront/topic/detail/checkTopic";
    public static final String summedUpPath = "v1/teacherApp/api/course/getSummedUp";
    /**
     * Sits beside chapterPath ('findChapter') under 'questionBank/table'. chaptersPath is a
     * separate 'training/practice' endpoint.
     */
    public static final String chapterThreePath = "v1/teacherApp/app/questionBank/table/findChapterThree";
    public static final String regularCoursewareInfoPath = "v1/teacherApp/app/teacherDoc/getRegularCoursewareInfo";
    public static final String regularLessonDetailPath = "v1/teacherApp/app/lesson/regularLessonDetail";
    /**
     * Address list, add, delete and edit all share 'app/userAddress'.
     */
    public static final String addressListPath = "v1/teacherApp/app/userAddress/list";
    public static final String textbookTwoPath = "v1/teacherApp/app/questionBank/user/getTextbookTwo";
    public static final String testCoursewareInfoPath = "v1/teacherApp/app/teacherDoc/getTestCoursewareInfo";
    public static final String historyRegularLessonDetailPath = "v1/teacherApp/app/lesson/historyRegularLessonDetail";
    public static final String addressAddPath = "v1/teacherApp/app/userAddress/add";
    public static final String personPagePath = "v1/teacherApp/teachBbsFront/personcenter/person/page";
    public static final String textbookThreePath = "v1/teacherApp/app/questionBank/user/getTextbookThree";
    /**
     * 'saveRegularDocToTeacher' exists under both 'app/teacherDoc' and 'app/childCourseware', as
     * does the test-doc save. Pick the constant whose segment matches the courseware family in
     * use.
     */
    public static final String saveRegularDocToTeacherPath = "v1/teacherApp/app/teacherDoc/saveRegularDocToTeacher";
    public static final String regularLessonEvaluationPath = "v1/teacherApp/app/lesson/regularLessonEvaluation";
    public static final String addressDeletePath = "v1/teacherApp/app/userAddress/delete";
    public static final String bindAccountPath = " v1/teachApp/app/account/bindAccount";
    /**
     * Agree and refuse for student lesson replacement share 'app/stuLesCancel'.
     */
    public static final String agreeStuReplaceLesPath = "v1/teacherApp/app/stuLesCancel/teaAgreeStuReplaceLes";
    public static final String countAllQuestionNumPath = "v1/teacherApp/app/questionBank/question/countAllQuestionNum";
    public static final String saveTestDocToTeacherPath = "v1/teacherApp/app/teacherDoc/saveTestDocToTeacher";
    public static final String testLessonDetailPath = "v1/teacherApp/app/lesson/testLessonDetail";
    public static final String addressEditPath = "v1/teacherApp/app/userAddress/edit";
    /**
     * The points paths (sign, bill, task center, earn data, expiring, rule) all share
     * 'app/points'.
     */
    public static final String monthSignInPointsPath = "v1/teacherApp/app/points/monthSignInPoints";
    public static final String hasDelTopicAuthPath = "v1/teacherApp/teachBbsFront/topic/hasDelTopicAuth";
    public static final String refuseStuReplaceLesPath = " v1/teacherApp/app/stuLesCancel/teaRefuseStuReplaceLes";
    public static final String pptTestDocInfoPath = "v1/teacherApp/app/teacherDoc/getPptTestDocInfo";
    public static final String historyTestLessonDetailPath = "v1/teacherApp/app/lesson/historyTestLessonDetail";
    public static final String phaseIdByCodePath = "v1/teacherApp/app/questionBank/user/getPhaseIdByCode";
    /**
     * Billing and request-id paths sit under 'v1/teachApp/app/pay', with 'teachApp' like the
     * account paths, not 'teacherApp'.
     */
    public static final String billListPath = "v1/teachApp/app/pay/billList";
    public static final String freeTimeStatusPath = "v1/teacherApp/app/index/getFreeTimeStatus";
    public static final String birthDayListPath = "v1/teacherApp/app/sameBirth/getBirthDayList";
    /**
     * Assess, result and tag list share 'app/crAssessment'.
     */
    public static final String assessPath = "v1/teacherApp/app/crAssessment/assess";
    public static final String examPaperForHomeworkPath = "v1/teacherApp/app/examPaperPractice/getExamPaperForHomework";
    public static final String delReplyPath = "v1/teacherApp/teachBbsFront/topic/detail/delReply";
    public static final String showIndexPath = "v1/teacherApp/app/index/showIndex";
    public static final String contractRecordStatePath = "v1/teacherApp/teachBbsFront/bbsContractRecord/queryState";
    public static final String assessResultPath = "v1/teacherApp/app/crAssessment/getAssessResult";
    /**
     * The orders list, detail and express-info paths share 'app/orders'.
     */
    public static final String ordersListPath = "v1/teacherApp/app/orders/list";
    public static final String lessonClassListPath = "v1/teacherApp/app/lesson/classList";
    public static final String contractRecordSavePath = "v1/teacherApp/teachBbsFront/bbsContractRecord/save";
    public static final String assessTagListPath = "v1/teacherApp/app/crAssessment/tagList";
    public static final String subjectGradeByLessonOrCsIdPath = "v1/teacherApp/app/examPaperPractice/getSubjectGradeByLessonOrCsId";
    /**
     * The version sits in its own 'v2' segment here, while loginByCodePath carries it in the last
     * segment as 'loginByCodeV2'.
     */
    public static final String loginPath = "v1/teacherApp/app/user/v2/login";
    public static final String childLessonClassListPath = "v1/teacherApp/app/childLesson/classList";
    public static final String lessonTypePath = "v1/teacherApp/app/lesson/getLessonType";
    public static final String logoutPath = "v1/teacherApp/app/needauth/user/logout";
    public static final String signPath = "v1/teacherApp/app/points/sign";
    public static final String loginCodePath = "v1/teacherApp/app/user/v2/getLoginCode";
    public static final String pointsBillPath = "v1/teacherApp/app/points/pointsBill";
    public static final String registerIntroducePath = "v1/teacherApp/teachBbsFront/person/registerIntroduce";
    public static final String medalListPath = "v1/teacherApp/app/medal/list";
    /**
     * The child 'findAll' paths each live under their own 'app/child…' segment.
     */
    public static final String childRegularCourseSystemPath = "v1/teacherApp/app/childRegularCourseSystem/findAll";
    public static final String loginByCodePath = "v1/teacherApp/app/user/loginByCodeV2";
    public static final String taskCenterPath = "v1/teacherApp/app/points/taskCenter";
    public static final String personInfoPath = "v1/teacherApp/teachBbsFront/person/getPersonInfo";
    public static final String medalByTypePath = "v1/teacherApp/app/medal/getMedalByType";
    /**
     * cancelLessonPath, adjustLessonPath and adjustLessonV2Path are three distinct 'app/lesson'
     * endpoints.
     */
    public static final String cancelLessonPath = "v1/teacherApp/app/lesson/cancelLesson";
    public static final String childSearchRegularCoursewarePath = "v1/teacherApp/app/childCourseware/searchRegularCourseware";
    public static final String forgetPassCodePath = "v1/teacherApp/app/user/getForgetPassCode";
    public static final String homeworkByIdPath = "v1/teacherApp/api/homework/getHomeworkById";
    /**
     * Medal list, by-type, getMedals and detail share 'app/medal'.
     */
    public static final String medalsPath = "v1/teacherApp/app/medal/getMedals";
    public static final String childSearchTestCoursewarePath = "v1/teacherApp/app/childCourseware/searchTestCourseware";
    public static final String o2mLessonDetailPath = "v1/teacherApp/app/childLesson/o2mLessonDetail";
    /**
     * Uses 'teacherApp/app/user', whereas forgetPasswordPath and resetPasswordPath use
     * 'teachApp/app/account'.
     */
    public static final String updateForgetPasswordPath = "v1/teacherApp/app/user/updateForgetPassword";
    public static final String lessonReportPath = "v1/teacherApp/app/course/getLessonReport";
    public static final String medalDetailPath = "v1/teacherApp/app/medal/detail";
    public static final String adjustLessonV2Path = "v1/teacherApp/app/lesson/adjustLessonV2";
    public static final String childEditionPath = "v1/teacherApp/app/childEdition/findAll";
    public static final String disciplineListPath = "v1/teacherApp/app/discipline/getDisciplineList";
    public static final String childPhaseForQBPath = "v1/teacherApp/app/dict/getChildPhaseForQB";
    public static final String updatePasswordPath = "v1/teacherApp/app/needauth/user/updatePassword";
    public static final String requestIdPath = "v1/teachApp/app/pay/getRequestId";
    public static final String topicManagePath = "v1/teacherApp/teachBbsFront/topic/manage";
    public static final String childSaveRegularDocToTeacherPath = "v1/teacherApp/app/childCourseware/saveRegularDocToTeacher";
    public static final String topicInfoFromNotifyPath = "v1/teacherApp/teachBbsFront/topic/detail/queryTopicInfoFromNotify";
    public static final String updatePasswordV2Path = "v1/teacherApp/app/needauth/user/updatePasswordV2";
    public static final String teacherHwListPath = "v1/teacherApp/app/homework/center/findTeacherHwList";
    public static final String childSaveTestDocToTeacherPath = "v1/teacherApp/app/childCourseware/saveTestDocToTeacher";
    public static final String replyInfoPath = "v1/teacherApp/teachBbsFront/topic/detail/queryReplyInfo";
    public static final String studentRemainTimePath = "v1/teacherApp/app/openLesson/getStudentRemainTime";
    /**
     * Notice read and list share 'app/notice', separate from the 'app/message' paths.
     */
    public static final String noticeReadPath = "v1/teacherApp/app/notice/read";
    /**
     * Sits under 'teachApp/app/account' beside validCodePath but ends in 'validCode' rather than
     * 'getValidCode'.
     */
    public static final String checkValidCodePath = "v1/teachApp/app/account/validCode";
    public static final String hideReplyPath = "v1/teacherApp/teachBbsFront/topic/detail/hideReply";
    public static final String childRegularCoursewareDetailPath = "v1/teacherApp/app/childCourseware/getRegularCoursewareDetail";
    public static final String introduceBannersPath = "v1/teacherApp/app/index/introduceBanners";
    public static final String childTestCourseSystemPath = "v1/teacherApp/app/childTestCourseSystem/findAll";
    public static final String noticeListPath = "v1/teacherApp/app/notice/list";
    public static final String resetPasswordPath = "v1/teachApp/app/account/resetPassword";
    public static final String stickyReplyPath = "v1/teacherApp/teachBbsFront/topic/detail/stickyReply";
    public static final String createLessonSummaryPath = "v1/teacherApp/app/lessonSummary/createLessonSummary";
    public static final String childTestCoursewareDetailPath = "v1/teacherApp/app/childCourseware/getTestCoursewareDetail";
    public static final String refreshSwitchPath = "v1/teacherApp/app/courseCalendar/refreshSwitch";
    public static final String courseCalendarListPath = "v1/teacherApp/app/courseCalendar/list";
    public static final String earnPointsDataPath = "v1/teacherApp/app/points/earnPointsData";
    public static final String adminDelReplyPath = "v1/teacherApp/teachBbsFront/topic/detail/adminDelReply";
    /**
     * The introduce paths (canEnter, info state, audited info, save, submit, style and age items)
     * all share 'app/introduce'.
     */
    public static final String introduceCanEnterPath = "v1/teacherApp/app/introduce/canEnter";
    public static final String courseSystemGetOnePath = "v1/teacherApp/app/courseSystem/getOne";
    public static final String childCalendarListPath = "v1/teacherApp/app/childLesson/calendarList";
    public static final String orderDetailPath = "v1/teacherApp/app/orders/detail";
    public static final String myInfoNoApplyPath = "v1/teacherApp/app/course/myInfoNoApply";
    public static final String introduceInfoStatePath = "v1/teacherApp/app/introduce/getIntroduceInfoState";
    public static final String prepareCoursewareInfoPath = "v1/teacherApp/app/teacherDoc/getPrepareCoursewareInfo";
    public static final String expressInfoPath = "v1/teacherApp/app/orders/getExpressInfo";
    public static final String editionByCsIdPath = "v1/teacherApp/app/course/getEditionByCsId";
    /**
     * The encrypt paths share 'app/encrypt'. encryptMobilePath, above, also begins with a slash.
     */
    public static final String encryptUserIdWithTimestampPath = "v1/teacherApp/app/encrypt/encryptUserIdWithTimestamp";
    public static final String auditedIntroduceInfoPath = "v1/teacherApp/app/introduce/getAuditedIntroduceInfo";
    public static final String checkFullTimeVacateLessonPath = "v1/teacherApp/app/fullCancel/checkFullTimeVacateLesson";
    public static final String studentLessonRecordsPath = "v1/teacherApp/app/lesson/getStudentLessonRecords";
    public static final String introduceInfoPath = "v1/teacherApp/app/introduce/getIntroduceInfo";
    public static final String batchArrangeLessonPath = "v1/teacherApp/app/lesson/batchArrangeLesson";
    public static final String teachingStyleItemsPath = "v1/teacherApp/app/introduce/getTeachingStyleItems";
    public static final String circlesForPostTopicPath = "v1/teacherApp/teachBbsFront/section/getCirclesForPostTopic";
    public static final String topicInfoV2Path = "v1/teacherApp/teachBbsFront/topic/detail/queryTopicInfoV2";
    public static final String searchAllPath = "v1/teacherApp/teachBbsFront/topic/searchAll";
    public static final String teaCorrectPath = "v1/teacherApp/api/homework/teaCorrect";
    /**
     * Tag paths use 'teachBbsFront/topic/tag', except searchTagsPath, which uses
     * 'teachBbsFront/search'.
     */
    public static final String shelfTagsPath = "v1/teacherApp/teachBbsFront/topic/tag/getShelfTags";
    public static final String saveIntroduceInfoPath = "v1/teacherApp/app/introduce/saveIntroduceInfo";
    /**
     * Uses 'app/kidTeaSalary', separate from the 'app/salary' paths at the top, including the
     * separate subsidy list.
     */
    public static final String kidSalarySummaryPath = "v1/teacherApp/app/kidTeaSalary/summary";
    public static final String followUserPath = "v1/teacherApp/teachBbsFront/person/followUser";
    public static final String searchPageByTypePath = "v1/teacherApp/teachBbsFront/topic/searchPageByType";
    public static final String tagHotTopicsPath = "v1/teacherApp/teachBbsFront/topic/tag/getTagHotTopics";
    public static final String trainingVideoListPath = "v1/teacherApp/training/video/list";
    public static final String submitIntroduceInfoPath = "v1/teacherApp/app/introduce/submitIntroduceInfo";
    public static final String kidSubsidyListPath = "v1/teacherApp/app/kidTeaSalary/getSubsidyList";
    public static final String collectTopicPath = "v1/teacherApp/teachBbsFront/topic/collectTopic";
    public static final String lessonEvaluatePath = "v1/teacherApp/api/course/getLessonEvaluate";
    public static final String tagNewTopicsPath = "v1/teacherApp/teachBbsFront/topic/tag/getTagNewTopics";
    public static final String teachingAgeItemsPath = "v1/teacherApp/app/introduce/getTeachingAgeItemsAndTeachingExperience";
    public static final String groupsPath = "v1/teacherApp/teachBbsFront/group/getGroups";
    public static final String replyTopicPath = "v1/teacherApp/teachBbsFront/topic/detail/replyTopic";
    public static final String courseSystemPath = "v1/teacherApp/app/course/getCourseSystem";
    public static final String evaluatePagePath = "v1/teacherApp/app/studentEvaluate/getEvaluatePage";
    public static final String searchTagsPath = "v1/teacherApp/teachBbsFront/search/searchTags";
    /**
     * Both geetest paths share 'app/geetest'.
     */
    public static final String geetestApiPath = "v1/teacherApp/app/geetest/api";
    public static final String saveTeachingAgePath = "v1/teacherApp/app/introduce/saveTeachingAge";
    public static final String multiGroupAddPath = "v1/teacherApp/teachBbsFront/topic/multiGroup/add";
    public static final String likeTopicPath = "v1/teacherApp/teachBbsFront/topic/likeTopic";
    public static final String chatListPath = "v1/teacherApp/teachBbsFront/app/bbs/letter/getChatList";
    public static final String fullTimeVacateTeaLessonPath = "v1/teacherApp/app/fullCancel/getFullTimeVacateTeaLesson";
    public static final String existShelfTagPath = "v1/teacherApp/teachBbsFront/topic/tag/existShelfTag";
    public static final String encryptTeacherIdPath = "v1/teacherApp/app/encrypt/encryptTeacherId";
    public static final String geetestSwitchPath = "v1/teacherApp/app/geetest/switch";
    /**
     * Shares 'teachBbsFront/user' with changeGroupPath and commonDataOfUserPath.
     */
    public static final String checkGroupPath = "v1/teacherApp/teachBbsFront/user/checkGroup";

}
