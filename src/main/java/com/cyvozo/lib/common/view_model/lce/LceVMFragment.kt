/*
 * A paged list fragment that sends each load through a view model instead of loadHolderData.
 * loadData builds an LceRequest from the delegate's current page and hands it to the view model.
 * Results come back through the observer set in initViewModel. The view model class is found from
 * the subclass's type argument.
 */
package com.cyvozo.lib.common.view_model.lce

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.ILceDelegate
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.base.BaseViewModel
import com.cyvozo.lib.common.view_model.stateful.requestData
import io.reactivex.Observable

/**
 * List fragment whose pages are loaded by its [LceViewModel] (type argument VM).
 */
abstract class LceVMFragment<VM : LceViewModel> : SimpleLceFragment() {

    /**
     * Created lazily in this fragment's ViewModelStore with its default factory. The !! makes a
     * failed type lookup throw on first access.
     */
    @Suppress("UNCHECKED_CAST")
    protected val viewModel: VM by lazy {
        ViewModelLazy(
            (SuperTypeResolver.resolveTypeArgument(javaClass, BaseViewModel::class.java)!! as Class<VM>).kotlin,
            { viewModelStore }, { defaultViewModelProviderFactory }
        ).value
    }

    fun getLceLayout(): ILceDelegate = getLceDelegate()

    open fun onLoadDataFinished(data: List<HolderData>, lceRequest: LceRequest) {
        onLoadDataFinished(data)
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        throw IllegalStateException("you can't call this method")
    }

    override fun loadData(pullToRefresh: Boolean) {
        val delegate = getLceDelegate()
        val page = delegate.currentPage()
        // The last argument is true only when the start page is loaded without a pull-to-refresh.
        LceRequest(page, delegate.getPageSize(), pageStart(), pullToRefresh, page == pageStart() && !pullToRefresh)
            .requestData(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers need the view's lifecycle, so they are set before the first load.
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    open fun initViewModel() {
        viewModel.enableActionLoading(viewLifecycleOwner, activity as? ActionLoading)
        viewModel.enableDataLoading(viewLifecycleOwner, this)
        viewModel.enableRefreshLoading(viewLifecycleOwner, this)
        // Null data on success is passed on as an empty list. A failure must carry a throwable, or
        // the !! throws.
        viewModel.data.observe { result ->
            if (result.isSuccess) onLoadDataFinished(result.data ?: emptyList(), result.loadRequest as LceRequest)
            if (result.isFailure) onLoadDataFailed(result.throwable!!)
        }
    }
}
