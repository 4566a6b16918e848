// Stand-in for forward androids' Util (the Androids library Doodle builds on).
package cn.forward.androids.utils;

import android.content.Context;
import android.util.TypedValue;

import java.io.Closeable;

public class Util {
    /** Closes quietly. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** dp to pixels. */
    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
