// Stand-in for Doodle's IDoodlePen.
package cn.hzw.doodle.core;

import android.graphics.Paint;

public interface IDoodlePen {
    /** Sets up the paint of an item. */
    void config(IDoodleItem item, Paint paint);
}
