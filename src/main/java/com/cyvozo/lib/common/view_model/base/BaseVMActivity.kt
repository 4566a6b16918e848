/*
 * Base activity whose view model comes lazily from the activity's own store and default factory,
 * its class taken from the subclass's type argument; onCreate first creates it and passes this
 * activity to enableActionLoading.
 */
package com.cyvozo.lib.common.view_model.base

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.util.SuperTypeResolver
import kotlin.reflect.KClass

abstract class BaseVMActivity<VM : BaseViewModel> : SimpleActivity(){

    private val vmLazy: Lazy<VM> = createVmLazy()

    private fun createVmLazy(): Lazy<VM> {
        // vmClass is read here, during construction, so an override must not depend on subclass
        // fields.
        return ViewModelLazy(
            vmClass, { viewModelStore }, { defaultViewModelProviderFactory }
        )
    }

    // Resolves the concrete view model class from the subclass's type argument
    open val vmClass: KClass<VM>
        get() = (SuperTypeResolver
            .resolveTypeArgument(javaClass, BaseViewModel::class.java)!! as Class<VM>).kotlin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    open fun initViewModel() {
        getViewModel().enableActionLoading(this, this)
    }


    override fun initData() {
    }

    override fun initView() {
    }

    protected fun getViewModel() = vmLazy.value

}
