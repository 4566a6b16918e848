/*
 * Serves a fixed list of fragments as the pages of the course management pager, one page per list
 * entry, in list order.
 */
package com.cyvozo.teacher.am.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 课程管理列表的适配器
 */
public class CourseListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CourseListAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list passed in must not be null.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
