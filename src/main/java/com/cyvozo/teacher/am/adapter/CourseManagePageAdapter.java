/*
 * Pages a list of fragments with optional tab titles looked up by position. Every page is reported
 * as changed, so a data-set refresh rebuilds them all.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CourseManagePageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public CourseManagePageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null or empty titles give every page a blank title; a non-empty list needs an entry for
        // each fragment position.
        if (titles != null && titles.size() > 0) {
            return titles.get(position);
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged instead
        // of keeping the existing ones.
        return POSITION_NONE;
    }

}
