/*
 * Base fragment whose view model comes lazily from an overridable store and the default factory,
 * its class taken from the subclass's type argument; once the view exists, the view lifecycle and
 * host activity go to enableActionLoading.
 */
package com.cyvozo.lib.common.view_model.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import com.cyvozo.lib.common.base.SimpleFragment
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.util.SuperTypeResolver
import kotlin.reflect.KClass

abstract class BaseVMFragment<VM : BaseViewModel> : SimpleFragment() {

    private val vmLazy: Lazy<VM> = createVmLazy()

    private fun createVmLazy(): Lazy<VM> {
        // vmClass is read here, during construction; the store is read only on first access.
        return ViewModelLazy(
            vmClass,
            {baseViewModelStore},
            {defaultViewModelProviderFactory}
        )
    }

    /**
     * Overriding this changes which store keeps the view model.
     */
    open val baseViewModelStore: ViewModelStore
        get() = viewModelStore

    // Resolves the view model class from the type argument
    open val vmClass: KClass<VM>
        get() = (SuperTypeResolver
            .resolveTypeArgument(
                javaClass,
                BaseViewModel::class.java
            )!! as Class<VM>).kotlin

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
    }

    open fun initViewModel() {
        // The cast gives null when the host activity is absent or not an ActionLoading.
        viewModel.enableActionLoading(viewLifecycleOwner, activity as? ActionLoading)
    }

    override fun initData() {
    }

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected val viewModel  by vmLazy

}
