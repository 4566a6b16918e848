// Stand-in for the Umeng push SDK (com.umeng.message): the served legacy com.umeng.sdk:push:4.2.0 does not
// load on a JVM (VerifyError in PushAgent), and there is no push server here.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void openUrl(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }
}
