/*
 * Base fragment for MVP screens that creates its presenter from the class's own generic type
 * argument. It binds arguments on creation and keeps the event bus registered from onCreate to
 * onDestroy. It also offers LiveData observe helpers bound to the view lifecycle.
 */
package com.cyvozo.lib.common.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.annotation.ArgHelper
import com.cyvozo.lib.common.event.IEventSubscriber
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.stateful.LoadResult

abstract class BaseFragment<V : BaseV, P : BaseP<V>> : BaseMvpFragment<V, P>(), BaseV, IBackCheck, IEventSubscriber {

    // True once both the view and the presenter are available.
    fun isFastClick(): Boolean {
        return view != null && presenter != null
    }

    override fun processClick(v: View?) = Unit
    override fun initListener() = Unit

    override fun back2Pre() {
        val activity = activity
        if (activity is BaseV) {
            activity.back2Pre()
        } else {
            getActivity()?.finish()
            getActivity()?.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Arguments are bound before super.onCreate runs.
        ArgHelper.initArgs(this)
        super.onCreate(bundle)
        // Registration here is paired with unregistering in onDestroy.
        registerEventBus()
    }

    // EventBus finds subscriber methods on classes only, not on the interface that declares this one.
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN) override fun onMessageEvent(event: com.cyvozo.lib.common.event.BusEvent) = super.onMessageEvent(event)

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

    override fun createPresenter(): P {
        // Finds which BaseP subclass this class supplies as P and calls its no-argument
        // constructor. If no type is found, the null cast to P throws.
        return SuperTypeResolver.instance.resolveTypeArgument(javaClass, BaseP::class.java)?.getDeclaredConstructor()?.newInstance() as P
    }

    /**
     * Bound to viewLifecycleOwner, so observers stop when the view is destroyed. Only call this
     * while a view exists.
     */
    fun <T> MutableLiveData<T>.observe(consumer: Function1<T, Unit>) {
        this.observe(viewLifecycleOwner, ConsumerObserver(consumer))
    }

    fun <T> MutableLiveData<LoadResult<T>>.observeResult(consumer: Function1<T, Unit>, onError: Function1<Throwable, Unit>) {
        this.observe(viewLifecycleOwner, ResultObserver(consumer, onError))
    }
}
