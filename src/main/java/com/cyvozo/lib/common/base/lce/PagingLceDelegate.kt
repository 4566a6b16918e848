/*
 * Extends BaseLceDelegate with page-by-page loading. onLoadMore asks the view to load the next
 * page, appendData replaces the list on the first page and appends later pages, and
 * onLoadDataFailed restores the refresh and load-more state after a failed request.
 * Pull-to-refresh is switched off while a load-more request runs and is switched back on, per
 * enableRefresh(), when that page arrives or fails.
 */
package com.cyvozo.lib.common.base.lce

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.logD

class PagingLceDelegate(
    baseLceV: BaseLceV,
    // Also set as properties (pageSize = x) inside applyInPagingLceDelegate; the JVM names keep clear of setPageSize and getPageSize.
    @set:JvmName("assignLoadMoreEnabled") var loadMoreEnabled: Boolean = false,
    @get:JvmName("pageCursor") @set:JvmName("assignPageSize") var pageSize: Int = baseLceV.pageSize()
) : BaseLceDelegate(baseLceV) {

    val isLoadMoreEnabled: Boolean
        get() = loadMoreEnabled

    val currentPageSize: Int
        get() = pageSize

    override fun onLoadMore() {
        logD(this, "onLoadMore")
        if (loadMoreEnabled) {
            mAdapter.loadMoreEnd(baseLceV.goneLoadMoreView())
            return
        }

        // Refresh stays off until appendData or onLoadDataFailed turns it back on, so the user
        // cannot pull to refresh while this page is loading.
        rootView.findViewById<SmartRefreshLayout>(R.id.contentView).setEnableRefresh(false)
        baseLceV.loadData(true)
    }

    override fun onLoadDataFailed(t: Throwable) {
        if (currentPage() == firstPage()) {// 下拉刷新时出现失败，重置上拉获取到加载状态
            loadPage(pageStart())
            rootView.findViewById<SmartRefreshLayout>(R.id.contentView).finishRefresh(false)
            mAdapter.setEnableLoadMore(baseLceV.enableLoadMore())
        } else {
            mAdapter.loadMoreFail()
            rootView.findViewById<SmartRefreshLayout>(R.id.contentView).setEnableRefresh(baseLceV.enableRefresh())
        }

        t.printStackTrace()
    }

    /**
     * Kept as a plain method next to the property setter, which is renamed assignPageSize so that
     * both compile on the JVM.
     */
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun setLoadMoreEnabled(loadMoreEnabled: Boolean) {
        this.loadMoreEnabled = loadMoreEnabled
    }

    override fun appendData(data: List<HolderData>) {
        if (currentPage() == firstPage()) {
            setData(data)
        } else {
            mAdapter.addData(data)
            if (loadMoreEnabled) {
                mAdapter.loadMoreEnd(baseLceV.goneLoadMoreView())
            } else {
                mAdapter.loadMoreComplete()
            }
            rootView.findViewById<SmartRefreshLayout>(R.id.contentView).setEnableRefresh(baseLceV.enableRefresh())
        }
        loadPage(pageSize)
    }
}
