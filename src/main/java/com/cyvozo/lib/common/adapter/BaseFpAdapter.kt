/*
 * Serves a fixed list of fragments to a pager, with titles looked up by the same position; only
 * the current page's fragment is resumed.
 */
package com.cyvozo.lib.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of fixed fragments with their tab titles.
 */
open class BaseFpAdapter(private val titles: Array<String>, private val fragments: List<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    constructor(titles: List<String>, fragments: List<Fragment>, fm: FragmentManager) : this(titles.toTypedArray(), fragments, fm)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * A position past the end of titles gives a null title rather than an exception.
     */
    override fun getPageTitle(position: Int): CharSequence? = titles.getOrNull(position)
}
