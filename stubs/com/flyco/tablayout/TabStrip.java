// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served: the row of text tabs shared by the tab layouts here.
// Tabs share the width (scrolling when they do not fit); the selected one is bold, in the accent colour, underlined.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Holds the tab views in one LinearLayout inside the scroll view, keeps the selected index, and
 * draws the underline in draw(). It carries the shared behaviour of the tab layouts here and is
 * not itself a FlycoTabLayout class.
 */
public abstract class TabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = 0xFFF32735, NORMAL_COLOR = 0xFF666666;
    final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private int currentTab;
    private OnTabSelectListener listener;

    /**
     * Colours, padding and indicator size are fixed in this stub. FlycoTabLayout's layouts read
     * them from their tl_ attributes, while this stub only passes the AttributeSet on to the
     * scroll view.
     */
    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    TextView addTab(CharSequence title) {
        final int position = strip.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        int padding = dp(12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(v -> onTabClick(position));
        strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        updateTabs();
        return tab;
    }

    void removeTabs() {
        strip.removeAllViews();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) listener.onTabReselect(position);
        } else {
            select(position);
            if (listener != null) listener.onTabSelect(position);
        }
    }

    void select(int position) {
        currentTab = position;
        updateTabs();
        View tab = strip.getChildAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
    }

    private void updateTabs() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == currentTab);
            tab.setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
            tab.getPaint().setFakeBoldText(i == currentTab);
        }
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        select(currentTab);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        View tab = strip.getChildAt(currentTab);
        if (tab == null) return;
        int height = dp(2);
        canvas.drawRect(tab.getLeft() + dp(8), getHeight() - height, tab.getRight() - dp(8), getHeight(), indicatorPaint);
    }
}
