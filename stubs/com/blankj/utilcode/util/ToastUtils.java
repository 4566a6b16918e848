// Stand-in for Blankj utilcode 1.x (served only in versions without these members).
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows a short toast from any thread. */
    public static void showShortToastSafe(final CharSequence text) {
        MAIN.post(() -> Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show());
    }
}
