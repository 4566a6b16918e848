package com.cyvozo.lib.common.base.lce

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby3.mvp.lce.MvpLceView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.base.stateful.IStateful
import com.cyvozo.lib.common.base.stateful.IStatefulViewBehavior
import com.cyvozo.lib.common.base.stateful.request.IRefreshLoading
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import io.reactivex.Observable

/**
 * Every LCE callback here forwards to getLceDelegate(), so overriding one of these methods
 * replaces only that step of the delegate's behaviour.
 */
interface BaseLceV : BaseV, MvpLceView<List<HolderData>>, IStateful, IRefreshLoading, IStatefulViewBehavior {

    override fun initView() = getLceDelegate().initView()
    override fun initData() = getLceDelegate().initData()

    /**
     * 创建列表空视图；不想改变默认空视图，不需要重写。
     */
    fun createEmptyView(context: Context): View? = CenterEmptyView.createInScroll(context)

    /**
     * The delegates keep state between calls, such as pending data and the current page, so this
     * should return one stored instance each time.
     */
    fun getLceDelegate(): ILceDelegate

    override fun setData(data: List<HolderData>?) = getLceDelegate().setData(data)

    override fun showErrorView(errorMsg: String?) = getLceDelegate().showErrorView(errorMsg)

    override fun showLoading() = getLceDelegate().showRefreshing()

    override fun setRefreshing(refreshing: Boolean) = getLceDelegate().finishRefresh(refreshing)

    /**
     * The default is BaseLceDelegate; return PagingLceDelegate for paging or StaticLceDelegate for a
     * static list.
     */
    fun createLceDelegate(): ILceDelegate = BaseLceDelegate(this)

    fun onLoadDataFailed(t: Throwable) = getLceDelegate().onLoadDataFailed(t)

    /**
     * Each loaded page goes to appendData. In PagingLceDelegate the first page replaces the list and
     * later pages are appended.
     */
    fun onLoadDataFinished(data: List<HolderData>) = getLceDelegate().appendData(data)

    fun refreshData() = getLceDelegate().refreshData(true)
    fun enableLoadMore(): Boolean = false
    fun showLastDivider(): Boolean = true
    override fun getLayoutId(): Int = getLceDelegate().getLayoutId()

    fun createLayoutManage(): RecyclerView.LayoutManager = getLceDelegate().createLayoutManager()

    fun onCreateFixedHeader(): View? = null
    fun onCreateFixedFooter(): View? = null
    fun onCreateFixedFloating(): View? = null
    override fun showLoading(pullToRefresh: Boolean) = getLceDelegate().showLoading(pullToRefresh)
    override fun showDataLoading() = getLceDelegate().showDataLoading()
    override fun showContent() = getLceDelegate().showContent()
    override fun showDataView() = getLceDelegate().showDataView()
    fun onAdapterCreate(adapter: BaseAdapter)
    override fun showError(e: Throwable?, pullToRefresh: Boolean) = getLceDelegate().showError(e, pullToRefresh)
    /**
     * Paging is 1-based with 10 rows per page by default. PagingLceDelegate reads pageSize() once, when
     * it is constructed.
     */
    fun pageSize() : Int = 10
    // The older getter, read by the models as the first page's number: pageStart(), not the rows per page.
    val pageSize: Int get() = pageStart()
    fun pageStart(): Int = 1
    fun onLoadMoreRequest() = getLceDelegate().onLoadMore()
    fun goneLoadMoreView(): Boolean = false
    override fun onErrorViewClicked() = getLceDelegate().onErrorViewClicked()
    override fun onRefreshViewPulled() = getLceDelegate().onRefreshViewPulled()
    fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>>

    override fun enableRefresh(): Boolean {
        return true
    }
}
