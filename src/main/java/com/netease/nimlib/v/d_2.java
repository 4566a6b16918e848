package com.netease.nimlib.v;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * SDK entry point. The IM server is an outside host: start-up keeps the login info and the
 * options for the SDK's local parts (the voice recorder) and connects to nothing.
 */
public final class d_2 {
    private static Context context;
    private static LoginInfo loginInfo;
    private static l_2 options;
    private static boolean started;

    private d_2() {
    }

    /** Init, called once in every process from Application.onCreate. */
    public static void a(Context context, LoginInfo info, l_2 options) {
        d_2.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        d_2.loginInfo = info;
        d_2.options = options != null ? options : new l_2();
    }

    /** Starts the SDK's services once init has run. */
    public static void e() {
        if (context != null) {
            started = true;
        }
    }

    /** The options' root folder, or null before init. */
    public static String getRootDir() {
        return options == null ? null : options.f;
    }
}
