package com.cyvozo.lib.common.base.lce

import com.cyvozo.lib.common.base.BaseFragment

/**
 * @description：列表基类
 */
abstract class BaseLceFragment<V : BaseLceV, P : BaseLceP<V>> : BaseFragment<V, P>(), BaseLceV {

    /**
     * Built on first access, so createLceDelegate runs once per fragment.
     */
    private val mLceDelegate: ILceDelegate by lazy {
        createLceDelegate()
    }

    override fun getLceDelegate(): ILceDelegate {
        return mLceDelegate
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadData(pullToRefresh, loadHolderData(getLceDelegate().currentPage(), getLceDelegate().getPageSize()))
    }

    // The base page declares these abstract, so the BaseLceV forms are chosen here and subclasses can call super.
    override fun initView() = super<BaseLceV>.initView()

    override fun initData() = super<BaseLceV>.initData()
}
