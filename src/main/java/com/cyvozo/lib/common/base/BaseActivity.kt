/*
 * Base activity that joins the MVP base with argument setup, title bar, action loading and event
 * bus. onCreate fills arguments before the parent onCreate, then registers for events.
 * onContentChanged attaches the title bar from configToolbar and the loading view, and onDestroy
 * unregisters. The presenter is built by reflection from the type argument found for BaseP among
 * the subclass's supertypes. Extension helpers tie LiveData observers and Observable subscriptions
 * to this activity's lifecycle.
 */
package com.cyvozo.lib.common.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cyvozo.lib.common.annotation.ArgHelper
import com.cyvozo.lib.common.event.IEventSubscriber
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.lib.common.toolbar.TitleBar
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view_model.stateful.LoadResult
import io.reactivex.Observable

abstract class BaseActivity<V : BaseV, P : BaseP<V>> : BaseMvpActivity<V, P>(), BaseV,
  IEventSubscriber, IToolbar, ActionLoading {

  /**
   * loading视图
   */
  override var mActionLoadingView: View? = null

  private var titleBar: TitleBar? = null

  override fun onContentChanged() {
    super.onContentChanged()

    // Runs on every content change, so the title bar and loading view are attached again after
    // each setContentView.
    titleBar = IToolbar.attachToActivity(this, configToolbar())
    attachActionLoading(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Arguments are filled before super.onCreate, so code running in the parent onCreate can read
    // them.
    ArgHelper.initArgs(this)
    super.onCreate(savedInstanceState)
    registerEventBus()
  }

  // EventBus finds subscriber methods on classes only, not on the interface that declares this one.
  @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN) override fun onMessageEvent(event: com.cyvozo.lib.common.event.BusEvent) = super.onMessageEvent(event)

  override fun initListener() {}

  override fun processClick(v: View?) {}

  override fun onDestroy() {
    super.onDestroy()
    unRegisterEventBus()
  }

  @Suppress("UNCHECKED_CAST")
  override fun createPresenter(): P {
    //通过父类的范型，确定子类的Presenter类型
    val presenterClass = SuperTypeResolver.resolveTypeArgument(javaClass, BaseP::class.java)
    // The resolved presenter class needs a no-argument constructor.
    return presenterClass?.getDeclaredConstructor()?.newInstance() as P
  }

  override fun getActivity(): FragmentActivity? = this

  /** Shows or hides the title bar of configToolbar (pages without one have none to hide). */
  fun showTitleBar(show: Boolean) {
    titleBar?.visibility = if (show) View.VISIBLE else View.GONE
  }

  /** The subscription is disposed when this page is destroyed. */
  fun <T> Observable<T>.bindToLifecycle(): Observable<T> = doOnSubscribe { d ->
    lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) d.dispose() })
  }

  fun <T> MutableLiveData<T>.observe(consumer: (T) -> Unit) =
    observe(this@BaseActivity, Observer<T> { consumer(it) })

  @Suppress("UNCHECKED_CAST")
  fun <T> MutableLiveData<LoadResult<T>>.observeResult(
    consumer: (T) -> Unit,
    onError: (Throwable) -> Unit
  ) = observe(this@BaseActivity, Observer<LoadResult<T>> {
    // Both checks run on their own, so a result that reports neither success nor failure calls
    // neither callback.
    if (it.isSuccess) {
      consumer(it.data as T)
    }
    if (it.isFailure) {
      onError(it.throwable!!)
    }
  })
}
