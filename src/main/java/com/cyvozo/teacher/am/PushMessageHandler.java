/*
 * Handles notification messages that arrive through Umeng push. The SDK's default handling runs
 * first. Any extra key/value pairs then go to PushRouter as an account action. For a user who has
 * a session and the stored isLogin flag, a push log with device and app details is reported.
 * Custom messages are ignored, and notifications are built by the SDK default.
 */
package com.cyvozo.teacher.am;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.cyvozo.lib.common.util.AppInfo;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.model.SerializableMap;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.DisplayUtil;
import com.cyvozo.teacher.common.util.PushRouter;
import com.cyvozo.teacher.common.util.UserSession;

import java.util.Map;

class PushMessageHandler extends UmengMessageHandler {
    final ZmTeacherApplication application;

    PushMessageHandler(ZmTeacherApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {

    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        // The superclass call comes first, so the default handling runs even when the message is
        // null or no user is signed in.
        super.dealWithNotificationMessage(context, uMessage);
        if (uMessage == null) return;
        // A message without extras skips the account action but can still be logged below.
        if (uMessage.extra != null) {
            SerializableMap serializableMap = new SerializableMap();
            Map<String, String> extra = uMessage.extra;
            serializableMap.setMap(extra);
            PushRouter.handleAccountAction(serializableMap);
        }
        User user = UserSession.getCurrentUser();
        // Without a current user there is no id to report, so handling stops here.
        if (user == null) return;
        Integer anInt = 1;
        String deviceModel = DisplayUtil.getDeviceModel();
        String deviceOS = DisplayUtil.getDeviceOs();
        Integer deviceId = UserSession.getCurrentUser().getUserId();
        Integer serverType = 1;
        String appVersion = String.valueOf(AppInfo.getVersionCode(ZmTeacherApplication.appContext));
        // A missing isLogin value counts as false, so no report is sent.
        boolean flag = SpHelper.getBoolean(ZmTeacherApplication.appContext, "isLogin", false);
        if (flag) {
            PushRouter.reportPushLog(anInt, deviceModel, deviceOS, deviceId, uMessage, serverType, appVersion);
        }
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        return super.getNotification(context, uMessage);
    }
}
