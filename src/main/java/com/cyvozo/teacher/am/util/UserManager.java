package com.cyvozo.teacher.am.util;

import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;

/** Older names for the logged-in user and the app config kept by UserSession. */
public class UserManager {

    public static User getInstance() {
        return UserSession.getCurrentUser();
    }

    public static User getCurrentUser() {
        return UserSession.getCurrentUser();
    }

    public static User getUser() {
        return UserSession.getCurrentUser();
    }

    public static User getUserInfo() {
        return UserSession.getCurrentUser();
    }

    public static AppConfigModel getUserConfig() {
        return UserSession.getConfig();
    }

    /** The session, which keeps the circle rights (delete-topic right, official account). */
    public static UserSession getCircleAuth() {
        return UserSession.getInstance();
    }
}
