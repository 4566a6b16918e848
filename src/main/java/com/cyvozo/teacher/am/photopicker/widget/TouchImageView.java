/*
 * Keeps one Matrix that both pinch zoom and one-finger drags post onto. The ScaleGestureDetector
 * sees every touch first, and a drag applies only while no scale gesture is in progress. zoom
 * tracks the cumulative scale so it can be held at minZoom or above.
 */
package com.cyvozo.teacher.am.photopicker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view the user can zoom with two fingers (not below the minimum zoom) and drag. */
public class TouchImageView extends AppCompatImageView {
    /**
     * Accumulates all scales and translations. It is never reset, so each gesture builds on the
     * last.
     */
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float minZoom = 1f;
    /**
     * Running product of the applied factors. There is no upper limit.
     */
    private float zoom = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps at the floor. For example, with zoom 1.2, minZoom 1 and a factor of 0.5,
                // the factor becomes 1/1.2, so zoom ends at exactly 1.
                if (zoom * factor < minZoom) factor = minZoom / zoom;
                zoom *= factor;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /**
     * Affects only later scale steps and does not rescale the current image.
     */
    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fed first so that isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Moves the drag anchor to a finger that stays down. Without this, the next move would
            // jump by the distance between the two fingers.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(imageMatrix);
            lastX = event.getX();
            lastY = event.getY();
        }
        // Claims every event so the view keeps receiving the rest of the gesture.
        return true;
    }
}
