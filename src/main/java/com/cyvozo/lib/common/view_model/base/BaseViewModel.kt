/*
 * Lets view models fill a MutableLiveData from a suspend block run in viewModelScope, optionally
 * wrapped in a loading state. The block's result becomes the LiveData's value. An Exception goes
 * to a handler, which defaults to defaultErrorHandler. The loading state lives in a private
 * LiveData that a screen follows through enableActionLoading.
 */
package com.cyvozo.lib.common.view_model.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyvozo.lib.common.loading.IActionLoading
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel() {

    /**
     * Prints the stack trace and carries on; used whenever no handler is passed.
     */
    val defaultErrorHandler: (Throwable) -> Unit = {
        it.printStackTrace()
    }

    /**
     * Forwards any exception it handles to defaultErrorHandler, when placed in a coroutine
     * context.
     */
    val defaultExceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            defaultErrorHandler(exception)
        }
    }

    /**
     * Created on first use; set to loading before, and idle after, each withActionLoading block.
     */
    private val actionLoading by lazy { MutableLiveData<ActionLoading>() }

    /**
     * With a null iActionLoading, updates do nothing; each call adds another observer.
     */
    fun enableActionLoading(owner: LifecycleOwner, iActionLoading: IActionLoading?) {
        this.actionLoading.observe(owner, Observer {
            if (it.isLoading) {
                iActionLoading?.showActionLoading()
            } else {
                iActionLoading?.hideActionLoading()
            }
        })
    }

    fun <T> MutableLiveData<T>.update(block: suspend CoroutineScope.() -> T): MutableLiveData<T> {
        return update(block, defaultErrorHandler)
    }

    fun <T> MutableLiveData<T>.updateWithActionLoading(
        block: suspend CoroutineScope.() -> T
    ): MutableLiveData<T> {
        return updateWithActionLoading(block, defaultErrorHandler)
    }

    // The same updates with the LiveData as first argument (JVM names differ from the extensions').
    @JvmName("updateLiveData")
    fun <T> update(liveData: MutableLiveData<T>, block: suspend CoroutineScope.() -> T,
                   exceptionHandler: (Throwable) -> Unit = defaultErrorHandler) = liveData.update(block, exceptionHandler)

    @JvmName("updateLiveDataWithActionLoading")
    fun <T> updateWithActionLoading(liveData: MutableLiveData<T>, block: suspend CoroutineScope.() -> T) =
        liveData.updateWithActionLoading(block)

    fun withActionLoading(block: suspend CoroutineScope.() -> Unit) {
        withActionLoading(block, defaultErrorHandler)
    }

    /**
     * Returns the same LiveData at once; its value changes only when the launched block finishes.
     */
    fun <T> MutableLiveData<T>.update(
        block: suspend CoroutineScope.() -> T,
        exceptionHandler: (Throwable) -> Unit
    ): MutableLiveData<T> {
        // viewModelScope runs on the main thread, so value is set directly; clearing the view
        // model cancels the job.
        viewModelScope.launch {
            try {
                this@update.value = block()
            } catch (e: Exception) {
                // Only Exception is caught; an Error escapes to the scope.
                exceptionHandler(e)
            }
        }
        return this
    }

    fun <T> MutableLiveData<T>.updateWithActionLoading(
        block: suspend CoroutineScope.() -> T,
        exceptionHandler: (Throwable) -> Unit
    ): MutableLiveData<T> {
        // The loading state covers both block and the assignment of its result.
        withActionLoading({
            this@updateWithActionLoading.value = block()
        }, exceptionHandler)
        return this
    }

    fun withActionLoading(block: suspend CoroutineScope.() -> Unit, exceptionHandler: (Throwable) -> Unit) {
        viewModelScope.launch {
            this@BaseViewModel.actionLoading.value = ActionLoading.loading()
            try {
                block()
            } catch (e: Exception) {
                exceptionHandler(e)
            } finally {
                // Placed in finally, so idle is posted even when block throws.
                this@BaseViewModel.actionLoading.value = ActionLoading.idle()
            }
        }
    }

}
