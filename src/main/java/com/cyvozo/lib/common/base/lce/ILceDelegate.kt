/*
 * Declares the contract a list delegate fulfils, so that BaseLceV can forward its view callbacks,
 * loading-state changes and page results to one object. BaseLceV picks the implementation through
 * createLceDelegate, and PagingLceDelegate and StaticLceDelegate override parts of it through
 * BaseLceDelegate.
 */
package com.cyvozo.lib.common.base.lce

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData

interface ILceDelegate {
    fun onLoadMore()
    fun onCreateFixedHeader(): View?
    fun onCreateFixedFooter(): View?
    fun onCreateFixedFloating(): View?
    fun getPageSize(): Int
    fun currentPage(): Int
    fun getRefreshLayout(): SmartRefreshLayout
    fun getRecyclerView(): RecyclerView
    fun isEnableRefresh(): Boolean
    fun showLoading(show: Boolean)
    fun showError(e: Throwable?, pullToRefresh: Boolean)
    fun showDataLoading()
    fun initData()
    fun initView()
    fun getLayoutId(): Int
    fun showDataView()
    /**
     * BaseLceV.showLoading() with no argument is routed here, not to showLoading(Boolean).
     */
    fun showRefreshing()
    fun onRefreshViewPulled()
    fun refreshData(setRefreshing: Boolean)
    fun showContent()
    fun appendData(data: List<HolderData>)
    fun setData(data: List<HolderData>?)
    /**
     * Whether the first load has started; until then a changed query is picked up by that load.
     */
    fun isDataLoaded(): Boolean
    fun showErrorView(errorMsg: String?)
    fun createLayoutManager(): RecyclerView.LayoutManager
    fun onErrorViewClicked()
    fun onLoadDataFailed(t: Throwable)
    /**
     * BaseLceV.setRefreshing(refreshing) passes its flag through as success.
     */
    fun finishRefresh(success: Boolean)
    /**
     * 得到adapter。
     */
    fun getAdapter(): BaseAdapter
}
