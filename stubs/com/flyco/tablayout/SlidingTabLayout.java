// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served: a scrolling row of tabs bound to a ViewPager, one per
// page titled by the adapter (or by the given titles); tapping a tab turns the pager, turning the pager selects the tab.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The tabs are rebuilt from the pager's adapter on each setViewPager or notifyDataSetChanged. The
 * underline jumps to the new page once it is selected, rather than sliding with the swipe as
 * FlycoTabLayout's does.
 */
public class SlidingTabLayout extends TabStrip implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private String[] titles;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * FlycoTabLayout throws when the pager or its adapter is null. This stub accepts a pager with
     * no adapter and simply shows no tabs.
     */
    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        this.titles = titles;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        setViewPager(vp);
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        removeTabs();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null && i < titles.length ? titles[i] : adapter.getPageTitle(i);
            addTab(title == null ? "" : title);
        }
        if (viewPager != null) select(viewPager.getCurrentItem());
    }

    @Override
    void onTabClick(int position) {
        super.onTabClick(position);
        if (viewPager != null) viewPager.setCurrentItem(position);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        if (viewPager != null) viewPager.setCurrentItem(currentTab);
        super.setCurrentTab(currentTab);
    }

    /**
     * Empty in this stub. FlycoTabLayout moves its indicator and scrolls the tab row here while
     * the page is dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
