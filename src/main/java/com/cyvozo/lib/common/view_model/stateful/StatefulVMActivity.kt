/*
 * Base activity that sends all data loading through a view model of type VM instead of the base
 * class's observable pipeline. The view model is looked up from the subclass's generic arguments
 * and fetched lazily from the activity's store. In onCreate it is wired to the activity's loading
 * indicators, and its data results become success or error views.
 */
package com.cyvozo.lib.common.view_model.stateful

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.cyvozo.lib.common.base.stateful.SimpleStatefulActivity
import com.cyvozo.lib.common.base.stateful.request.LoadRequest
import com.cyvozo.lib.common.base.stateful.request.StatefulRequest
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.base.BaseViewModel
import io.reactivex.Observable
import kotlin.reflect.KClass

abstract class StatefulVMActivity< VM : StatefulViewModel< M >, M >
    : SimpleStatefulActivity< M >() {
    protected val viewModel: VM by vmLazy()

    /**
     * getVMKClass is evaluated here, while the instance is being constructed, so an override must
     * not read subclass fields, which are not yet set. The store and factory lambdas run only on
     * the first read of viewModel.
     */
    private fun vmLazy(): Lazy< VM > =
            ViewModelLazy( getVMKClass(), { viewModelStore }, { defaultViewModelProviderFactory } )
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
    open fun getVMKClass(): KClass< VM > =
            ( SuperTypeResolver.resolveTypeArgument( javaClass, BaseViewModel::class.java )!! as Class< VM > ).kotlin


    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate( savedInstanceState )
        // Runs after super.onCreate, so the base activity's setup finishes before the view model
        // is created and observed.
        initViewModel()
    }

    open fun initViewModel() {
        viewModel
                .apply {
                    // The activity itself serves as the lifecycle owner and as the action, data
                    // and refresh loading target.
                    enableActionLoading( this@StatefulVMActivity, this@StatefulVMActivity )
                    enableDataLoading( this@StatefulVMActivity, this@StatefulVMActivity )
                    enableRefreshLoading( this@StatefulVMActivity, this@StatefulVMActivity )
                }
                .run {
                    viewModel.data.observe {
                        // The two flags are checked independently. A failure shows the error view
                        // with null, so the throwable's details are not displayed.
                        if (it.isSuccess)
                            onLoadDataSuccess( it.data )
                        if (it.isFailure) {
                            it.throwable!!
                            showErrorView( null )
                        }
                    }
                }
    }


}
