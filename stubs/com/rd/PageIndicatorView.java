// Stand-in for PageIndicatorView: a row (or column) of dots that follows a ViewPager's selected page.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, padding;
    private int count, selection;
    private int selectedColor = 0xFFFFFFFF, unselectedColor = 0x88FFFFFF;
    private Orientation orientation = Orientation.HORIZONTAL;
    private RtlMode rtlMode = RtlMode.Off;
    private AnimationType animationType = AnimationType.NONE;
    private boolean autoVisibility = true, interactiveAnimation;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        padding = 8 * density;
    }

    public void setCount(int count) {
        this.count = count;
        if (autoVisibility) setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    private void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() != null) setCount(pager.getAdapter().getCount());
        setSelection(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelection(position);
            }
        });
    }

    public void setSelectedColor(int color) { selectedColor = color; invalidate(); }
    public void setUnselectedColor(int color) { unselectedColor = color; invalidate(); }
    public void setOrientation(Orientation orientation) { this.orientation = orientation; requestLayout(); }
    public void setRtlMode(RtlMode rtlMode) { this.rtlMode = rtlMode; invalidate(); }
    /** The selected dot jumps; animation types are accepted for the caller's sake. */
    public void setAnimationType(AnimationType type) { animationType = type; }
    /**
     * Only stored in this stub. When this is set, PageIndicatorView moves the selected dot along
     * with a page as it is dragged.
     */
    public void setInteractiveAnimation(boolean interactive) { interactiveAnimation = interactive; }

    public void setAutoVisibility(boolean autoVisibility) {
        this.autoVisibility = autoVisibility;
        if (autoVisibility) setVisibility(count > 1 ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = (int) (count * 2 * radius + Math.max(0, count - 1) * padding), thickness = (int) (2 * radius);
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        setMeasuredDimension(resolveSize((horizontal ? length : thickness) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((horizontal ? thickness : length) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean rtl = rtlMode == RtlMode.On || (rtlMode == RtlMode.Auto && getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        for (int n = 0; n < count; n++) {
            int index = rtl ? count - 1 - n : n;
            float along = radius + n * (2 * radius + padding);
            paint.setColor(index == selection ? selectedColor : unselectedColor);
            if (orientation == Orientation.HORIZONTAL) {
                canvas.drawCircle(getPaddingLeft() + along, getPaddingTop() + radius, radius, paint);
            } else {
                canvas.drawCircle(getPaddingLeft() + radius, getPaddingTop() + along, radius, paint);
            }
        }
    }
}
