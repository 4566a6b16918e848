/*
 * Lets an implementer cover an activity with a loading view. attachActionLoading wraps the
 * content's first child in a FrameLayout together with an inflated layout that starts hidden, and
 * keeps that layout in mActionLoadingView. showActionLoading and hideActionLoading then switch its
 * visibility through postDelayedRunnable. The Observable extension ties those two calls to
 * subscription and termination.
 */
package com.cyvozo.lib.common.loading

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.postDelayedRunnable
import io.reactivex.Observable

/**
 * 点击事件出现加载动作效果
 */
interface IActionLoading {

  var mActionLoadingView: View?

  fun <T> Observable<T>.withActionLoading(): Observable<T> {
    return withActionLoading(this@IActionLoading)
  }

  /**
   * 在 content 的内容外包一层 FrameLayout，并加入隐藏的加载布局
   */
  fun attachActionLoading(activity: Activity, @LayoutRes resActionLoading: Int = R.layout.__common_action_loading) {
    val contentChild = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    mActionLoadingView = LayoutInflater.from(App.getInstance()).inflate(resActionLoading, null, false)
    mActionLoadingView?.visibility = View.GONE
    val parentView = contentChild!!.parent as ViewGroup
    // The child must leave its old parent before it goes into the FrameLayout, because addView
    // throws if a view still has a parent.
    parentView.removeAllViews()
    val loadingContainer = FrameLayout(App.getInstance()).also {
      it.addView(contentChild)
      it.addView(mActionLoadingView)
    }
    parentView.addView(loadingContainer)
  }

  /**
   * 显示加载圈
   */
  fun showActionLoading() {
    postDelayedRunnable(runnable = {
      mActionLoadingView?.visibility = View.VISIBLE
    })
  }

  /**
   * 隐藏加载圈
   */
  fun hideActionLoading() {
    postDelayedRunnable(runnable = {
      mActionLoadingView?.visibility = View.GONE
    })
  }
}
