package com.netease.nimlib.util;

import com.netease.nimlib.sdk.NIMClient;

/** Makes sure the SDK's services are started before a screen uses them. */
public final class NimHelper {
    private NimHelper() {
    }

    public static void init() {
        NIMClient.initSDK();
    }
}
