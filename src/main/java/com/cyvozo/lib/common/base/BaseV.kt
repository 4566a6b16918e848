/*
 * A view for BaseP: a lifecycle owner and activity result caller whose activity may be null.
 */
package com.cyvozo.lib.common.base

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseV : UIInterface, MvpView, ActivityResultCaller, LifecycleOwner {
    override fun getActivity(): FragmentActivity?

    fun back2Pre()
}
