/*
 * Supplies the fragment for each of the five main tabs. Each fragment is created on its first
 * request and kept in a static SparseArray, so later requests for the same index get the same
 * instance. The home tab's class is chosen from the user's business unit and entry state when it
 * is created. clearCache drops every cached instance, so the next getFragment call builds new ones
 * and runs that choice again.
 */
package com.cyvozo.teacher.common.util;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.cyvozo.teacher.am.curriculum.ui.CurriculumFragment;
import com.cyvozo.teacher.am.homepage.ChildBUChildBUHomepageFragment;
import com.cyvozo.teacher.am.homepage.NoEntryWebViewFragment;
import com.cyvozo.teacher.am.homepage.OneByOneBUHomePageFragment;
import com.cyvozo.teacher.am.personal.PersonalFragment;
import com.cyvozo.teacher.am.teacherscircle.ZmCircleFragment;
import com.cyvozo.teacher.am.teaching_hospital.ZmCollegeFragment;

public class MainTabFragments {
    public static final int TAB_HOME = 0;
    public static final int TAB_CURRICULUM = 1;
    public static final int TAB_CIRCLE = 2;
    public static final int TAB_COLLEGE = 3;
    public static final int TAB_PERSONAL = 4;

    /**
     * Created lazily by getFragment and set back to null by clearCache, so it is rebuilt on the
     * next request.
     */
    private static SparseArray<Fragment> fragmentCache;//fragment缓存

    public static Fragment getFragment(int index) {
        if (fragmentCache == null) {
            fragmentCache = new SparseArray<>();
        }
        Fragment fragment = fragmentCache.get(index);
        if (fragment != null) {
            return fragment;
        }
        switch (index) {
            case TAB_HOME:
                //首页 根据用户所属BU和入驻状态选择
                if (UserRoleUtils.isNotChildrenBU()) {
                    if (UserRoleUtils.isEntryStateThree() || UserRoleUtils.isEntryStateFour()) {
                        fragment = new OneByOneBUHomePageFragment();
                    } else {
                        fragment = new NoEntryWebViewFragment();
                    }
                } else {
                    if (UserRoleUtils.isEntryStateThree()) {
                        fragment = new ChildBUChildBUHomepageFragment();
                    } else {
                        fragment = new NoEntryWebViewFragment();
                    }
                }
                break;
            case TAB_CURRICULUM:
                //课程
                fragment = new CurriculumFragment();
                break;
            case TAB_CIRCLE:
                //教师圈
                fragment = new ZmCircleFragment();
                break;
            case TAB_COLLEGE:
                //学院
                fragment = new ZmCollegeFragment();
                break;
            case TAB_PERSONAL:
                //个人
                fragment = new PersonalFragment();
                break;
            // An index outside 0 to 4 leaves fragment null, and that null is both cached and
            // returned.
            default:
                break;
        }
        //加入缓存
        fragmentCache.put(index, fragment);
        return fragment;
    }

    public static void clearCache(){
        if (null != fragmentCache) {
            fragmentCache.clear();
        }
        fragmentCache = null;
    }
}
