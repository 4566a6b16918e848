/*
 * Turns push message parameters into a page launch. open stores the message in pendingMap. It
 * routes at once only when routeInApp is set, the package is installed and the stored login flag
 * is true; otherwise it just starts the app through its launch intent. routeByLink matches
 * link_url exactly against the list keys, each mapped to an orderType that picks the activity and
 * bundle extras. A link that matches none is split at "?" by parseLinkParams, and its base part is
 * matched against the detail keys with the query values as arguments; anything still unmatched, or
 * a message without a link, starts the "zm_teacher_frame" action inside this package. Some lesson
 * links look up the lesson type over the network first, and handleAccountAction covers messages
 * that log out or post an event instead of opening a page.
 */
package com.cyvozo.teacher.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;
import com.cyvozo.lib.common.util.AppUtils;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_arranging.SmartTestLessonDetailActivity;
import com.cyvozo.teacher.am.course_arranging.TestLessonSquareActivity;
import com.cyvozo.teacher.am.customer_service_and_feedback.AppInternalComplainDetailActivity;
import com.cyvozo.teacher.am.homepage.ApplyRelieveRelationshipActivity;
import com.cyvozo.teacher.am.homepage.ClassifyMessageActivity;
import com.cyvozo.teacher.am.homepage.CourseDetailsActivity;
import com.cyvozo.teacher.am.homepage.CourseHourRankListActivity;
import com.cyvozo.teacher.am.homepage.HomeCourseManageActivity;
import com.cyvozo.teacher.am.homepage.LessonDetailActivity;
import com.cyvozo.teacher.am.homepage.MyTokenActivity;
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity;
import com.cyvozo.teacher.am.model.RecruitTeacherEvent;
import com.cyvozo.teacher.am.model.SerializableMap;
import com.cyvozo.teacher.am.personal.ChildLessonComplainActivity;
import com.cyvozo.teacher.am.personal.ComplaintActivity;
import com.cyvozo.teacher.am.personal.ViolationRecordsActivity;
import com.cyvozo.teacher.am.teacherscircle.NotifyListActivity;
import com.cyvozo.teacher.am.user.model.User;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * u.messages will open the corresponding page
 */
public class PushRouter {

    /**
     * link_url type
     */
    private static final String linkUrlKey = "link_url";
    /**
     * The four online list keys map to orderType 0, 2, 3 and 4. Each opens either a lesson page or
     * the online course list tab given by classPosition 0 to 3.
     */
    private static final String beforeClassListKey = "beforeClassList";  //线上我的课程/待上课
    private static final String afterClassListKey = "afterClassList";   //线上我的课程/已上课
    private static final String closedClassListKey = "closedClassList"; //线上我的课程/关闭课程
    private static final String deletedClassListKey = "deletedClassList";       //线上我的课程/删除课程

    /**
     * The offline keys map to orderType 5 to 8 and always open the course list with teachType 2,
     * on tabs 0 to 3 in the order before, after, closed, deleted.
     */
    private static final String beforePacketClassListKey = "beforePacketClassList";//线下我的课程/待上课
    private static final String afterPacketClassListKey = "afterPacketClassList";  //线下我的课程/已上课
    private static final String closedPacketClassListKey = "closedPacketClassList";//线下我的课程/关闭课程
    private static final String deletedPacketClassListKey = "deletedPacketClassList";//线下我的课程/删除课程
    private static final String newCourseArrangingKey = "newCourseArranging"; //新课排课
    private static final String courseDetailKey = "courseDetail";   // 课程详情
    private static final String freeTimeKey = "freeTime";   // 空闲时间
    /**
     * kickOut, recruitTeacher and changeMobileReLogin are read only by handleAccountAction;
     * routeByLink has no case for them.
     */
    private static final String kickOutKey = "kickOut"; // 踢出
    /**
     * teacherHourRank, teacherSalaryComplain and the keys from lessonDetail onward are compared
     * with the text before "?" from parseLinkParams, not with the whole link.
     */
    private static final String teacherHourRankKey = "teacherHourRank"; //课时排行
    private static final String teacherExpirePointsKey = "teacherExpirePoints"; // 老师代币过期通知
    private static final String teacherDisciplineKey = "teacherDiscipline";     //违规记录
    private static final String teacherSalaryComplainKey = "teacherSalaryComplain"; //薪资与工单
    private static final String courseMsgListKey = "courseMsgList"; //课程消息
    private static final String recruitTeacherKey = "recruitTeacher"; // 招聘宣传
    private static final String changeMobileReLoginKey = "changeMobileReLogin"; // 手机号修改登出处理
    private static final String bbsReplyListKey = "bbsReplyList"; // 帖子收到的回复
    private static final String bbsNotifyListKey = "bbsNotifyList"; // 帖子收到的赞
    private static final String lessonDetailKey = "lessonDetail"; //课程详情
    private static final String intelligentCourseDetailKey = "intelligentCourseDetail"; //测试课详情
    private static final String ticketDetailKey = "ticketDetail"; // 工单详情
    private static final String teaStuRelationDetailKey = "teaStuRelationDetail"; // 师生关系解除


    /**
     * Message waiting to be routed; open sets it, and routeByLink does nothing while it is null.
     * routeByLink clears it only when it runs to its end, so any early return, including the
     * hand-off to openLessonDetailByType, leaves the message stored.
     */
    private static SerializableMap pendingMap;

    /**
     * When false, open treats the app as being in the background and only launches it, leaving the
     * message in pendingMap.
     */
    public static boolean routeInApp = false;

    public static void open(Context context, SerializableMap map) {
        // Stored before either branch so routeByLink can read it whichever way open goes.
        pendingMap = map;
        boolean appIsInBackground = !routeInApp;
        // Checks this app's own package by name and the "isLogin" flag saved through SpHelper,
        // which defaults to false, so a message that arrives before login is only stored.
        if (!appIsInBackground && AppUtils.isAppInstalled(context, "com.cyvozo.teacher.am")
                && SpHelper.getBoolean(context, "isLogin", false)) {
            routeByLink(context);
        } else { //otherwise bring up the app through its launch intent
            String packageName = "com.cyvozo.teacher.am";
            PackageManager packageManager = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launcher activity,
            // and then nothing is started.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // NEW_TASK is required to start an activity from a Context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    public static void routeByLink(Context context) {
        if (context == null || pendingMap == null) {
            return;
        }
        Intent intent = new Intent();
        // These flags stay on the intent for every target, including the async lesson detail
        // launch and the fallback action. setPackage keeps the implicit fallback action inside
        // this app.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        Map<String, String> params = pendingMap.getMap();
        String url = params.get(linkUrlKey);
        boolean dotRoute = false;
        // A missing or empty link skips all matching and goes straight to the fallback action
        // below.
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            String lessonId = params.get("lessonId");
            String lessonUid = params.get("lessonUid");
            // Both spellings of the lesson uid key are accepted, with "lessonUid" tried first.
            if (lessonUid == null) {
                lessonUid = params.get("lessonUID");
            }
            try {
                // A lessonId that is not a number stops routing before anything starts. Because it
                // is parsed here, the later Long.parseLong calls on the same value in cases 0 to 4
                // cannot throw.
                if (lessonId != null) {
                    bundle.putLong("lessonId", Long.parseLong(lessonId));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            bundle.putString("lessonUid", lessonUid);
            int orderType = -1;
            // Only an exact match sets orderType. A link with a "?" query never matches here,
            // keeps -1 and falls through to the second stage below.
            switch (url) {
                case closedClassListKey:
                    orderType = 3;
                    break;
                case deletedClassListKey:
                    orderType = 4;
                    break;
                case afterPacketClassListKey:
                    orderType = 6;
                    break;
                case beforePacketClassListKey:
                    orderType = 5;
                    break;
                case closedPacketClassListKey:
                    orderType = 7;
                    break;
                case deletedPacketClassListKey:
                    orderType = 8;
                    break;
                case afterClassListKey:
                    orderType = 2;
                    break;
                case beforeClassListKey:
                    orderType = 0;
                    break;
                case courseDetailKey:
                    orderType = 1;
                    break;
                case freeTimeKey:
                    orderType = 10;
                    break;
                case teacherExpirePointsKey:
                    orderType = 11;
                    break;
                case newCourseArrangingKey:
                    orderType = 9;
                    break;
                case teacherDisciplineKey:
                    orderType = 12;
                    break;
                case bbsReplyListKey:
                    orderType = 13;
                    break;
                case bbsNotifyListKey:
                    orderType = 14;
                    break;
                case courseMsgListKey:
                    orderType = 15;
                    break;
            }
            // Cases 0 to 4 share one pattern. No logged-in user stops routing, and no lesson id or
            // uid opens the online list tab. A children BU user opens CourseDetailsActivity with
            // the lesson extras, and anyone else waits for the lesson type lookup. Cases 0 and 1
            // differ only in their key; both land on tab 0.
            switch (orderType) {
                case 0: //before online lesson
                case 1: //lesson detail
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    if (lessonId == null && lessonUid == null) {
                        bundle.putInt("teachType", 1);
                        bundle.putInt("classPosition", 0);
                        intent.setClass(context, HomeCourseManageActivity.class);
                        dotRoute = true;
                        break;
                    }
                    if (UserSession.getCurrentUser().isChildrenBU()) {
                        intent.setClass(context, CourseDetailsActivity.class);
                        dotRoute = true;
                        break;
                    }
                    // Returns at once; the activity is started later from the network callback, so
                    // the code after this switch never runs for this path.
                    openLessonDetailByType(lessonId == null ? null : Long.valueOf(Long.parseLong(lessonId)), lessonUid, intent, context, bundle);
                    return;
                case 2: //done online lesson
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }

                    if (lessonId == null && lessonUid == null) {
                        bundle.putInt("teachType", 1);
                        bundle.putInt("classPosition", 1);
                        intent.setClass(context, HomeCourseManageActivity.class);
                        dotRoute = true;
                        break;
                    }
                    if (UserSession.getCurrentUser().isChildrenBU()) {
                        intent.setClass(context, CourseDetailsActivity.class);
                        dotRoute = true;
                        break;
                    }
                    openLessonDetailByType(lessonId == null ? null : Long.valueOf(Long.parseLong(lessonId)), lessonUid, intent, context, bundle);
                    return;
                case 3: //close online lesson
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    if (lessonId == null && lessonUid == null) {
                        bundle.putInt("teachType", 1);
                        bundle.putInt("classPosition", 2);
                        intent.setClass(context, HomeCourseManageActivity.class);
                        dotRoute = true;
                        break;
                    }
                    if (UserSession.getCurrentUser().isChildrenBU()) {
                        intent.setClass(context, CourseDetailsActivity.class);
                        dotRoute = true;
                        break;
                    }
                    openLessonDetailByType(lessonId == null ? null : Long.valueOf(Long.parseLong(lessonId)), lessonUid, intent, context, bundle);
                    return;
                case 4: //delete
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    if (lessonId == null && lessonUid == null) {
                        bundle.putInt("teachType", 1);
                        bundle.putInt("classPosition", 3);
                        intent.setClass(context, HomeCourseManageActivity.class);
                        dotRoute = true;
                        break;
                    }
                    if (UserSession.getCurrentUser().isChildrenBU()) {
                        intent.setClass(context, CourseDetailsActivity.class);
                        dotRoute = true;
                        break;
                    }
                    openLessonDetailByType(lessonId == null ? null : Long.valueOf(Long.parseLong(lessonId)), lessonUid, intent, context, bundle);

                    return;
                // The offline list cases need no logged-in user and ignore any lesson id.
                case 5:
                    bundle.putInt("teachType", 2);
                    bundle.putInt("classPosition", 0);
                    intent.setClass(context, HomeCourseManageActivity.class);
                    dotRoute = true;
                    break;
                case 6:
                    bundle.putInt("teachType", 2);
                    bundle.putInt("classPosition", 1);
                    intent.setClass(context, HomeCourseManageActivity.class);
                    dotRoute = true;
                    break;
                case 7:
                    bundle.putInt("teachType", 2);
                    bundle.putInt("classPosition", 2);
                    intent.setClass(context, HomeCourseManageActivity.class);
                    dotRoute = true;
                    break;
                case 8:
                    bundle.putInt("teachType", 2);
                    bundle.putInt("classPosition", 3);
                    intent.setClass(context, HomeCourseManageActivity.class);
                    dotRoute = true;
                    break;
                case 9: //new course arranging
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    // Full-time teachers read the id from "id" and others from "pushId". With an
                    // id present the detail page opens; otherwise the test lesson square opens.
                    boolean isFulltime = UserSession.getCurrentUser().getFullTime();
                    String pushId;
                    if (isFulltime) {
                        pushId = params.get("id");
                    } else {
                        pushId = params.get("pushId");
                    }
                    if (pushId != null) {
                        bundle.putLong("pushId", Long.parseLong(pushId));
                        intent.setClass(context, SmartTestLessonDetailActivity.class);
                        dotRoute = true;
                        break;
                    }
                    intent.setClass(context, TestLessonSquareActivity.class);
                    dotRoute = true;
                    break;
                case 10: //free time
                    intent.setClass(context, NewFreeTimeActivity.class);
                    dotRoute = true;
                    break;
                case 11: //token expire
                    intent.setClass(context, MyTokenActivity.class);
                    dotRoute = true;
                    break;
                case 12: //violation records
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    intent.setClass(context, ViolationRecordsActivity.class);
                    dotRoute = true;
                    break;
                case 13: //reply
                    // Put straight on the intent; putExtras below adds the bundle's extras
                    // alongside it, so the target receives both.
                    intent.putExtra("tableIndex", 0);
                    intent.setClass(context, NotifyListActivity.class);
                    dotRoute = true;
                    break;
                case 14: //praise
                    intent.putExtra("tableIndex", 1);
                    intent.setClass(context, NotifyListActivity.class);
                    dotRoute = true;
                    break;
                case 15: //course messages
                    if (UserSession.getCurrentUser() == null) {
                        return;
                    }
                    intent.setClass(context, ClassifyMessageActivity.class);
                    bundle.putInt("type", 1);
                    bundle.putString("title", "课程消息");
                    dotRoute = true;
                    break;
            }
            // Second stage: the link is split into a base key and query values. For example,
            // "ticketDetail?id=7&status=2" gives baseUrl "ticketDetail", id "7" and status "2",
            // which selects case 4.
            if (!dotRoute) {
                HashMap<String, String> splitParams = parseLinkParams(url);
                String baseUrl = splitParams.get("baseUrl");
                if (baseUrl != null) {
                    int type = -1;
                    switch (baseUrl) {
                        case teacherHourRankKey:
                            type = 0;
                            break;
                        case teacherSalaryComplainKey:
                            type = 1;
                            break;
                        case lessonDetailKey:
                            type = 2;
                            break;
                        case intelligentCourseDetailKey:
                            type = 3;
                            break;
                        case ticketDetailKey:
                            type = 4;
                            break;
                        case teaStuRelationDetailKey:
                            type = 5;
                            break;
                    }
                    switch (type) {
                        case 0:
                            // The subject is stored on the current user and the user is saved
                            // before the rank list opens; an empty subject stops routing.
                            String subject = splitParams.get("subject");
                            User user = UserSession.getCurrentUser();
                            if (user == null || TextUtils.isEmpty(subject)) {
                                return;
                            }
                            user.setTeacherOA(subject);
                            UserSession.saveUser(ZmTeacherApplication.getAppContext());
                            intent.setClass(context, CourseHourRankListActivity.class);
                            dotRoute = true;
                            break;
                        case 1:
                            if (splitParams.get("id") == null) {
                                return;
                            }
                            int id = Integer.parseInt(splitParams.get("id"));
                            // An id of 0 is treated like a missing one.
                            if (UserSession.getCurrentUser() == null || id == 0) {
                                return;
                            }
                            intent.putExtra("complainId", id);
                            // setFlags replaces the SINGLE_TOP and NEW_TASK pair set above with
                            // NEW_TASK alone, for this target only.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (UserRoleUtils.isTeacherNotChildren()) {
                                intent.setClass(context, ComplaintActivity.class);
                            } else {
                                intent.setClass(context, ChildLessonComplainActivity.class);
                            }
                            dotRoute = true;
                            break;
                        case 2:
                            if (UserSession.getCurrentUser() == null) {
                                return;
                            }
                            // lessonId, a nonzero lessonMode and lessonType are all required. For
                            // example, "lessonDetail?lessonId=12&lessonMode=1&lessonType=A" puts
                            // 12, 1 and "A" in the bundle, replacing any lessonId taken from the
                            // message's own lessonId.
                            if (splitParams.get("lessonId") == null || splitParams.get("lessonMode") == null) {
                                return;
                            }
                            long detailLessonId = Long.parseLong(splitParams.get("lessonId"));
                            int lessonMode = Integer.parseInt(splitParams.get("lessonMode"));
                            String lessonType = splitParams.get("lessonType");
                            if (detailLessonId == 0 || lessonMode == 0 || lessonType == null) {
                                return;
                            }
                            bundle.putLong("lessonId", detailLessonId);
                            bundle.putInt("lessonMode", lessonMode);
                            bundle.putString("lessonType", lessonType);
                            // LessonDetailActivity opens unless UserRoleUtils reports a children
                            // BU user, who gets CourseDetailsActivity.
                            if (UserRoleUtils.isNotChildrenBU()) {
                                intent.setClass(context, LessonDetailActivity.class);
                            } else {
                                intent.setClass(context, CourseDetailsActivity.class);
                            }
                            dotRoute = true;
                            break;
                        case 3:
                            if (UserSession.getCurrentUser() == null) {
                                return;
                            }
                            if (splitParams.get("pushId") == null || splitParams.get("lessonMode") == null) {
                                return;
                            }
                            long pushId = Long.parseLong(splitParams.get("pushId"));
                            int testLessonMode = Integer.parseInt(splitParams.get("lessonMode"));
                            if (pushId == 0 || testLessonMode == 0) {
                                return;
                            }
                            bundle.putLong("pushId", pushId);
                            bundle.putInt("lessonMode", testLessonMode);
                            intent.setClass(context, SmartTestLessonDetailActivity.class);
                            dotRoute = true;
                            break;
                        case 4:
                            // Unlike most detail cases, this needs no logged-in user; status_name
                            // is optional and is passed on as null when absent.
                            if (splitParams.get("id") == null || splitParams.get("status") == null) {
                                return;
                            }
                            int ticketId = Integer.valueOf(splitParams.get("id"));
                            int status = Integer.valueOf(splitParams.get("status"));
                            String statusName = splitParams.get("status_name");
                            intent.setClass(context, AppInternalComplainDetailActivity.class);
                            bundle.putInt("id", ticketId);
                            bundle.putInt("status", status);
                            bundle.putString("status_name", statusName);
                            dotRoute = true;
                            break;
                        case 5:
                            if (splitParams.get("applyId") == null) {
                                return;
                            }
                            int applyId = Integer.valueOf(splitParams.get("applyId"));
                            intent.setClass(context, ApplyRelieveRelationshipActivity.class);
                            // Stored under the key "apply_id", which differs from the link's
                            // "applyId".
                            bundle.putInt("apply_id", applyId);
                            dotRoute = true;
                            break;
                    }
                }
            }
            // A target class has been set on the intent only when dotRoute is true, so the bundle
            // is attached and the launch happens only then.
            if (dotRoute) {
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
        // Fallback for a missing link or one that no case matched: an implicit action resolved
        // within this package, carrying no bundle extras.
        if (!dotRoute) {
            intent.setAction("zm_teacher_frame");
            context.startActivity(intent);
        }
        // Reached only after an activity has been started in this method.
        pendingMap = null;
    }

    /**
     * Handles push messages that act on the account instead of opening a page
     */
    public static void handleAccountAction(SerializableMap map) {
        // link_url must be present, because a switch on a null String throws NullPointerException.
        // Any other value falls through with no effect.
        Map<String, String> params = map.getMap();
        String linkUrl = params.get(linkUrlKey);
        switch (linkUrl) {
            case recruitTeacherKey:
                RecruitTeacherEvent event = new RecruitTeacherEvent();
                // Posts to the default EventBus, reaching any subscriber registered for
                // RecruitTeacherEvent.
                EventBus.getDefault().post(event);
                break;
            case kickOutKey:
                UserSession.logout(true);
                break;
            case changeMobileReLoginKey:
                UserSession.logout(false);
                break;

        }
    }

    /**
     * Queries the lesson type by lessonId and lessonUid, then opens the lesson detail page
     */
    private static void openLessonDetailByType(Long lessonId, String lessonUid, Intent intent, Context context, Bundle bundle) {
        // lessonId may be null when the message held only a uid; both values go into the request
        // as given.
        Map<String, Object> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("lessonUid", lessonUid);
        // The doOnSubscribe and onSubscribe bodies do nothing.
        NetApiWrapper.getLessonType(params)
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                })
                .subscribe(new ZmTeacherObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    protected void onSuccess(String o) {
                        String type = o;
                        // The page opens only for a non-empty type. An empty result or any failure
                        // leaves the user where they are, with nothing shown.
                        if (!TextUtils.isEmpty(type) && context != null && bundle != null && intent !=
                                null) {
                            // The intent still carries the flags from routeByLink, and the bundle
                            // already holds lessonId and lessonUid from there; only the type is
                            // added here.
                            bundle.putString("lessonType", type);
                            intent.setClass(context, LessonDetailActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                    }
                });
    }


    /**
     * Split the link in the push response according to "?" and "&" to obtain the name and corresponding value of each param
     * businessUrl The const string before?
     * params[0],params[1]...The const string after?
     */
    private static HashMap<String, String> parseLinkParams(String link) {
        // Always returns a map, which is empty for a null or blank link.
        HashMap<String, String> params = new HashMap<>();
        if (link == null) {
            return params;
        }
        link = link.trim();
        if (link.equals("")) {
            return params;
        }
        // Only the first two parts are read, so text after a second "?" is dropped; a query pair
        // named baseUrl would later overwrite the base entry.
        String[] array = link.split("\\?");
        //add key value : baseurl value
        params.put("baseUrl", array[0]);
        // A link without "?" yields only baseUrl.
        if (array.length == 1) {
            return params;
        }
        String[] arrParameters = array[1].split("&");
        String[] arrKeyValue;
        // A pair without "=" or without a value is skipped. Text after a second "=" is dropped, and
        // a repeated key keeps its last value.
        for (String param : arrParameters) {
            arrKeyValue = param.split("=");
            if (arrKeyValue.length > 1) {
                params.put(arrKeyValue[0], arrKeyValue[1]);
            }
        }
        return params;
    }

    /**
     * Reports a received push message to the server log
     */
    public static void reportPushLog(Integer appType, String device, String deviceVersion, Integer forgeUserId, UMessage msgBody, Integer platform, String versionCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("appType", appType);
        params.put("device", device);
        params.put("deviceVersion", deviceVersion);
        params.put("forgeUserId", forgeUserId);
        params.put("msgBody", msgBody);
        params.put("platform", platform);
        params.put("versionCode", versionCode);
        // Fire and forget: the result and any failure are ignored, and nothing reaches the caller.
        NetApiWrapper.addLog(params)
                .doOnSubscribe((Consumer<Disposable>) disposable -> {
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    protected void onSuccess(Integer o) {
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                    }
                });
    }

}
