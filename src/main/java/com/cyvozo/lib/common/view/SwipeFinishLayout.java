/*
 * Lets a rightward drag slide the activity's content and close the page. The layout sits between
 * the decor view and its original child. It takes over a drag once the drag is mostly horizontal
 * and past the touch slop, then shifts the content by the drag distance. On release it either
 * calls onSwipeFinish or resets the shift. The action decides whether the page may close and which
 * touches are exempt.
 */
package com.cyvozo.lib.common.view;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's decor content so that a swipe to the right closes the page.
 */
public class SwipeFinishLayout extends FrameLayout {

    public interface SwipeToCloseLayoutAction {
        boolean canSwipeFinish();

        boolean shouldIgnoreTouch(Rect bounds, Point point);

        void onSwipeFinish();
    }

    private final int touchSlop;
    private SwipeToCloseLayoutAction action;
    private boolean enableGesture = true;
    private View content;
    private float downX;
    private float downY;

    public SwipeFinishLayout(Activity activity) {
        super(activity);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * Takes the decor's first child as the content. That child is removed from the decor before
     * addView, because a view that still has a parent cannot be added elsewhere.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setSwipeToCloseLayoutAction(SwipeToCloseLayoutAction action) {
        this.action = action;
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    /**
     * A full-screen page does not fit system windows, so its content gets no padding for the
     * system bars.
     */
    public void setActivityFullScreen(boolean isFullScreen) {
        setFitsSystemWindows(!isFullScreen);
    }

    /**
     * The hit rect is in this layout's coordinates, the same as the event's x and y, so the action
     * can compare them directly.
     */
    private boolean canSwipe(MotionEvent ev) {
        if (!enableGesture || action == null || content == null || !action.canSwipeFinish()) {
            return false;
        }
        Rect bounds = new Rect();
        content.getHitRect(bounds);
        return !action.shouldIgnoreTouch(bounds, new Point((int) ev.getX(), (int) ev.getY()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - downX;
            // For example, with a slop of 24 px, a move of 30 right and 10 down is taken over,
            // while 30 right and 40 down stays with the children.
            return dx > touchSlop && dx > Math.abs(ev.getY() - downY) && canSwipe(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        // Leftward drags are clamped to zero, so the content never moves left of its place.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only reached when no child took the down event; returning false then gives the
                // rest of the gesture up.
                return canSwipe(ev);
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past a third of the width the page closes; otherwise it springs back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && action != null) {
                    // For example, on a layout 900 px wide the threshold is 300: a release at 320
                    // closes the page and one at 200 springs back. A cancel always springs back.
                    action.onSwipeFinish();
                } else {
                    content.setTranslationX(0);
                }
                return true;
            default:
                return true;
        }
    }
}
