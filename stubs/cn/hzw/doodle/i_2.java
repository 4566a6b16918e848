// Stand-in for Doodle's pens (name as the project uses it).
package cn.hzw.doodle;

import android.graphics.Paint;

import cn.hzw.doodle.p.c_2;
import cn.hzw.doodle.p.e_2;

public enum i_2 implements e_2 {
    BRUSH;

    @Override
    public void a(c_2 item, Paint paint) {
        paint.setXfermode(null);
    }
}
