/*
 * Bridges a web page in a WebView to the personal introduction screen. The page calls these
 * methods from JavaScript with a JSON string, and each method parses it and then either starts a
 * share or shows or hides the native header bar.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.RelativeLayout
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.WebViewUtil
import org.json.JSONObject

class JStInterface(activity: PersonalIntroductionActivity,webView: WebView, errorView: View) :
        WebViewUtil.BaseJavaScriptInterface(activity, webView, errorView) {

    private val activity = activity


    @JavascriptInterface
    fun introduceShare(body: String) {
        // JSONObject.get throws if a key is missing, so the page must send all four keys.
        val jsonObject = JSONObject(body)
        val url = jsonObject.get("url").toString()
        val title = jsonObject.get("title").toString()
        val content = jsonObject.get("content").toString()
        val imgUrl = jsonObject.get("imgUrl").toString()
        (activity as PersonalIntroductionActivity).share(url, title, content, imgUrl)
    }

    @JavascriptInterface
    fun showNavbar(body: String) {
        val showNavbar = JSONObject(body).get("show")
                .toString().toBoolean()
        // JavaScript interface calls arrive off the main thread, so the header visibility change
        // is posted to the UI thread.
        activity.runOnUiThread {
            activity.findViewById<RelativeLayout>(R.id.rlHeader)
                    .visibility = if (showNavbar) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
