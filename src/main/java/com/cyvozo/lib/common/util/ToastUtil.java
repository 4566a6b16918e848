/*
 * Displays toasts from resource ids, plain text or format strings. Overloads taking a resource id
 * or a duration call Toast.makeText directly, while the two showToast overloads taking a
 * CharSequence ignore the context and go through showDebouncedToast, which remembers the last
 * message and when it was requested.
 */
package com.cyvozo.lib.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, int resId) {
        showToastWithDuration(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, int resId, int duration) {
        showToastWithDuration(context, context.getResources().getText(resId), duration);
    }

    /**
     * Last message and the time it was last requested, shared by all callers.
     */
    private static CharSequence lastMessage;
    private static long lastShowTime;

    public static void showToast(Context context, CharSequence message) {
        showDebouncedToast(message);
    }

    public static void showToast(CharSequence message) {
        showDebouncedToast(message);
    }

    private static void showDebouncedToast(CharSequence message) {
        // A null message throws here; the first call always takes the else branch because
        // lastMessage starts null.
        if (message.equals(lastMessage)) {
            long now = System.currentTimeMillis();
            // A repeat of the same text is passed on only when the clock has moved since the
            // previous request, and the stored time is updated either way.
            if (now - lastShowTime > 0) {
                e.c.a.m.a(message);
            }
            lastShowTime = now;
        } else {
            lastShowTime = System.currentTimeMillis();
            lastMessage = message;
            e.c.a.m.a(message);
        }
    }

    public static void showToastWithDuration(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showFormattedToast(Context context, int resId, Object... args) {
        // String.format uses the default locale with the resource string as its format.
        showToastWithDuration(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void showFormattedToast(Context context, String format, Object... args) {
        showToastWithDuration(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void showFormattedToastWithDuration(Context context, int resId, int duration, Object... args) {
        showToastWithDuration(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void showFormattedToastWithDuration(Context context, String format, int duration, Object... args) {
        showToastWithDuration(context, String.format(format, args), duration);
    }

}
