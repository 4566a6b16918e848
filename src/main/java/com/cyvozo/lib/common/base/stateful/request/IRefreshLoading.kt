/*
 * Receives the loading and refreshing signals that withRefreshLoading drives.
 */
package com.cyvozo.lib.common.base.stateful.request

interface IRefreshLoading {
    fun setRefreshing(refreshing: Boolean)
    fun showLoading()
}
