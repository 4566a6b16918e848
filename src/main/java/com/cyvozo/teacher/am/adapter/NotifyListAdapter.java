/*
 * Supplies the pages of a titled notification pager. The page count comes from the titles array,
 * and each page's fragment is taken from the supplied list and given a "type" argument one above
 * its position, so page 0 gets type 1.
 */
package com.cyvozo.teacher.am.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NotifyListAdapter extends FragmentPagerAdapter {

    private Context context;
    private final String[] titles;
    private final List<Fragment> fragments;

    public NotifyListAdapter(Context context, FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The fragment list must hold at least as many entries as there are titles, or getItem
        // fails on the later pages.
        return titles != null ? titles.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", position+1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (titles != null && position < titles.length) ? titles[position] : null;
    }

}
