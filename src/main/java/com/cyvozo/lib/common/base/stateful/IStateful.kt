package com.cyvozo.lib.common.base.stateful

/**
 * 状态显示界面
 */
interface IStateful {

    /**
     * 显示错误信息
     * @param errorMsg [String]
     */
    fun showErrorView(errorMsg: String?)

    /**
     * 显示数据加载界面
     */
    fun showDataLoading()

    /**
     * 显示数据
     */
    fun showDataView()
}
