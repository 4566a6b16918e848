// Stand-in for Doodle's pen interface (names as the project calls them).
package cn.hzw.doodle.p;

import android.graphics.Paint;

public interface e_2 {
    /** Sets up the paint of an item. */
    void a(c_2 item, Paint paint);
}
