/*
 * Declares hooks a home page caller implements for retrying and loading-state changes.
 */
package com.cyvozo.teacher.am.homepage

interface HomePageCallback {
    fun onRetry()
    fun onLoadingChanged(loading: Boolean)
}
