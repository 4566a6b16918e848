// Stand-in for Doodle's DoodlePen (the pens the project uses).
package cn.hzw.doodle;

import android.graphics.Paint;

import cn.hzw.doodle.core.IDoodleItem;
import cn.hzw.doodle.core.IDoodlePen;

public enum DoodlePen implements IDoodlePen {
    BRUSH;

    @Override
    public void config(IDoodleItem item, Paint paint) {
        paint.setXfermode(null);
    }
}
