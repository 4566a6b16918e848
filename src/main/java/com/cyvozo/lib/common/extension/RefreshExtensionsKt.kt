/*
 * Reports whether a SmartRefreshLayout is busy: loading, refreshing and two-level states all count
 * as busy.
 */
package com.cyvozo.lib.common.extension

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * 判断刷新回调
 */
fun SmartRefreshLayout.isRefreshing(): Boolean {
  return state == RefreshState.Loading || state == RefreshState.Refreshing || state == RefreshState.TwoLevel
}
