package com.cyvozo.lib.common.util

import com.umeng.analytics.MobclickAgent

/**
 * Page statistics for fragments and dialogs: start when the page becomes visible, end when hidden.
 */
object PageTracker {
    @JvmStatic
    fun trackPage(visible: Boolean, pageName: String?) {
        if (pageName.isNullOrEmpty()) return
        if (visible) MobclickAgent.onPageStart(pageName) else MobclickAgent.onPageEnd(pageName)
    }
}
