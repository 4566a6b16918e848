// Stand-in for XTabLayout (com.androidkun.xtablayout), not served: a row of tabs bound to a ViewPager, one per page
// titled by the adapter and rebuilt when the adapter changes; tapping a tab turns the pager, turning the pager selects
// the tab. MODE_FIXED shares the width between the tabs; setxTabDisplayNum gives each tab 1/n of the width.
package com.androidkun.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    private static final int SELECTED_COLOR = 0xFFF32735, NORMAL_COLOR = 0xFF666666;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private int mode = MODE_FIXED;
    private int displayNum;
    private int selected;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only HorizontalScrollView reads the AttributeSet here, so no xTab layout attribute takes
     * effect and the text and indicator colours are always the two fixed values above, unlike
     * XTabLayout, which takes them from its layout attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setupWithViewPager(ViewPager vp) {
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageListener);
        if (pagerAdapter != null) pagerAdapter.unregisterDataSetObserver(adapterObserver);
        viewPager = vp;
        pagerAdapter = vp == null ? null : vp.getAdapter();
        if (vp != null) vp.addOnPageChangeListener(pageListener);
        if (pagerAdapter != null) pagerAdapter.registerDataSetObserver(adapterObserver);
        populate();
    }

    private void populate() {
        tabs.clear();
        strip.removeAllViews();
        int count = pagerAdapter == null ? 0 : pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            Tab tab = new Tab();
            tab.container = new FrameLayout(getContext());
            tab.textView = new TextView(getContext());
            CharSequence title = pagerAdapter.getPageTitle(i);
            tab.textView.setText(title == null ? "" : title);
            tab.textView.setGravity(Gravity.CENTER);
            int padding = Math.round(12 * getResources().getDisplayMetrics().density);
            tab.textView.setPadding(padding, 0, padding, 0);
            tab.container.addView(tab.textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.container.setOnClickListener(v -> {
                select(position);
                if (viewPager != null) viewPager.setCurrentItem(position);
            });
            strip.addView(tab.container);
            tabs.add(tab);
        }
        applyWidths();
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        applyWidths();
    }

    public void setxTabDisplayNum(int displayNum) {
        this.displayNum = displayNum;
        applyWidths();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        invalidate();
    }

    private void applyWidths() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        for (Tab tab : tabs) {
            LinearLayout.LayoutParams lp;
            if (displayNum > 0 && width > 0) {
                lp = new LinearLayout.LayoutParams(width / displayNum, ViewGroup.LayoutParams.MATCH_PARENT);
            } else if (mode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tab.container.setLayoutParams(lp);
        }
        strip.setLayoutParams(new LayoutParams(mode == MODE_FIXED && displayNum <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (displayNum > 0 && w != oldw) post(this::applyWidths);
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            tab.container.setSelected(i == position);
            tab.textView.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            tab.textView.getPaint().setFakeBoldText(i == position);
        }
        Tab tab = getTabAt(position);
        if (tab != null) smoothScrollTo(Math.max(0, tab.container.getLeft() - (getWidth() - tab.container.getWidth()) / 2), 0);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Tab tab = getTabAt(selected);
        if (tab == null || indicatorHeight <= 0) return;
        canvas.drawRect(tab.container.getLeft(), getHeight() - indicatorHeight, tab.container.getRight(), getHeight(), indicatorPaint);
    }

    public static final class Tab {
        FrameLayout container;
        TextView textView;
        private View customView;

        public View getCustomView() {
            return customView;
        }

        /** Shows the view in place of the tab's title (null brings the title back). */
        public void setCustomView(View view) {
            if (customView != null) container.removeView(customView);
            customView = view;
            textView.setVisibility(view == null ? View.VISIBLE : View.GONE);
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
            }
        }
    }
}
