package com.netease.nimlib.util;

import com.netease.nimlib.v.d_2;

/** Makes sure the SDK's services are started before a screen uses them. */
public final class NimHelper {
    private NimHelper() {
    }

    public static void init() {
        d_2.e();
    }
}
