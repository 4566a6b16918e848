/*
 * Gives full-screen dialogs the same page contract as the app's screens: a fixed init order once
 * the view exists, status-bar styling, back and navigation handling, and visibility tracking.
 * Lifecycle and hint callbacks feed a lazily built UserVisibilityDelegate, which calls back
 * onUserVisibleChanged so PageTracker can record the page. Back, navigation and most launches go
 * to the host activity when it implements the matching interface. Only result launches are started
 * from the dialog itself.
 */
package com.cyvozo.lib.common.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.base.page.Page
import com.cyvozo.lib.common.base.visibility.UserVisibilityDelegate
import com.cyvozo.lib.common.base.visibility.UserVisibleListener
import com.cyvozo.lib.common.immersion.ImmersionBarProvider
import com.cyvozo.lib.common.util.PageTracker

abstract class BaseDialogFragment : DialogFragment(), BaseV, View.OnClickListener, ImmersionBarProvider, UserVisibleListener, Page {

    override fun initData() = Unit
    override fun initListener() = Unit
    override fun initView() = Unit
    override fun processClick(view: View?) = Unit

    /**
     * Stays null until the first callback that needs it. The getter below creates it, passing this
     * both as the fragment and as the listener.
     */
    private var userVisibilityManager: UserVisibilityDelegate? = null
    private fun getUserVisibilityManager(): UserVisibilityDelegate {
        if (userVisibilityManager == null) {
            userVisibilityManager = UserVisibilityDelegate(this, this)
        }
        return userVisibilityManager!!
    }

    /**
     * Runs from onViewCreated, and again whenever the dialog is unhidden.
     */
    override fun initBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorInt(0).fitsSystemWindows(false).init()
    }

    /**
     * A BaseV host applies its own back behaviour. Any other host is finished here, using the
     * reverse-transition animations.
     */
    override fun back2Pre() {
        val activity = activity
        if (activity is BaseV) {
            activity.back2Pre()
        } else {
            getActivity()?.finish()
            getActivity()?.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
        }
    }

    /**
     * Passes attachToRoot false because the fragment manager attaches the returned view itself.
     */
    override fun createView(layoutInflater: LayoutInflater, group: ViewGroup?): View {
        return layoutInflater.inflate(getLayoutId(), group, false)
    }

    override fun onChildVisibilityChanged(parentVisible: Boolean) {
        getUserVisibilityManager().setEnabled(parentVisible)
    }

    /**
     * Borrows the host's bar. Returns null when the host is not an ImmersionBarProvider.
     */
    override val immersionBar: ImmersionBar?
        get() {
            val activity = activity
            return if (activity is ImmersionBarProvider) {
                activity.immersionBar
            } else null
        }

    override fun onClick(view: View?) {
        processClick(view)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // Passes a null parent instead of the container, so the root's layout params are not
        // resolved against it.
        return createView(inflater, null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initBar()
        }
        // The delegate is updated after the bar is reapplied.
        getUserVisibilityManager().onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        getUserVisibilityManager().onPause()
    }

    public override fun onResume() {
        super.onResume()
        getUserVisibilityManager().onResume()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Order matters: the bar first, then views, then listeners, and data last, so loaded data
        // finds its views and listeners ready.
        initBar()
        initView()
        initListener()
        initData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        getUserVisibilityManager().setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Removes any fragment already held under the same tag in the same transaction, so repeated
     * calls leave one instance. Committing with state loss allows a show after
     * onSaveInstanceState.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) {
            transaction.remove(fragment)
        }
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    override fun onUserVisibleChanged(userVisible: Boolean) {
        // pageName comes from Page. The flag says whether the page has become visible or hidden.
        PageTracker.trackPage(userVisible, pageName())
    }

    /**
     * Does nothing when the host is not a BaseView.
     */
    override fun navigateTo(activityClass: Class<out Activity>) {
        val activity = activity
        if (activity is BaseView) {
            activity.navigateTo(activityClass)
        }
    }

    override fun launchActivity(activityClass: Class<out Activity>, flag: TransitionType) {
        when (flag) {
            // Started from the fragment so the result is delivered to this dialog rather than to
            // the activity.
            TransitionType.FOR_RESULT -> {
                val intent = Intent(activity, activityClass)
                val extras = flag.extras
                if (extras != null) {
                    intent.putExtras(extras)
                }
                startActivityForResult(intent, flag.requestCode)
                getActivity()?.overridePendingTransition(R.anim.next_enter, R.anim.next_exit)
            }
            else -> {
                val activity = activity
                if (activity is BaseView) {
                    activity.launchActivity(activityClass, flag)
                }
            }
        }
    }
}
