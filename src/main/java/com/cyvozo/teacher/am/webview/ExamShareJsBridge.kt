/*
 * Exposes examShare to page JavaScript. It parses a JSON object with url, title and content and
 * forwards them to the hosting activity's shareExam. That activity must be a
 * LocalQuestionWebViewActivity, or the cast throws.
 */
package com.cyvozo.teacher.am.webview

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.cyvozo.teacher.common.util.WebViewUtils
import org.json.JSONException
import org.json.JSONObject

class ExamShareJsBridge(activity: Activity,
                        webView: WebView,
                        errorView: View)
    : WebViewUtils.JsBridge(activity, webView, errorView) {

    @JavascriptInterface
    fun examShare(json: String?) {
        var url = ""
        var title = ""
        var content = ""
        try {
            val jsonObject = JSONObject(json)
            url = jsonObject.optString("url")
            title = jsonObject.optString("title")
            content = jsonObject.optString("content")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // A missing or empty url skips sharing, while title and content may be empty.
        if (TextUtils.isEmpty(url)) {
            return
        }
        (activity as LocalQuestionWebViewActivity).shareExam(url, title, content)
    }
}
