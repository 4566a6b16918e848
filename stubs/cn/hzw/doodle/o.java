// Stand-in for Doodle's doodle listener (name as the project uses it): told when the doodle is ready and when it is saved.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.p.a;

public interface o {
    /** Saved: the picture with its items; run the callback when done with it. */
    void a(a doodle, Bitmap bitmap, Runnable callback);

    /** Ready to draw. */
    void a(a doodle);
}
