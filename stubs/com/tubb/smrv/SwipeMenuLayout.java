// Stand-in for SwipeMenuRecyclerView (com.tubb.smrv), not served: a row whose first child is the content and whose second
// child is a menu hidden past its end; swiping reveals the menu. The project calls m() only by that obfuscated name:
// it closes the menu. The listener's callbacks are read from the project's rows: c when the menu is open (the rows show
// their menu labels), d when it is closed (the rows are bound again, which closes the menu).
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.tubb.smrv.listener.SwipeSwitchListener;

public abstract class SwipeMenuLayout extends FrameLayout {
    private boolean swipeEnable = true;
    private SwipeSwitchListener swipeListener;
    private float downX, downY;
    private int downScrollX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setSwipeListener(SwipeSwitchListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    private int menuWidth() {
        View menu = getChildCount() > 1 ? getChildAt(1) : null;
        return menu == null ? 0 : menu.getWidth();
    }

    /** smoothCloseMenu */
    public void m() {
        if (getScrollX() != 0) closeMenu();
    }

    private void closeMenu() {
        if (swipeListener != null) swipeListener.a(this);
        scrollTo(0, 0);
        if (swipeListener != null) swipeListener.d(this);
    }

    private void openMenu() {
        if (swipeListener != null) swipeListener.b(this);
        scrollTo(menuWidth(), 0);
        if (swipeListener != null) swipeListener.c(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            int start = getWidth();
            menu.layout(start, menu.getTop(), start + menu.getMeasuredWidth(), menu.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (swipeEnable && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            onInterceptTouchEvent(ev);
            boolean handled = super.onTouchEvent(ev);
            return handled || (swipeEnable && ev.getActionMasked() == MotionEvent.ACTION_DOWN);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) (downScrollX - (ev.getX() - downX));
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (getScrollX() > menuWidth() / 2) {
                    openMenu();
                } else if (getScrollX() != 0 || downScrollX != 0) {
                    closeMenu();
                }
                break;
        }
        return true;
    }
}
