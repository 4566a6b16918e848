/*
 * Pages one fragment per list entry through a FragmentPagerAdapter, without page titles.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TeachingResourceAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public TeachingResourceAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count is the list size, so the list must not be null.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
