/*
 * Drives a list page built from __common_lce: a SmartRefreshLayout holding the RecyclerView, plus
 * loading and error views, of which switchState keeps exactly one visible. initView must run after
 * the content view exists. It binds views, builds the adapter, adds fixed header, footer and
 * floating views, and wires load-more, the error-view tap and pull-to-refresh. Every reload goes
 * through refreshData, which resets the page to pageStart() and calls baseLceV.loadData. Results
 * return through setData or appendData, failures through showError or onLoadDataFailed.
 */
package com.cyvozo.lib.common.base.lce

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseItemDecoration
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getActivityContent

/**
 * 列表页代理：一个刷新布局里的 RecyclerView，加上数据加载中、错误两个状态视图，以及固定的头部、
 * 底部和浮层。整页数据一次载入（不分页）；分页见 [PagingLceDelegate]。
 */
open class BaseLceDelegate(val baseLceV: BaseLceV) : ILceDelegate {

    /**
     * rootView, recyclerView and mAdapter are lateinit and assigned in initView; reading them
     * earlier throws.
     */
    lateinit var rootView: ViewGroup
    internal lateinit var recyclerView: RecyclerView
    lateinit var mAdapter: BaseAdapter

    /**
     * The page the next load asks for.
     */
    private var page = baseLceV.pageStart()

    fun pageStart(): Int = baseLceV.pageStart()
    fun firstPage(): Int = pageStart()
    override fun currentPage(): Int = page
    /**
     * Only sets the page the next request asks for; it loads nothing. refreshData always passes
     * pageStart().
     */
    fun loadPage(page: Int) {
        this.page = page
    }

    /**
     * Finds the page's root and list once the content view exists.
     */
    open fun bindViews() {
        // An Activity gives its content view and a Fragment its own root; any other implementer
        // throws. The cast fails if that view is not a ViewGroup.
        rootView = when (baseLceV) {
            is Activity -> baseLceV.getActivityContent()
            is Fragment -> baseLceV.requireView()
            else -> throw IllegalArgumentException("baseLceV is not a Activity or Fragment")
        } as ViewGroup
        recyclerView = rootView.findViewById(R.id.recyclerView)
    }

    override fun initView() {
        bindViews()
        mAdapter = BaseAdapter(baseLceV)
        baseLceV.onAdapterCreate(mAdapter)
        recyclerView.layoutManager = baseLceV.createLayoutManage()
        recyclerView.addItemDecoration(BaseItemDecoration.create(baseLceV.showLastDivider()))
        recyclerView.adapter = mAdapter
        // The adapter gets an empty view only when the page creates one.
        baseLceV.createEmptyView(recyclerView.context)?.let { mAdapter.setEmptyView(it) }
        addFixed(R.id.llHeaderContainer, onCreateFixedHeader())
        addFixed(R.id.__core_footer, onCreateFixedFooter())
        addFixed(R.id.__core_floating, onCreateFixedFloating())
        // When the page disables load-more, the adapter's load-more is switched off rather than
        // simply left without a listener.
        if (baseLceV.enableLoadMore()) {
            mAdapter.setOnLoadMoreListener({ baseLceV.onLoadMoreRequest() }, recyclerView)
        } else {
            disableLoadMore()
        }
        // Tapping the error view reloads through the page. A layout without errorView skips this.
        rootView.findViewById<View>(R.id.errorView)?.delayClick { baseLceV.onErrorViewClicked() }
        initRefreshLayout()
    }

    private fun addFixed(containerId: Int, view: View?) {
        // A null view adds nothing, and its container keeps its layout visibility.
        view ?: return
        rootView.findViewById<ViewGroup>(containerId)?.apply {
            visibility = View.VISIBLE
            addView(view)
        }
    }

    open fun disableLoadMore() {
        mAdapter.setEnableLoadMore(false)
    }

    open fun initRefreshLayout() {
        getRefreshLayout().apply {
            setEnableRefresh(isEnableRefresh())
            setOnRefreshListener(OnRefreshListener { baseLceV.onRefreshViewPulled() })
        }
    }

    /**
     * First load: the center loading view shows instead of the refresh header.
     */
    override fun initData() {
        refreshData(false)
    }

    /**
     * Set when the first refresh starts and never reset, so it shows that a load was started, not
     * that one succeeded.
     */
    private var dataLoaded = false

    override fun isDataLoaded(): Boolean = dataLoaded

    /**
     * Example: after page 3 has loaded, a pull calls this with true. The page goes back to
     * pageStart(), and loadData(true) is asked for the first page again.
     */
    override fun refreshData(setRefreshing: Boolean) {
        dataLoaded = true
        loadPage(pageStart())
        baseLceV.loadData(setRefreshing)
    }

    override fun onRefreshViewPulled() {
        refreshData(true)
    }

    override fun onErrorViewClicked() {
        refreshData(false)
    }

    override fun onLoadMore() {
        // No request is made; the adapter's load-more ends at once.
        mAdapter.loadMoreEnd(baseLceV.goneLoadMoreView())
    }

    override fun getLayoutId(): Int = R.layout.__common_lce

    override fun getPageSize(): Int = baseLceV.pageSize()

    override fun getRefreshLayout(): SmartRefreshLayout = rootView.findViewById(R.id.contentView)

    override fun getRecyclerView(): RecyclerView = recyclerView

    override fun getAdapter(): BaseAdapter = mAdapter

    override fun isEnableRefresh(): Boolean = baseLceV.enableRefresh()

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context)

    override fun onCreateFixedHeader(): View? = baseLceV.onCreateFixedHeader()

    override fun onCreateFixedFooter(): View? = baseLceV.onCreateFixedFooter()

    override fun onCreateFixedFloating(): View? = baseLceV.onCreateFixedFloating()

    /**
     * A pull-to-refresh load keeps the list and shows the header; any other load shows the
     * center loading view.
     */
    override fun showLoading(show: Boolean) {
        // Only false changes the screen, switching to the center loading view; true leaves all
        // views as they are.
        if (!show) showDataLoading()
    }

    override fun showDataLoading() {
        switchState(R.id.loadingView)
    }

    override fun showDataView() {
        switchState(R.id.contentView)
    }

    override fun showContent() {
        showDataView()
        // After the content is shown, any running refresh header is ended as successful.
        finishRefresh(true)
    }

    override fun showRefreshing() {
        getRefreshLayout().autoRefresh()
    }

    override fun finishRefresh(success: Boolean) {
        getRefreshLayout().finishRefresh(success)
    }

    /**
     * A failed refresh keeps the list on screen; a failed first load shows the error view.
     */
    override fun showError(e: Throwable?, pullToRefresh: Boolean) {
        if (pullToRefresh) {
            finishRefresh(false)
        } else {
            showErrorView(e?.message)
        }
    }

    override fun showErrorView(errorMsg: String?) {
        rootView.findViewById<TextView>(R.id.errorView)?.apply {
            // A null or empty message falls back to the fetch_data_fail string.
            text = if (errorMsg.isNullOrEmpty()) context.getString(R.string.fetch_data_fail) else errorMsg
        }
        switchState(R.id.errorView)
    }

    private fun switchState(visibleId: Int) {
        // Ids missing from the layout are skipped; the rest are set to VISIBLE for the matching id
        // and GONE otherwise.
        for (id in intArrayOf(R.id.loadingView, R.id.contentView, R.id.errorView)) {
            rootView.findViewById<View>(id)?.visibility = if (id == visibleId) View.VISIBLE else View.GONE
        }
    }

    override fun appendData(data: List<HolderData>) {
        // Without paging, every result replaces the whole list.
        setData(data)
    }

    override fun setData(data: List<HolderData>?) {
        // Replacing the data also ends the refresh header as successful.
        mAdapter.setNewData(data)
        finishRefresh(true)
    }

    override fun onLoadDataFailed(t: Throwable) {
        // Only the refresh header is ended as failed; the views keep their state.
        finishRefresh(false)
        t.printStackTrace()
    }
}
