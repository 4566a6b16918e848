package com.cyvozo.teacher.am.teacherscircle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of a member's home page: one topic list per tab, the tab's 1-based position as its dynamic type.
 * Reads tabs live, so a tab added later shows after notifyDataSetChanged.
 */
class ZmCircleHomePageVpAdapter(private val userId: Int, private val tabs: List<String>, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = ZmCircleHomePageTopicListFragment.newInstance(position + 1, userId)

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? = tabs.getOrNull(position)
}
