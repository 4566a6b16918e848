// Stand-in for Doodle's IDoodleSelectableItem (d(float) and e(float) as the project calls them).
package cn.hzw.doodle.core;

import android.graphics.Rect;

public interface IDoodleSelectableItem extends IDoodleItem {
    void removeItemListener(IDoodleItemListener listener);

    void addItemListener(IDoodleItemListener listener);

    /** Bounds, relative to the item's location. */
    Rect getBounds();

    /** Largest scale. */
    void d(float scale);

    /** Smallest scale. */
    void e(float scale);
}
