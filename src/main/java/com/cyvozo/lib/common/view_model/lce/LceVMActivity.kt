/*
 * Drives a paged list through a view model: loadData wraps the delegate's current page in an
 * LceRequest for requestData, and results return via viewModel.data. Successful pages go to
 * onLoadDataFinished, which appends them, and failures go to onLoadDataFailed. initViewModel runs
 * in onCreate after super, wiring the loading hooks and the observer.
 */
package com.cyvozo.lib.common.view_model.lce

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.base.BaseViewModel
import com.cyvozo.lib.common.view_model.stateful.requestData
import io.reactivex.Observable
import kotlin.reflect.KClass

abstract class LceVMActivity<VM : LceViewModel> : SimpleLceActivity() {

    protected val viewModel: VM by vmLazy()

    private fun vmLazy(): Lazy<VM> {
        // Built on first access from this activity's viewModelStore and default factory.
        return ViewModelLazy(getVMKClass(), { viewModelStore }, { defaultViewModelProviderFactory })
    }

    // 从子类声明的泛型参数中解析 BaseViewModel 的具体类型
    open fun getVMKClass(): KClass<VM> {
        // The !! throws if no type argument resolves, so subclasses must declare VM concretely or
        // override this.
        return (SuperTypeResolver.resolveTypeArgument(javaClass, BaseViewModel::class.java)!! as Class<VM>).kotlin
    }

    open fun onLoadDataFinished(data: List<HolderData>, lceRequest: LceRequest) {
        getLceDelegate().appendData(data)
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // Paging runs through loadData and the view model, so this base route always throws.
        throw IllegalStateException("you can't call this method")
    }

    override fun loadData(pullToRefresh: Boolean) {
        // 非下拉刷新且 pageIndex == pageStart() 时显示数据加载
        val showDataLoading = getLceDelegate().currentPage() == pageStart() && !pullToRefresh
        requestData(
            LceRequest(
                getLceDelegate().currentPage(),
                pageSize(),
                pageStart(),
                pullToRefresh,
                showDataLoading
            ),
            viewModel
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    open fun initViewModel() {
        viewModel.enableActionLoading(this, this)
        viewModel.enableDataLoading(this, this)
        viewModel.enableRefreshLoading(this, this)
        viewModel.data.observe { result ->
            if (result.isSuccess) onLoadDataFinished(result.data ?: emptyList(), result.loadRequest!! as LceRequest)
            if (result.isFailure) onLoadDataFailed(result.throwable!!)
        }
        viewModel.enableNotFixedSizePage(this, this)
    }

}
