/*
 * A doodle view whose touch handling can be switched off through b. While it is off, every touch
 * event is reported as unhandled, and the library's own handling never runs.
 */
package com.cyvozo.teacher.am.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;

/** The doodle view of the marking screen; b(enable) turns the touch handling on or off. */
@SuppressLint("ViewConstructor")
public class MyDoodleView extends DoodleView {
    private boolean touchEnabled = true;

    public MyDoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, IDoodleListener listener) {
        super(context, bitmap, optimizeDrawing, listener);
    }

    public void b(boolean enable) {
        touchEnabled = enable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // The && short-circuits, so super.onTouchEvent is skipped while disabled. Returning false
        // for the down event also means this view gets no further events of that gesture, even if
        // it is re-enabled partway through.
        return touchEnabled && super.onTouchEvent(event);
    }
}
