/*
 * Scales ViewPager pages as they scroll: height shrinks with distance from the current page, and
 * width shrinks with the page center's offset from the pager's center.
 */
package com.cyvozo.teacher.common.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的缩放动画效果控制类
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;                    // 设置最小缩放的倍数
    private static final float OFFSET_FACTOR = 0.04f;               // 中心点偏移比例因子

    private ViewPager viewPager;                                    // ViewPager对象

    @Override
    public void transformPage(View page, float position) {

        // The pager is taken from the first page's parent and cached.
        if (viewPager == null) {
            viewPager = (ViewPager) page.getParent();
        }
        // A MIN_SCALE of 0.9 drops the height by 10% per page away, so a position of 0.5 or -0.5
        // gives 0.95.
        float positionScale = position < 0 ? 1 + (position * (1 - MIN_SCALE)) : 1 - (position * (1 - MIN_SCALE));
        // A page whose center sits one pager-width from the pager's center gets a width scale of 1
        // - 0.04 = 0.96.
        float scale = 1 - Math.abs(OFFSET_FACTOR * (page.getLeft() - viewPager.getScrollX() + page.getMeasuredWidth() / 2 - viewPager.getMeasuredWidth() / 2) / (viewPager.getMeasuredWidth()));

        if (scale > 0) {
            page.setScaleX(scale);
            page.setScaleY(positionScale);
        }
    }
}
