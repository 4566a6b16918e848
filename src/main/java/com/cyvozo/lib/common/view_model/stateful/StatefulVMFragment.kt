/*
 * Fragment counterpart of StatefulVMActivity, routing every data load through a view model of type
 * VM. The view model's store can be overridden through baseViewModelStore, so fragments can share
 * an instance. Wiring happens in onViewCreated and is bound to the view's lifecycle owner. Action
 * loading goes to the host activity, while data and refresh loading go to the fragment itself.
 */
package com.cyvozo.lib.common.view_model.stateful

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import com.cyvozo.lib.common.base.stateful.SimpleStatefulFragment
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.base.stateful.request.StatefulRequest
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.base.BaseViewModel
import io.reactivex.Observable
import kotlin.reflect.KClass

abstract class StatefulVMFragment< VM : StatefulViewModel< M >, M >
    : SimpleStatefulFragment< M >() {


    /**
     * getVMKClass runs during construction, while the store and factory are read on first access.
     * An override of baseViewModelStore that returns a parent's store, such as the activity's,
     * makes sibling fragments receive the same instance.
     */
    protected val viewModel: VM by vmLazy()
    private fun vmLazy(): Lazy< VM > =
            ViewModelLazy( getVMKClass(), { baseViewModelStore() }, { defaultViewModelProviderFactory } )

    /**
     * 数据统一交给 viewModel 加载，不允许调用此方法
     */
    override fun loadDataInObservable( loadRequest: LoadRequest ): Observable< M > {
        throw IllegalStateException( "you can't call this method" )
    }

    /**
     * Every request must be a StatefulRequest, or the cast throws ClassCastException.
     */
    override fun loadData( loadRequest: LoadRequest ) {
        ( loadRequest as StatefulRequest ).requestData( viewModel )
    }

    /**
     * 重写此方法获更多控制权，但是一定要声明请求数据的操作交给 viewModel 做
     */
    open fun baseViewModelStore(): ViewModelStore = viewModelStore

    open fun getVMKClass(): KClass< VM > =
            ( SuperTypeResolver.resolveTypeArgument( javaClass, BaseViewModel::class.java )!! as Class< VM > ).kotlin

    override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
        super.onViewCreated( view, savedInstanceState )
        // Runs on each view creation. Because the view model lives in a store rather than in the
        // view, a recreated view reattaches to the same instance.
        initViewModel()
    }

    open fun initViewModel() {
        viewModel
                .apply {
                    // Passes null when the host activity does not implement ActionLoading. Each
                    // registration uses viewLifecycleOwner, so it is tied to the current view
                    // rather than to the fragment.
                    enableActionLoading( this@StatefulVMFragment.viewLifecycleOwner, activity as? ActionLoading )
                    enableDataLoading( this@StatefulVMFragment.viewLifecycleOwner, this@StatefulVMFragment )
                    enableRefreshLoading( this@StatefulVMFragment.viewLifecycleOwner, this@StatefulVMFragment )
                }
                .run {
                    viewModel.data.observe {
                        if (it.isSuccess)
                            onLoadDataSuccess( it.data )
                        // Failure shows the error view with null, so the throwable's details are
                        // not displayed.
                        if (it.isFailure) {
                            it.throwable!!
                            showErrorView( null )
                        }
                    }
                }
    }

    /**
     * Only delegates to super. The view model stays in its store after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
