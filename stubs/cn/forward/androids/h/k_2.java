// Stand-in for forward androids' small utilities (name as the project uses it).
package cn.forward.androids.h;

import android.content.Context;
import android.util.TypedValue;

import java.io.Closeable;

public class k_2 {
    /** Closes quietly. */
    public static void a(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /** dp to pixels. */
    public static float a(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
