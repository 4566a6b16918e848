/*
 * Hosts a web page showing a student's learning analysis and gives its scripts some native
 * actions. Each of the two JavaScript names gets its own JsBridge over the same view, so page code
 * using either name reaches the same three methods. They open a student's detail screen from a
 * JSON payload, pass a name back to the page's showNotice when WeChat is installed, and copy text
 * and then open WeChat.
 */
package com.cyvozo.teacher.am.webview

import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.longOrDefault
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.common.util.AppNavigator

/**
 * 学生学情 web
 */
class StudentAnalysisWebViewActivity:CommonWebViewActivity() {

    override fun addJavascriptInterface() {
        webView.addJavascriptInterface(JsBridge(this, errorView, webView), "jsToAndroid")
        webView.addJavascriptInterface(JsBridge(this, errorView, webView), "JStInterface")
    }
    override fun initBar() {
        // Transparent status bar with dark icons; the content is not inset, so the page draws
        // behind the status bar.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }
    private class JsBridge( activity: Activity, errorView:View, webView: WebView) :
            BaseJavaScriptInterface(activity, errorView, null, webView){

        /**
         * h5 学情成长详情跳转
         */
        @JavascriptInterface
        fun goToDetail(json: String){
            // A malformed or incomplete payload throws inside this block and is only printed, so
            // the page gets no reply.
            try {
                val bean = Gson()
                        .fromJson(json, GoToDetailBean::class.java)

                // Ids are passed through intOrDefault and longOrDefault, and the sixth argument is
                // always 0 rather than a payload value.
                AppNavigator.openStudentDetail(activity as? BaseView,
                        intOrDefault(bean.stuId), intOrDefault(bean.stuUserId),
                        bean.subject, longOrDefault(bean.courseId),0, bean.textbook)

            }catch (e : Exception){
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun isHasWeChat(name: String){
            if (UMShareAPI.get(App.getInstance()).isInstall(activity, SHARE_MEDIA.WEIXIN)){
                // Bridge methods are called off the main thread, so the WebView call is posted to
                // the UI thread.
                activity.runOnUiThread {
                    // Gson.toJson turns the name into a quoted, escaped string literal, e.g. Tom
                    // becomes "Tom", so the script gets a valid JavaScript argument.
                    webView.loadUrl("javascript:showNotice(${Gson().toJson(name)})")

                }
            }else{
                "请先安装微信".toast()
            }
        }

        @JavascriptInterface
        fun shareToWechat(msg:String){
            activity.runOnUiThread{
                AppNavigator.copyTextAndOpenWeChat(activity, msg)
            }
        }

    }

}
