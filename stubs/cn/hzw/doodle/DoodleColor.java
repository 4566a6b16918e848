// Stand-in for Doodle's DoodleColor: a plain colour.
package cn.hzw.doodle;

import android.graphics.Paint;

import cn.hzw.doodle.core.IDoodleColor;
import cn.hzw.doodle.core.IDoodleItem;

/**
 * Plain colour only; Doodle's DoodleColor can also wrap a bitmap as a shader.
 */
public class DoodleColor implements IDoodleColor {
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    /** The colour. */
    public int getColor() {
        return color;
    }

    @Override
    public IDoodleColor copy() {
        return new DoodleColor(color);
    }

    @Override
    public void config(IDoodleItem item, Paint paint) {
        paint.setColor(color);
    }
}
