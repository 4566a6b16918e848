/*
 * Pages through prebuilt guide views. Each page is the view held by a GuideView; it is added to
 * the pager when shown and removed when destroyed, and the page object is the view itself.
 */
package com.cyvozo.teacher.am.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cyvozo.teacher.am.welcome.view.GuideView;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {

    private List<GuideView> views;

    public GuideViewPagerAdapter(List<GuideView> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is required because the same view instance is added again later, and a view that
        // still has a parent cannot be added to another.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideView guide = views.get(position);
        container.addView(guide.guideView);
        return guide.guideView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
