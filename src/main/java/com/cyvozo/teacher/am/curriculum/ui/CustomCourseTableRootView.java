/*
 * Root layout that takes horizontal swipes away from its children and reports them as left or
 * right. onInterceptTouchEvent records the down point and, on each move, starts intercepting once
 * horizontal travel exceeds 30 px and the vertical travel. onTouchEvent then consumes the rest of
 * the gesture and, on up or cancel, calls the OnSwipeListener according to direction. The
 * intercepting flag links the two methods and is reset after a swipe is reported.
 */
package com.cyvozo.teacher.am.curriculum.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomCourseTableRootView extends FrameLayout {
    public OnSwipeListener onMoveListener;
    private float downX, downY, moveX, moveY;
    private boolean intercepting;

    public CustomCourseTableRootView(@NonNull Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                float x = Math.abs(downX - moveX), y = Math.abs(downY - moveY);
                // Example: down at (100, 200) and a move to (140, 210) give x = 40, which is above
                // 30 and above y = 10, so intercepting starts; a mostly vertical move keeps it
                // false and the children keep the events.
                if (x > 30.0f && x > y) {
                    intercepting = true;
                } else {
                    intercepting = false;
                }
                break;
        }

        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once interception starts, the framework sends the remaining events of the gesture here
        // instead of to the child.
        if (intercepting) {

            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_CANCEL) {

                moveX = event.getX();
                moveY = event.getY();
                float x = Math.abs(downX - moveX), y = Math.abs(downY - moveY);

                // Direction comes from the final point against the down point; cancel is treated
                // like up, so a cancelled gesture can still report a swipe.
                if (x > 30.0f && x > y && moveX > downX) {   //向右滑
                    if (onMoveListener != null) {
                        onMoveListener.onSwipeRight();
                    }
                }
                else if (x > 30.0f && x > y && moveX < downX) {  // 向左滑
                    if (onMoveListener != null) {
                        onMoveListener.onSwipeLeft();
                    }
                }
                intercepting = false;
            }
            // Every event is consumed while intercepting.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 自定义滑动监听接口，用于响应滑动手势
     */
    public interface OnSwipeListener {
        void onSwipeRight();   // 向右滑动方法

        void onSwipeLeft();  // 向左滑动方法
    }

    /**
     * Null is allowed; swipes are then consumed without a callback.
     */
    public void setOnMoveListener(OnSwipeListener onMoveListener) {
        this.onMoveListener = onMoveListener;
    }

    public CustomCourseTableRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCourseTableRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
