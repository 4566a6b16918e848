/*
 * Gives Java pages the IActionLoading behaviour as static calls. attachLoadingView puts a hidden
 * loading layout on top of the activity content and stores it in the page's mActionLoadingView.
 * The show, hide and Observable wrappers all read that field. Attach must therefore run after the
 * content view is set and before any show. The other attach names forward to attachLoadingView,
 * and with, apply and bind forward to observable.withActionLoading.
 */
package com.cyvozo.lib.common.loading

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.cyvozo.lib.common.extension.postRunnable
import io.reactivex.Observable

/**
 * The [IActionLoading] behaviour for Java pages that implement [ActionLoading] themselves: the
 * bodies here do not call back into the page, so a page's own showActionLoading() etc. may
 * forward to them.
 */
object ActionLoadingHelper {

    /**
     * Wraps the activity content in a FrameLayout and adds the hidden loading layout over it.
     */
    @JvmStatic
    fun attachLoadingView(loading: IActionLoading, activity: Activity, @LayoutRes layoutRes: Int) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // getChildAt(0) is null when no content view has been set yet, so this must run after the
        // page's layout is in place.
        val child = content.getChildAt(0)
        // With attachToRoot false, the view takes the content's layout params but is not attached
        // yet; it is added inside the FrameLayout below.
        val loadingView = LayoutInflater.from(activity).inflate(layoutRes, content, false)
        loadingView.visibility = View.GONE
        loading.mActionLoadingView = loadingView
        // The old child must leave content before the new FrameLayout can take it, since a view
        // can have only one parent.
        content.removeAllViews()
        content.addView(FrameLayout(activity).also {
            it.addView(child)
            // It is added after the page content, so it draws on top of it.
            it.addView(loadingView)
        })
    }

    @JvmStatic
    fun addActionLoadingView(loading: IActionLoading, activity: Activity, @LayoutRes layoutRes: Int) =
        attachLoadingView(loading, activity, layoutRes)

    @JvmStatic
    fun initActionLoading(loading: IActionLoading, activity: Activity, @LayoutRes layoutRes: Int) =
        attachLoadingView(loading, activity, layoutRes)

    @JvmStatic
    fun setupActionLoading(loading: IActionLoading, activity: Activity, @LayoutRes layoutRes: Int) =
        attachLoadingView(loading, activity, layoutRes)

    /**
     * The change runs through postRunnable rather than at once. The ?. makes show and hide do
     * nothing before attachLoadingView has run.
     */
    @JvmStatic
    fun showActionLoading(loading: IActionLoading) = postRunnable { loading.mActionLoadingView?.visibility = View.VISIBLE }

    @JvmStatic
    fun hideActionLoading(loading: IActionLoading) = postRunnable { loading.mActionLoadingView?.visibility = View.GONE }

    @JvmStatic
    fun <T> withActionLoading(loading: IActionLoading, observable: Observable<T>): Observable<T> = observable.withActionLoading(loading)

    @JvmStatic
    fun <T> applyActionLoading(loading: IActionLoading, observable: Observable<T>): Observable<T> = observable.withActionLoading(loading)

    @JvmStatic
    fun <T> bindActionLoading(loading: IActionLoading, observable: Observable<T>): Observable<T> = observable.withActionLoading(loading)
}
