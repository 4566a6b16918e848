/*
 * Serves a fixed list of fragments to a pager by position, using the list's size as the page
 * count.
 */
package com.cyvozo.teacher.am.teacherscircle.face_view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FacePanelPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FacePanelPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks getItem for no position.
        return this.fragments != null ? this.fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }
}
