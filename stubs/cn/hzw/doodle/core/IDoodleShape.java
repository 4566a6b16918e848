// Stand-in for Doodle's IDoodleShape.
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodleShape {
    /** Sets up the paint of an item. */
    void config(IDoodleItem item, Paint paint);
}
