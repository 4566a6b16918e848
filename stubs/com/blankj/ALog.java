// Stand-in for Blankj ALog (not served in the version used), under the names the code calls it by.
package com.blankj;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class ALog {
    private static String globalTag = "ALog";

    public static void c(Object msg) {
        Log.d(globalTag, String.valueOf(msg));
    }

    public static void c(String tag, Object msg) {
        Log.d(TextUtils.isEmpty(tag) ? globalTag : tag, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(globalTag, String.valueOf(msg));
    }

    /** Settings chain; only the global tag changes what this stand-in prints. */
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder a(String tag) {
            if (!TextUtils.isEmpty(tag)) {
                globalTag = tag;
            }
            return this;
        }

        public Builder a(boolean on) {
            return this;
        }

        public Builder b(boolean on) {
            return this;
        }

        public Builder c(boolean on) {
            return this;
        }

        public Builder d(boolean on) {
            return this;
        }

        public Builder a(int level) {
            return this;
        }
    }
}
