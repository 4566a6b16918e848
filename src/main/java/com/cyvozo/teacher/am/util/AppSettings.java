package com.cyvozo.teacher.am.util;

import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;

/** Older names for the app config and the logged-in user kept by UserSession. */
public class AppSettings {

    public static AppConfigModel getConfig() {
        return UserSession.getConfig();
    }

    public static User getUser() {
        return UserSession.getCurrentUser();
    }

    public static User getUserInfo() {
        return UserSession.getCurrentUser();
    }
}
