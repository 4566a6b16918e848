// Stand-in for Doodle's DoodleTouchDetector: turns touches into gestures for its listener (in the library the listener
// type is TouchGestureDetector.IOnTouchGestureListener of forward androids, which DoodleTouchDetector extends).
package cn.hzw.doodle;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class DoodleTouchDetector {
    private final GestureDetector gestures;
    private final ScaleGestureDetector scales;
    private final IOnTouchGestureListener listener;

    public DoodleTouchDetector(Context context, IOnTouchGestureListener listener) {
        this.listener = listener;
        gestures = new GestureDetector(context, listener);
        scales = new ScaleGestureDetector(context, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        scales.onTouchEvent(event);
        if (!scales.isInProgress()) gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) listener.onUpOrCancel(event);
        return true;
    }

    /** Gesture listener: taps, scrolls and flings, pinches, and the end of each touch. */
    public interface IOnTouchGestureListener extends GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
        void onUpOrCancel(MotionEvent e);
    }
}
