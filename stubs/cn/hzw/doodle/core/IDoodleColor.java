// Stand-in for Doodle's IDoodleColor.
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodleColor {
    /** A copy. */
    IDoodleColor copy();

    /** Sets up the paint of an item. */
    void config(IDoodleItem item, Paint paint);
}
