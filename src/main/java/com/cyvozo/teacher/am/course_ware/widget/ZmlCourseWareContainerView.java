/*
 * Frame layout that watches the touches passing to its children and reports each gesture to a
 * TouchActionListener as a drag start or a tap, without taking the events itself. A gesture
 * becomes a drag once the finger moves more than 30 pixels vertically from where it went down. A
 * release with no drag counts as a tap.
 */
package com.cyvozo.teacher.am.course_ware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZmlCourseWareContainerView extends FrameLayout {
    private float downY;
    private boolean intercepted;
    private TouchActionListener touchListener;

    public ZmlCourseWareContainerView(@NonNull Context context) {
        super(context);
    }

    public ZmlCourseWareContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmlCourseWareContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                // E.g. down at y=100 and a move to y=135 gives 35 > 30, so onDragStart fires, and
                // it fires again on every later move beyond the threshold. Without a listener, no
                // drag is recorded.
                if (touchListener != null && Math.abs(downY - y) > 30) {
                    touchListener.onDragStart();
                    intercepted = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is reported only when no drag was recorded; the state then resets for the
                // next gesture.
                if (!intercepted && touchListener != null) {
                    touchListener.onTap();
                }
                downY = 0;
                intercepted = false;
                break;
        }
        // Returns the default answer, so children keep receiving events, and the flag only records
        // that a drag was reported. The intercept step is skipped once no child holds the gesture,
        // so MOVE and UP reach here only when a child took the DOWN.
        return super.onInterceptTouchEvent(event);
    }

    public void setTouchActionListener(TouchActionListener touchActionListener) {
        this.touchListener = touchActionListener;
    }

    public interface TouchActionListener {
        /**
         * 开始拖动
         */
        void onDragStart();

        /**
         * 点击
         */
        void onTap();
    }
}
