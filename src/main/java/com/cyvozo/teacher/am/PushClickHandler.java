/*
 * Every kind of tapped Umeng notification (custom action, URL, activity or app launch) is handed
 * to the application's dispatchPushMessage, so one method decides where a tap leads.
 */
package com.cyvozo.teacher.am;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class PushClickHandler extends UmengNotificationClickHandler {
    /**
     * Set once in the constructor and used by each click callback to reach dispatchPushMessage.
     */
    final ZmTeacherApplication application;

    PushClickHandler(ZmTeacherApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        application.dispatchPushMessage(context, uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        application.dispatchPushMessage(context, uMessage);
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
       application.dispatchPushMessage(context, uMessage);
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        application.dispatchPushMessage(context, uMessage);
    }
}
