/*
 * A common web view screen with its header hidden and swipe-back turned off.
 */
package com.cyvozo.teacher.am.study_report

import android.view.View
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.webview.CommonWebViewActivity

class WrongQuestionsActivity: CommonWebViewActivity() {
    override fun initData() {
        super.initData()
        val showHeader = intent.getBooleanExtra("showHeader", true)
        // The header is hidden whatever showHeader says. A false value (the default is true) also
        // adds the header to loadingViews.
        findViewById<View>(R.id.header).setGone(true)
        if (!showHeader) {
            loadingViews.add(findViewById<View>(R.id.header))
        }
    }

    override fun initView() {
        super.initView()
        setSwipeBackEnable(false)
    }
}
