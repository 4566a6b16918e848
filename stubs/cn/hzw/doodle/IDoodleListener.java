// Stand-in for Doodle's IDoodleListener: told when the doodle is ready and when it is saved.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {
    /** Saved: the picture with its items; run the callback when done with it. */
    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    /** Ready to draw. */
    void onReady(IDoodle doodle);
}
