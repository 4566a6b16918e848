/*
 * Feeds a ViewPager from two lists the caller passes in. The page count comes from the fragment
 * list, and titles are read at the same index. Each page handed out gets a new arguments bundle
 * holding its tab index.
 */
package com.cyvozo.teacher.am.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a ranking list screen: one fragment per tab title, each given its tab index as the "position" argument. */
public class RankListPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public RankListPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // titles must have at least as many entries as fragments, or getPageTitle throws
        // IndexOutOfBoundsException for the pages past its end.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
