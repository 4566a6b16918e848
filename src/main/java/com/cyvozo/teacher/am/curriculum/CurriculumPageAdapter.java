/*
 * Pages a fragment pager straight from a caller-supplied list, so page i is list element i.
 */
package com.cyvozo.teacher.am.curriculum;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CurriculumPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public CurriculumPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager has no position to pass to getItem.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }
}
