// Stand-in for Blankj utilcode 1.x (served only in versions without these members).
package com.blankj.utilcode.util;

import android.content.Context;

public final class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("call Utils.init(context) first");
        }
        return context;
    }
}
