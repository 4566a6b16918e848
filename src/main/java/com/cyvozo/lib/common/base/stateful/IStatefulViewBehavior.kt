package com.cyvozo.lib.common.base.stateful

/**
 * 有状态事件
 *
 */
interface IStatefulViewBehavior {

    /**
     * 为true，表示可以刷新
     * 否则不可刷新
     * @return [Boolean]
     */
    fun enableRefresh(): Boolean

    /**
     * 错误view点击了
     */
    fun onErrorViewClicked()

    /**
     * 刷新
     */
    fun onRefreshViewPulled()
}
