package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * SDK entry point. The IM server is an outside host: start-up keeps the login info and the
 * options for the SDK's local parts (the voice recorder) and connects to nothing.
 */
public final class NIMClient {
    private static Context context;
    private static LoginInfo loginInfo;
    private static SDKOptions options;
    private static boolean started;

    private NIMClient() {
    }

    /** Keeps the login info and options; called once in every process from Application.onCreate. */
    public static void config(Context context, LoginInfo info, SDKOptions options) {
        NIMClient.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NIMClient.loginInfo = info;
        NIMClient.options = options != null ? options : new SDKOptions();
    }

    /** Starts the SDK's services once config has run. */
    public static void initSDK() {
        if (context != null) {
            started = true;
        }
    }

    /** The options' root folder, or null before config. */
    public static String getSdkStorageDirPath() {
        return options == null ? null : options.sdkStorageRootPath;
    }
}
