/*
 * Pages homework-center fragments, with tab titles taken from a parallel title list.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeWorkCenterPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public HomeWorkCenterPagerAdapter(FragmentManager fm, List<String> titles,
                                      List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count comes from titles, not fragments, so fragments needs an entry for each title;
        // null titles yield an empty pager.
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no null check here; the pager asks only for positions below getCount, which is
        // zero when titles is null.
        return titles.get(position);
    }
}
