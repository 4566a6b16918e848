package com.cyvozo.teacher.common.util

import android.app.Activity
import android.view.View
import android.webkit.WebView

/** The older home of the page bridge base: a bridge given its page's web view first. */
object WebViewUtil {
    open class BaseJavaScriptInterface(activity: Activity, webView: WebView, errorView: View) :
        com.cyvozo.teacher.am.webview.BaseJavaScriptInterface(activity, errorView, null, webView)
}
