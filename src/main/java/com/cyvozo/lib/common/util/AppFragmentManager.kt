package com.cyvozo.lib.common.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one fragment per tab name in a container: created by [creator] on first show, then only
 * hidden and shown again.
 */
class AppFragmentManager(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val creator: (String) -> Fragment
) {
    var currentFragment: Fragment? = null
        private set

    fun showFragment(tag: String) {
        val transaction = fragmentManager.beginTransaction()
        currentFragment?.let { transaction.hide(it) }
        val fragment = fragmentManager.findFragmentByTag(tag)
        val target = if (fragment == null) {
            creator(tag).also { transaction.add(containerId, it, tag) }
        } else {
            fragment.also { transaction.show(it) }
        }
        transaction.commitAllowingStateLoss()
        currentFragment = target
    }
}
