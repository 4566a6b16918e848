/*
 * Joins a page to StatefulV's shared state handling: the content view, initView and initData all
 * use StatefulV's default forms. Loading goes through the presenter. Subclasses build the
 * Observable in loadDataInObservable and draw results in updateUI.
 */
package com.cyvozo.lib.common.base.stateful

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.base.stateful.loadable.ILoadable
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import io.reactivex.Observable

/**
 * 描述：1.封装dataView, indicatorView, errorView三种View
 * 2.封装显示、隐藏、状态管理
 * 3.提供加载数据接口
 *
 */
abstract class StatefulActivity<V : StatefulV, P : StatefulP<V, M>, M> : BaseActivity<V, P>(), StatefulV, ILoadable<M> {
    /**
     * Made once, on the first getStatefulDelegate call, and not during construction.
     */
    private val mStatefulDelegate by lazy { createStatefulDelegate() }
    override fun getStatefulDelegate(): IStatefulDelegate = mStatefulDelegate

    protected var mData: M? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View =
        super<StatefulV>.createContentView(layoutInflater, container)

    override fun loadData(loadRequest: LoadRequest) {
        // The subclass builds the Observable, and the presenter gets it with the same request.
        // Nothing is subscribed here.
        presenter.loadData(loadDataInObservable(loadRequest), loadRequest)
    }

    abstract fun loadDataInObservable(loadRequest: LoadRequest): Observable<M>

    override fun onLoadDataFailed(throwable: Throwable, loadRequest: LoadRequest) {
        // Failures are only logged. The UI is left unchanged.
        throwable.printStackTrace()
    }

    override fun onLoadDataSuccess(data: M?) {
        // Stored before updateUI runs, so code reached from it reads the newest result. A null
        // result is stored too.
        mData = data
        updateUI(data)
    }

    abstract fun updateUI(data: M?)

    // The base page declares these abstract, so the StatefulV forms are chosen here and subclasses can call super.
    override fun initView() = super<StatefulV>.initView()

    override fun initData() = super<StatefulV>.initData()
}
