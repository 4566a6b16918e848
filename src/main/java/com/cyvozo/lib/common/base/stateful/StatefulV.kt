/*
 * View contract that joins BaseV with state display, refresh loading and the state behaviour
 * callbacks. Each member with a default body here only forwards to getStatefulDelegate(). An
 * implementer therefore has to supply just pageLayoutId and getStatefulDelegate, and can override
 * any forwarded member to take over that step. The delegate is looked up afresh on every forwarded
 * call.
 */
package com.cyvozo.lib.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.base.stateful.request.IRefreshLoading

/**
 * 有状态的[BaseV]
 */
interface StatefulV : BaseV, IStateful, IRefreshLoading, IStatefulViewBehavior {

    /**
     * 获取页面布局id
     * @return [Int]
     */
    fun pageLayoutId(): Int

    /**
     * 创建默认实现
     * @return [IStatefulDelegate]
     */
    fun createStatefulDelegate(): IStatefulDelegate {
        // The default delegate is given this view, so the delegate and the view refer to each
        // other.
        return StatefulDelegateImpl(this)
    }

    /**
     * 有状态的代理对象
     * @return [IStatefulDelegate]
     */
    fun getStatefulDelegate(): IStatefulDelegate

    //region default impl
    /**
     * 创建数据view
     * @param layoutInflater [LayoutInflater]
     * @param container [ViewGroup]
     * @return [View]
     */
    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        // createContentView, getLayoutId, initView and initData are not declared by the stateful
        // interfaces, so they override BaseV members.
        return getStatefulDelegate().createContentView(layoutInflater, container)
    }

    /**
     * 初始化布局
     * @return [Int]
     */
    override fun getLayoutId(): Int {
        // The layout id comes from the delegate, not directly from pageLayoutId.
        return getStatefulDelegate().getLayoutId()
    }

    /**
     * 是否开启刷新
     * @return [Boolean]
     */
    override fun enableRefresh(): Boolean {
        return getStatefulDelegate().enableRefresh()
    }

    /**
     * 显示错误视图
     * @param errorMsg [String]
     */
    override fun showErrorView(errorMsg: String?) {
        // errorMsg may be null; withDataLoading passes the error's toString() here.
        getStatefulDelegate().showErrorView(errorMsg)
    }

    /**
     * 错误视图被点击了
     */
    override fun onErrorViewClicked() {
        getStatefulDelegate().onErrorViewClicked()
    }

    /**
     * 刷新视图被拖下了
     */
    override fun onRefreshViewPulled() {
        getStatefulDelegate().onRefreshViewPulled()
    }

    /**
     * 子类初始化视图
     */
    override fun initView() {
        getStatefulDelegate().initView()
    }

    /**
     * 子类初始化数据
     */
    override fun initData() {
        getStatefulDelegate().initData()
    }

    /**
     * 显示数据加载界面
     */
    override fun showDataLoading() {
        getStatefulDelegate().showDataLoading()
    }

    /**
     * 开始刷新
     */
    override fun showLoading() {
        // showLoading and setRefreshing are the IRefreshLoading side, separate from the data
        // loading screen.
        getStatefulDelegate().showLoading()
    }

    /**
     * 显示数据
     */
    override fun showDataView() {
        getStatefulDelegate().showDataView()
    }

    /**
     * 完成刷新
     * @param success [Boolean]
     */
    override fun setRefreshing(success: Boolean) {
        // success reports whether the refresh finished without error.
        getStatefulDelegate().setRefreshing(success)
    }
    //endregion

}
