/*
 * Each method other than getInstance forwards to UserSession. The static ones reach its static
 * user and config calls, and the instance ones reach the question type, circle type, skin version
 * and leave flag held by UserSession's single instance. No state is kept here, so a value set
 * through either class is seen through the other.
 */
package com.cyvozo.teacher.common.util;

import android.content.Context;

import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.user.model.User;

/** The older name of {@link UserSession}: the same session under the calls its Kotlin callers use. */
public class GlobalValue {
    /**
     * A single object exists only so callers can reach the instance methods; it has no fields.
     */
    private static final GlobalValue INSTANCE = new GlobalValue();

    public static GlobalValue getInstance() {
        return INSTANCE;
    }

    public static User getUser() {
        return UserSession.getCurrentUser();
    }

    public static void saveUser(Context context) {
        UserSession.saveUser(context);
    }

    public static void logout(boolean fullTimeLeft) {
        UserSession.logout(fullTimeLeft);
    }

    /** Never null: an empty config until one is loaded. */
    public static AppConfigModel getConfigModel() {
        // A fresh empty model is built on each call while none is loaded, so changes made to it
        // are not kept.
        AppConfigModel config = UserSession.getAppConfig();
        return config != null ? config : new AppConfigModel();
    }

    public int getQuestionType() {
        return UserSession.getInstance().getQuestionType();
    }

    public void setQuestionType(int questionType) {
        UserSession.getInstance().setQuestionType(questionType);
    }

    public int getCircleType() {
        return UserSession.getInstance().getCircleType();
    }

    public void setCircleType(int circleType) {
        UserSession.getInstance().setCircleType(circleType);
    }

    public int getSkinVersion() {
        return UserSession.getInstance().getSkinVersion();
    }

    public void setSkinVersion(int skinVersion) {
        UserSession.getInstance().setSkinVersion(skinVersion);
    }

    public boolean isLeaveFlag() {
        return UserSession.getInstance().isLeaveFlag();
    }
}
