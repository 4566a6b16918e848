/*
 * Feeds a pager from two parallel lists, where page i shows fragments[i] under titles[i]. The page
 * count comes from titles alone (zero when it is null), so fragments needs at least as many
 * entries as titles.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String>    titles;
    private List<Fragment>  fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return titles != null ? titles.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
