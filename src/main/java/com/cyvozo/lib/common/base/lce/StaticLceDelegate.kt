/*
 * Drives a list whose rows are given directly through setData rather than loaded page by page, so
 * the loading, error, refresh and content hooks do nothing and the layout is the static one. Data
 * set before initView is held in pendingData and pushed to the adapter once the view is ready;
 * after that, each setData goes straight to the adapter.
 */
package com.cyvozo.lib.common.base.lce

import android.app.Activity
import android.app.Fragment
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.getActivityContent

/**
 * 内置recyclerView。用于静态（非网络）加载
 */
class StaticLceDelegate(baseLceV: BaseLceV) : BaseLceDelegate(baseLceV) {

    private var viewReady = false
    private var pendingData: List<HolderData>? = null

    override fun setData(data: List<HolderData>?) {
        pendingData = data
        if (viewReady) {
            mAdapter.setNewData(data)
        }
    }

    override fun disableLoadMore() {
        mAdapter.setEnableLoadMore(false)
    }

    /**
     * The root is the activity's content view, the platform fragment's view or the AndroidX
     * fragment's required view. Any other view type throws IllegalArgumentException, and the
     * result is cast to ViewGroup.
     */
    override fun bindViews() {
        rootView = when (baseLceV) {
            is Activity -> baseLceV.getActivityContent()
            is Fragment -> baseLceV.view!!
            is androidx.fragment.app.Fragment -> baseLceV.requireView()
            else -> throw IllegalArgumentException("baseLceV is not a Activity or Fragment")
        } as ViewGroup
        recyclerView = rootView.findViewById(R.id.recyclerView)
    }

    override fun initView() {
        super.initView()
        viewReady = true
        setData(pendingData)
    }

    override fun getLayoutId(): Int {
        return R.layout.__common_static_lce
    }

    override fun initRefreshLayout() {
        // do nothing
    }

    override fun showLoading(show: Boolean) {
        // do nothing
    }

    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        // do nothing
    }

    override fun initData() {
        // do nothing
    }

    override fun showContent() {
        // do nothing
    }

    override fun onCreateFixedHeader(): View? = null

    override fun onCreateFixedFooter(): View? = null

    override fun onCreateFixedFloating(): View? = null


}
