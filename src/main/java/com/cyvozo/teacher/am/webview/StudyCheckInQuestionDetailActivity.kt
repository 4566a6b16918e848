/*
 * Shows one answer's details in a web view whose address comes in the "url" intent extra. initData
 * first refreshes the shared JsInfoCache with app version, session, user and device ids. It then
 * enables JavaScript and DOM storage and loads the page. initView only sets up the toolbar and
 * title. The lifecycle overrides keep the web view's timers in step with the activity and destroy
 * it on exit, and the back key moves through the page history before it leaves the screen.
 */
package com.cyvozo.teacher.am.webview

import android.content.pm.ApplicationInfo
import android.graphics.Typeface
import android.os.Build
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.tencent.smtt.sdk.WebView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.util.AppInfo
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.UserSession
import com.cyvozo.track.event.ZMTrackerConfig
import com.zenvevio.lib.zml.js.JsInfoCache
import kotlinx.android.synthetic.main.activity_study_check_in_question_detail.*

/**
 * 答题详情
 */
class StudyCheckInQuestionDetailActivity : BaseActivity<StudyCheckInQuestionDetailView, StudyCheckInQuestionDetailPresenter>() {


    override fun initData() {
        // This runs before loadUrl, so the cache already holds the current user, session and
        // device ids when the page starts loading.
        JsInfoCache.getInstance().update("240",
            AppInfo.getAppVersion(this),
            ZMTrackerConfig.getInstance().trackSessionId(),
            UserSession.getCurrentUser().userId.toString(),
            ZMTrackerConfig.getInstance().trackDeviceId())
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is turned on only when the application's flags mark the build as
            // debuggable.
            WebView.setWebContentsDebuggingEnabled(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        }
        val url = intent.getStringExtra("url")
        webView.loadUrl(url)

        setPageName("")
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = ""
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        textViewTitle.text = "答题详情"
        textViewTitle.textSize = 18f
        textViewTitle.typeface = Typeface.DEFAULT_BOLD
        view_divider.setGone(false)
    }

    override fun onDestroy() {
        if (webView != null) {
            // The web view is destroyed before super.onDestroy runs, so it is released while the
            // activity is still whole.
            webView.destroy()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed in both branches: page history first, then the previous
            // screen.
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
            } else {
                back2Pre()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        if (webView != null) {
            // Timers are paused together with the view so page scripts stop while the screen is
            // hidden; onResume restores both in the same order.
            webView.pauseTimers()
            webView.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView.resumeTimers()
            webView.onResume()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_check_in_question_detail
    }

    override fun processClick(v: View?) {}

    override fun createPresenter(): StudyCheckInQuestionDetailPresenter {
        return StudyCheckInQuestionDetailPresenter()
    }
}
