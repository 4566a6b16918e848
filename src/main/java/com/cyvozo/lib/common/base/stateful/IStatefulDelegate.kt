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
    val refreshLayout: SmartRefreshLayout

    /**
     * 内容view
     */
    val contentView: View

    /**
     * 错误视图
     */
    val errorView: View

    /**
     * 加载视图
     */
    val loadingView: View

    /**
     * 状态显示对象
     */
    val stateful: IStateful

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
