// Stand-in for Doodle's shape interface (names as the project calls them).
package cn.hzw.doodle.p;

import android.graphics.Paint;

public interface g_2 {
    /** Sets up the paint of an item. */
    void a(c_2 item, Paint paint);
}
