// Stand-in for Doodle's colour interface (names as the project calls them).
package cn.hzw.doodle.p;

import android.graphics.Paint;

public interface b {
    /** A copy. */
    b a();

    /** Sets up the paint of an item. */
    void a(c_2 item, Paint paint);
}
