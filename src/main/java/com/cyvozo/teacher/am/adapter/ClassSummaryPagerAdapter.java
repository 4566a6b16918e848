/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, paired by index.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <p>Description : 上课总结的viewpager适配器</p>
 */
public class ClassSummaryPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public ClassSummaryPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count comes from titles alone, so fragments must hold at least as many entries.
        // A null titles list gives zero pages.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException when fragments is shorter than titles.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
