/*
 * Switches among the loading, content and error views by posting the matching LceAnimator call
 * through postDelayedRunnable, so each switch runs later rather than during the call.
 */
package com.cyvozo.lib.common.base.stateful

import android.view.View
import com.hannesdorfmann.mosby3.mvp.lce.LceAnimator
import com.cyvozo.lib.common.extension.postDelayedRunnable

/**
 * 描述 : 有状态的视图
 */

class StatefulImpl(var dataView: View, var loadingView: View, var errorView: View) : IStateful {

    /**
     * LceAnimator receives the views in the order loading, content, error.
     */
    override fun showDataLoading() {
        postDelayedRunnable {
            LceAnimator.showLoading(loadingView, dataView, errorView)
        }
    }

    override fun showDataView() {
        postDelayedRunnable {
            LceAnimator.showContent(loadingView, dataView, errorView)
        }
    }

    override fun showErrorView(errorMsg: String?) {
        postDelayedRunnable {
            LceAnimator.showErrorView(loadingView, dataView, errorView)
        }
    }

}
