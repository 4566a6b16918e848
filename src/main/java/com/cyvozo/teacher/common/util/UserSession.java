/*
 * Holds the signed-in user and the app config in static fields, filled from SharedPreferences by
 * loadSession and written back by the save methods. Logout clears the user and the login prefs,
 * strips the Cookie and token headers and the WebView cookies, then starts the phone-entry screen
 * as a new task. The single instance keeps the question type, circle type, skin version and leave
 * flag only in memory. The leave state, delete-topic right and official mark go straight to
 * preferences.
 */
package com.cyvozo.teacher.common.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.interceptor.RetrofitManager;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.user.InputPhoneActivity;
import com.cyvozo.teacher.am.user.model.User;

/** The signed-in user and the app config, kept in memory and in SharedPreferences. */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    /**
     * Static and shared by all callers. It is null until loadSession finds a stored user or
     * setCurrentUser is called, and null again after logout.
     */
    private static User currentUser;
    /**
     * Stays null when nothing is stored; getConfig covers that case with an empty model, but
     * getAppConfig does not.
     */
    private static AppConfigModel appConfig;

    /**
     * These four last only as long as the process, since nothing here saves or loads them.
     */
    private int questionType;
    private int circleType;
    private int skinVersion;
    private boolean leaveFlag;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    /** Reads the stored user and config; the user stays null when nobody is signed in. */
    public static void loadSession(Context context) {
        currentUser = SpHelper.load(context, User.class, PreferenceKeys.userInfo);
        appConfig = SpHelper.load(context, AppConfigModel.class, PreferenceKeys.appConfigInfo);
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static User getUser() {
        return currentUser;
    }

    /**
     * Only changes memory; saveUser must follow for the change to survive a restart.
     */
    public static void setCurrentUser(User user) {
        currentUser = user;
    }

    public static void saveUser(Context context) {
        // A null user leaves the stored one untouched, so clearing it needs logout.
        if (currentUser != null) {
            SpHelper.save(context, currentUser, PreferenceKeys.userInfo);
        }
    }

    public static void updateNickName(String nickName) {
        if (currentUser != null) {
            currentUser.setNickName(nickName);
            saveUser(App.getInstance());
        }
    }

    public static AppConfigModel getAppConfig() {
        return appConfig;
    }

    public static AppConfigModel getConfig() {
        return appConfig != null ? appConfig : new AppConfigModel();
    }

    public static void saveAppConfig(Context context) {
        if (appConfig != null) {
            SpHelper.save(context, appConfig, PreferenceKeys.appConfigInfo);
        }
    }

    /**
     * A null config is kept in memory, but the save step then skips it and the old stored copy
     * remains.
     */
    public void saveAppConfig(AppConfigModel config) {
        appConfig = config;
        saveAppConfig(App.getInstance());
    }

    /** Clears the session and opens the phone-entry screen; fullTimeLeft shows the "have left" notice there. */
    public static void logout(boolean fullTimeLeft) {
        Context context = App.getInstance();
        // The app config is kept; only the user, the login flag and the leave flag are removed.
        currentUser = null;
        SpHelper.remove(context, User.class, PreferenceKeys.userInfo);
        SpHelper.remove(context, PreferenceKeys.isLogin);
        SpHelper.remove(context, PreferenceKeys.isApplyLeave);
        RetrofitManager.getInstance().removeHeader("Cookie");
        RetrofitManager.getInstance().removeHeader("token");
        CookieManager.getInstance().removeAllCookie();
        Intent intent = new Intent(context, InputPhoneActivity.class);
        intent.putExtra(InputPhoneActivity.FULL_TIME_LEFT_EXTRA, fullTimeLeft);
        // NEW_TASK is needed to start from the application context, and CLEAR_TASK drops the
        // screens of the existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** A leave application was made on this device, so its state is polled. */
    public boolean shouldCheckLeaveState() {
        // False when the flag was never stored; logout removes it.
        return SpHelper.getBoolean(App.getInstance(), PreferenceKeys.isApplyLeave, false);
    }

    public void saveLeaveState(int state) {
        SpHelper.putInt(App.getInstance(), "leave_state", state);
    }

    public void saveDelTopicAuth(int hasDelTopicAuth) {
        SpHelper.putInt(App.getInstance(), "has_del_topic_auth", hasDelTopicAuth);
    }

    public int getDelTopicAuth() {
        return SpHelper.getInt(App.getInstance(), "has_del_topic_auth");
    }

    public void saveOfficial(int official) {
        SpHelper.putInt(App.getInstance(), "official", official);
    }

    public boolean isLeaveFlag() {
        return leaveFlag;
    }

    public void setLeaveFlag(boolean leaveFlag) {
        this.leaveFlag = leaveFlag;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public int getSkinVersion() {
        return skinVersion;
    }

    public void setSkinVersion(int skinVersion) {
        this.skinVersion = skinVersion;
    }

    /**
     * Unlike the getters below, this gives false when nobody is signed in.
     */
    public boolean isChildrenBU() {
        return currentUser != null && currentUser.isChildrenBU();
    }

    /**
     * This getter and the ones after it read currentUser without a check, so a user must be signed
     * in when they are called.
     */
    public int getUserId() {
        return currentUser.getUserId();
    }

    public int getTeaId() {
        return currentUser.getTeaId();
    }

    public String getFirstSubjectCode() {
        return currentUser.getFirstSubjectCode();
    }

    public int getTeacherEntryState() {
        return currentUser.getTeacherEntryState();
    }

    public Boolean getFullTime() {
        return currentUser.getFullTime();
    }

    public String getTeaTaughtStuGrade() {
        return currentUser.getTeaTaughtStuGrade();
    }
}
