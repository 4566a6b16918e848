/*
 * Works out whether a Fragment is truly visible from an enabled flag, its hidden state and its
 * user-visible hint, and reports only changes. The host forwards lifecycle calls here; each
 * funnels into updateVisibility, and dispatch also tells child fragments that implement
 * UserVisibleListener.
 */
package com.cyvozo.lib.common.base.visibility

import androidx.fragment.app.Fragment

/**
 * @description：Fragment可见逻辑处理委托
 */
class UserVisibilityDelegate(private val fragment: Fragment,
                             private val iUserVisible: UserVisibleListener) {

    private var visible = false
    private var enabled = true


    private fun dispatchVisibility(notifyChildren: Boolean) {
        this.iUserVisible.onUserVisibleChanged(this.visible)
        // Pause passes false, so children hear nothing then; children are read only while the
        // fragment is added.
        if (!notifyChildren || !this.fragment.isAdded) {
            return
        }
        val childFragmentManager =
          this.fragment.childFragmentManager
        val fragments =
          childFragmentManager.fragments
        for (childFragment in fragments) {
            if (childFragment is UserVisibleListener) {
                (childFragment as UserVisibleListener).onChildVisibilityChanged(
                    this.visible
                )
            }
        }
    }

    fun onPause() {
        // Pause forces false whatever the enabled flag.
        updateVisibility(false, false)
    }

    fun onResume() {
        // Only top-level fragments recompute on resume; nested ones rely on hint and hidden
        // changes.
        if (this.fragment.parentFragment == null) {
            val newVisibility = enabled && !this.fragment.isHidden && this.fragment.userVisibleHint
            updateVisibility(newVisibility, true)
        }
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        updateVisibility(enabled && !fragment.isHidden && isVisibleToUser, true)
    }

    fun onHiddenChanged(hidden: Boolean) {
        updateVisibility(enabled && !hidden && this.fragment.userVisibleHint, true)
    }

    private fun updateVisibility(newVisible: Boolean, notifyChildren: Boolean) {
        // Repeats are dropped: a second setUserVisibleHint(true) fires no callback.
        if (visible == newVisible) {
            return
        }
        visible = newVisible
        dispatchVisibility(notifyChildren)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        updateVisibility(
            (this.enabled
              && !this.fragment.isHidden)
              && this.fragment.userVisibleHint, true
        )
    }

}
