// Stand-in for Doodle's colour (name as the project uses it): a plain colour.
package cn.hzw.doodle;

import android.graphics.Paint;

import cn.hzw.doodle.p.b;
import cn.hzw.doodle.p.c_2;

public class d_2 implements b {
    private final int color;

    public d_2(int color) {
        this.color = color;
    }

    /** The colour. */
    public int c() {
        return color;
    }

    @Override
    public b a() {
        return new d_2(color);
    }

    @Override
    public void a(c_2 item, Paint paint) {
        paint.setColor(color);
    }
}
