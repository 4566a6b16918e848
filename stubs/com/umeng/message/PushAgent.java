// Stand-in for the Umeng push SDK (com.umeng.message): the served legacy com.umeng.sdk:push:4.2.0 does not
// load on a JVM (VerifyError in PushAgent), and there is no push server here.
package com.umeng.message;

import android.content.Context;

/** Keeps the handlers; with no push server no token, alias or message ever arrives. */
public class PushAgent {
    private static PushAgent instance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setNotificationPlayLights(int mode) {
    }

    public void setNotificationPlayVibrate(int mode) {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
    }
}
