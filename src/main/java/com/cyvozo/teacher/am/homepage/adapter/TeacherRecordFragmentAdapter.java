/*
 * Pager that creates one TeachRecordFragment per title, passing the page index, and uses the
 * titles list for the page count and tab labels.
 */
package com.cyvozo.teacher.am.homepage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvozo.teacher.am.homepage.TeachRecordFragment;

import java.util.List;

public class TeacherRecordFragmentAdapter extends FragmentPagerAdapter {
    private List<String> titles;

    public TeacherRecordFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, and each position is passed to the fragment as
        // its index.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return TeachRecordFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || titles.size() <= 0) {
            // An empty or null title list gives every tab an empty label.
            return "";
        } else {
            return titles.get(position);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat each current page as changed on
        // notifyDataSetChanged, so the pages are set up again for the current titles.
        return POSITION_NONE;
    }
}
