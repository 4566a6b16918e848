/*
 * Feeds a ViewPager one fragment per page with a matching tab title, pairing the two lists by
 * index.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StudentEvaluationPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public StudentEvaluationPagerAdapter(final FragmentManager fm, final List<String> titles,
                                         final List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, and a null titles list gives no pages. The fragments
        // list needs at least as many entries as titles, or getItem throws
        // IndexOutOfBoundsException.
        return titles != null ? titles.size() : 0;
    }
}
