/*
 * A ViewPager whose paging can be switched off with setSlide(false). While paging is off it
 * neither intercepts nor pages, and if an enabled, non-null tip is set, lifting a finger shows
 * that tip in a short Toast.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

/** A pager whose swiping can be turned off; a blocked swipe may show a tip. */
public class SlideViewPager extends ViewPager {
    private boolean slide = true;
    private boolean enableTip;
    private String tip;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public void setEnableTip(boolean enableTip) {
        this.enableTip = enableTip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves every touch to the page's children while paging is off.
        return slide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slide) {
            if (enableTip && tip != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
            }
            // Returning true on ACTION_DOWN claims the gesture, which is what lets the later
            // ACTION_UP reach this view to show the tip; with no tip, false lets the touch fall
            // through to the parents.
            return enableTip && tip != null;
        }
        return super.onTouchEvent(ev);
    }
}
