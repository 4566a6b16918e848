/*
 * Feeds the paper library pager a fixed list of fragments with matching tab titles. The page count
 * comes from titles, so both lists must have the same length and order.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ZmTestPaperFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public ZmTestPaperFragmentAdapter(FragmentManager fm, List<String> title, List<Fragment> fragments) {
        super(fm);
        titles = title;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Falls back to an empty title when the title list is null or empty.
        return titles != null && titles.size() > 0 ? titles.get(i) : "";
    }
    
    /**
     * POSITION_NONE makes every page count as changed on notifyDataSetChanged, so ViewPager
     * re-instantiates each page rather than keeping it in place.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }


}
