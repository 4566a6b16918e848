/*
 * A FrameLayout row whose top child is dragged left to uncover the child beneath it. A drag
 * changes only the content's translationX, clamped between minus the menu width and zero, and on
 * release the content snaps fully open or shut. onInterceptTouchEvent records where the gesture
 * starts and takes it over once the finger moves sideways past the touch slop; onTouchEvent then
 * moves and snaps the content.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose content (the last child) slides left to uncover a menu (the first child, at the right edge).
 * {@link OnSwipeItemTouchListener} closes an open row when the list is touched elsewhere.
 */
public class SwipeItemLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downTranslationX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * A row with a single child has a menu width of 0, so the clamp keeps it shut.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    public boolean isOpen() {
        // Any non-zero offset counts as open, including a row still animating shut.
        return content() != null && content().getTranslationX() != 0;
    }

    public void close() {
        if (content() != null) content().animate().translationX(0).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            // Keeps the starting offset so that a drag beginning on an open row continues from
            // where the content already sits.
            downTranslationX = content() != null ? content().getTranslationX() : 0;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            // Stops the enclosing list from taking over this gesture as a scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The new offset is the start offset plus the finger's travel, clamped to
                // [-menuWidth, 0]. For example, with a 200 px menu, an open row at -200 dragged 50
                // px right moves to -150, and a 300 px drag right stops at 0.
                content.setTranslationX(Math.max(-menuWidth(), Math.min(0, downTranslationX + ev.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps open when more than half the menu shows: with a 200 px menu, -120 animates
                // to -200 and -80 animates back to 0.
                content.animate().translationX(-content.getTranslationX() > menuWidth() / 2f ? -menuWidth() : 0).start();
                dragging = false;
                return true;
        }
        // Claiming every other event, ACTION_DOWN included, keeps the rest of the gesture coming
        // to this view.
        return true;
    }

    /** Closes the open row of a list when a touch starts on any other row. */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // The touched row is skipped, so a row touched while open stays open.
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                for (int i = 0; i < rv.getChildCount(); i++) {
                    View child = rv.getChildAt(i);
                    if (child != touched && child instanceof SwipeItemLayout && ((SwipeItemLayout) child).isOpen()) {
                        ((SwipeItemLayout) child).close();
                    }
                }
            }
            // Returning false leaves the touch with the list, so the touched row still receives
            // it.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
