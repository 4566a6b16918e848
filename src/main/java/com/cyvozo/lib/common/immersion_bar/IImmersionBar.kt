package com.cyvozo.lib.common.immersion_bar

import com.gyf.immersionbar.ImmersionBar

/**
 * 沉浸式状态栏配置接口
 */
interface IImmersionBar {

  /**
   * 利用 [ImmersionBar] 协助 [FragmentActivity] 和 [Fragment] 设置同意的状态栏统一
   */
  fun initImmersionBar() {

  }

  /**
   * This can return null, so callers must handle a missing bar.
   */
  val immersionBar: ImmersionBar?
}
