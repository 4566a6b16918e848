// Stand-in for Doodle's selectable item interface (names as the project calls them).
package cn.hzw.doodle.p;

import android.graphics.Rect;

public interface f_2 extends c_2 {
    /** Removes a listener. */
    void a(d_2 listener);

    /** Adds a listener. */
    void b(d_2 listener);

    /** Bounds, relative to the item's location. */
    Rect e();

    /** Largest scale. */
    void d(float scale);

    /** Smallest scale. */
    void e(float scale);
}
