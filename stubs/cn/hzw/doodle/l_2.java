// Stand-in for Doodle's shapes (name as the project uses it).
package cn.hzw.doodle;

import android.graphics.Paint;

import cn.hzw.doodle.p.c_2;
import cn.hzw.doodle.p.g_2;

public enum l_2 implements g_2 {
    HAND_WRITE;

    @Override
    public void a(c_2 item, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }
}
