/*
 * Generic web page screen built on BaseWebViewActivity whose toolbar title comes either from the
 * launching intent or from the WebView's current history entry. The toolbar arrow and the hardware
 * back key both step back through the WebView history, and the page finishes only when there is
 * nothing left to go back to. When the intent sets title_from_url, the activity registers with
 * EventBus and refreshes the title on each WebViewUrlEvent.
 */
package com.cyvozo.teacher.am.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.webview.model.WebViewUrlEvent
import com.cyvozo.teacher.am.webview.presenter.ICommWebViewPresenter
import com.cyvozo.teacher.am.webview.view.ICommonWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CompanyLinkWebViewActivity  : BaseWebViewActivity<ICommonWebView?, ICommWebViewPresenter?>(),
    ActionLoading {

    @SuppressLint("AddJavascriptInterface")
    override fun initSwipeFinishLayout() {
        // Exposes two separate bridge instances to page scripts, under the names jsToAndroid and
        // JStInterface. Both get this activity, the error view and the header.
        webView.addJavascriptInterface(BaseJavaScriptInterface(this, errorView, header),
            "jsToAndroid")
        webView.addJavascriptInterface(BaseJavaScriptInterface(this, errorView, header),
            "JStInterface")
    }

    @BindView(R.id.header)
    @JvmField
    var header: View? = null

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null

    @BindView(R.id.textViewTitle)
    @JvmField
    var textViewTitle: TextView? = null

    private fun updateTitle() {
        val webBackForwardList = webView.copyBackForwardList()
        val currentItem = webBackForwardList.currentItem
        if (currentItem != null) {
            var title: String = currentItem.title
            // A title longer than ten characters is cut to its first ten characters plus an
            // ellipsis, so a 14-character title is shown as 13 characters.
            if (title.length > 10) {
                title = StringBuilder().append(title.substring(0, 10)).append("...").toString()
            }
            textViewTitle!!.text = title
        }
    }



    override fun processClick(v: View) {}

    override fun initData() {
        super.initData()
        val title: String? = intent.getStringExtra("title")
        val titleFromUrl = intent.getBooleanExtra("title_from_url", false)
        // The header stays visible when a title was passed or when the title will come from the
        // page. It is hidden only when neither applies.
        if (!TextUtils.isEmpty(title) || titleFromUrl) {
            textViewTitle?.text = title
        } else {
            header?.visibility = View.GONE
        }

        if (titleFromUrl) {
            EventBus.getDefault().register(this)
        }
        setPageName("通用WebView")
    }


    override fun initView() {
        super.initView()
        toolbar?.title = ""
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        setSwipeBackEnable(false)
        toolbar?.setNavigationOnClickListener { releaseWebView() }
    }

    override var mActionLoadingView: View? = null

    override fun createPresenter(): ICommWebViewPresenter {
        return ICommWebViewPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_webview
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachActionLoading(this)
    }

    private fun releaseWebView() {
        if (webView.canGoBack()) {
            webView.goBack()
            // Right after goBack, re-reads the title from the entry the WebView reports as
            // current.
            updateTitle()
        } else {
            finishPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTitleMessageEvent(webViewUrlEvent: WebViewUrlEvent?) {
        updateTitle()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseWebView()
            // The back key is always consumed here, so the superclass's back handling never runs
            // for it.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
