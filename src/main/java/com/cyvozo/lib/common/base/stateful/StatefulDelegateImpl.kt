/*
 * Wraps a page layout in a shared container that holds a pull-to-refresh layout, a loading group
 * and an error text, and sends user actions back to the host through statefulV. createContentView
 * must run first, because it inflates the container, attaches the page layout inside R.id.srl and
 * caches the views. Every getter, showLoading, setRefreshing and the lazy state switcher read
 * those lateinit fields, so calling them earlier throws. Error clicks and initData reload with
 * DATA_LOADING and a pull reloads with NONE, and each of these casts statefulV to ILoadable.
 */
package com.cyvozo.lib.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.base.stateful.loadable.ILoadable
import com.cyvozo.lib.common.base.stateful.request.StatefulRequest
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.postDelayedRunnable

/**
 * 描述 : [StatefulV]代理实现类
 */

class StatefulDelegateImpl(private val statefulV: StatefulV) : IStatefulDelegate {

    /**
     * 数据内容
     */
    private lateinit var dataView: View

    /**
     * 数据加载中
     */
    private lateinit var loadingView: View

    /**
     * 数据加载失败
     */
    private lateinit var errorView: View

    /**
     * Holds the same SmartRefreshLayout instance as dataView, because both are looked up by
     * R.id.srl.
     */
    private lateinit var refreshView: SmartRefreshLayout

    /**
     * Built from the cached views on first use, so the first show call must come after
     * createContentView; reassigning the view fields later does not reach the StatefulImpl built
     * here.
     */
    private val statefulImpl: IStateful by lazy {
        getStateful()
    }

    /**
     * 这个是没用的
     */
    override fun initView() {

    }

    /**
     * Throws ClassCastException if statefulV does not also implement ILoadable; the same holds for
     * the two reload handlers below.
     */
    override fun initData() {
        (statefulV as ILoadable<*>).loadData(StatefulRequest.DATA_LOADING)
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated with attachToRoot false, so the caller decides where the returned view is
        // attached.
        val contentView = layoutInflater.inflate(statefulV.getLayoutId(), container, false)
        // The page layout is attached inside R.id.srl, so the layout from getLayoutId must
        // contain that view.
        layoutInflater.inflate(statefulV.pageLayoutId(), contentView.findViewById<SmartRefreshLayout>(R.id.srl), true)

        // The data view is the refresh layout itself, so hiding it also hides the page content
        // attached inside it.
        dataView = contentView.findViewById<SmartRefreshLayout>(R.id.srl)
        loadingView = contentView.findViewById<Group>(R.id.data_loading)
        errorView = contentView.findViewById<TextView>(R.id.tv_error)

        refreshView = contentView.findViewById<SmartRefreshLayout>(R.id.srl).apply {
            setEnableRefresh(statefulV.enableRefresh())
            setOnRefreshListener(OnRefreshListener {
                statefulV.onRefreshViewPulled()
            })
        }

        // delayClick wraps the listener instead of a plain setOnClickListener.
        errorView.delayClick {
            statefulV.onErrorViewClicked()
        }
        return contentView
    }

    override fun getDataView() = dataView

    override fun getLoadingView() = loadingView

    override fun getErrorView() = errorView

    override fun getRefreshLayout() = refreshView

    override fun getLayoutId(): Int = R.layout.__common_stateful_content

    /**
     * Each call creates a new StatefulImpl; statefulImpl calls it only once and keeps that
     * instance.
     */
    override fun getStateful(): IStateful = StatefulImpl(dataView, loadingView, errorView)

    override fun onErrorViewClicked() {
        (statefulV as ILoadable<*>).loadData(StatefulRequest.DATA_LOADING)
    }

    /**
     * Reloads with NONE, while the error click and initData use DATA_LOADING.
     */
    override fun onRefreshViewPulled() {
        (statefulV as ILoadable<*>).loadData(StatefulRequest.NONE)
    }

    override fun showLoading() {
        postDelayedRunnable {
            // Starts autoRefresh only when the layout is not already loading, refreshing or in
            // two-level state, so a repeated call does not restart a refresh that is already
            // running.
            if (refreshView.state != RefreshState.Loading
                    && refreshView.state != RefreshState.Refreshing
                    && refreshView.state != RefreshState.TwoLevel) {
                refreshView.autoRefresh()
            }
        }
    }

    /**
     * 设置加载前，是否可以拉动刷新
     */
    override fun enableRefresh(): Boolean = true

    /**
     * success is passed to finishRefresh unchanged, and the call is posted in the same way as
     * showLoading.
     */
    override fun setRefreshing(success: Boolean) {
        postDelayedRunnable {
            refreshView.finishRefresh(success)
        }
    }

    override fun showDataLoading() {
        statefulImpl.showDataLoading()
    }

    override fun showDataView() {
        statefulImpl.showDataView()
    }

    override fun showErrorView(errorMsg: String?) {
        statefulImpl.showErrorView(errorMsg)
    }

}
