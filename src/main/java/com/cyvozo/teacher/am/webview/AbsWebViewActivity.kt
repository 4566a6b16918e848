/*
 * A base activity that sets up one web view, turning on JavaScript and DOM storage, and drives the
 * subclass's progress bar from load progress. Only after that setup does initData hand the web
 * view to onWebViewPrepared. The subclass provides both views through abstract getters, which are
 * called again each time progress changes. The web view is destroyed before the activity's own
 * onDestroy runs.
 */
package com.cyvozo.teacher.am.webview

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.event.IEventSubscriber
import com.cyvozo.lib.common.immersion_bar.IImmersionBar
import com.gyf.immersionbar.ImmersionBar

/**
 * A page that is one web view: the subclass gives its web view and progress bar, and loads its
 * page in onWebViewPrepared (the "url" extra is getLoadUrl()).
 */
abstract class AbsWebViewActivity : SimpleActivity(), IEventSubscriber, IImmersionBar {

    protected val mImmersionBar: ImmersionBar
        get() = immersionBar

    abstract fun getProgressBar(): ProgressBar

    abstract fun getWebView(): WebView

    abstract fun onWebViewPrepared(webView: WebView)

    override fun getPageName(): String? = null

    override fun pageName(): String? = getPageName()

    /**
     * Gives an empty string when the extra is absent, so callers never get null.
     */
    fun getLoadUrl(): String = intent.getStringExtra("url").orEmpty()

    override fun initBar() = initImmersionBar()

    override fun initView() {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val webView = getWebView()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this web view instead of handing it
        // to a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                getProgressBar().progress = newProgress
                // The bar hides once progress reaches 100 and shows for any lower value, such as
                // 40.
                getProgressBar().visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // Called last, so the subclass loads into a view that is already fully configured.
        onWebViewPrepared(webView)
    }

    override fun onDestroy() {
        // The web view is destroyed before super.onDestroy().
        getWebView().destroy()
        super.onDestroy()
    }
}
