package com.cyvozo.lib.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.cyvozo.lib.common.base.stateful.request.IRefreshLoading

/**
 * 状态代理
 */
interface IStatefulDelegate : IStateful, IRefreshLoading, IStatefulViewBehavior {
    /**
     * 刷新布局
     */
    fun getRefreshLayout(): SmartRefreshLayout

    /**
     * 内容view
     */
    fun getDataView(): View

    /**
     * 错误视图
     */
    fun getErrorView(): View

    /**
     * 加载视图
     */
    fun getLoadingView(): View

    /**
     * 状态显示对象
     */
    fun getStateful(): IStateful

    /**
     * 创建数据view
     * @param layoutInflater [LayoutInflater]
     * @param container [ViewGroup]
     * @return [View]
     */
    fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View

    /**
     * 布局id
     * @return [Int]
     */
    fun getLayoutId(): Int

    /**
     * 初始化数据
     */
    fun initData()

    /**
     * 初始化view
     */
    fun initView()
}
