/*
 * Hosts a leave-request web page in a WebView and links it to native screens. initView reads the
 * "url" extra, installs a client that keeps every navigation inside the WebView and records when a
 * page has finished, registers JsBridge as "JStInterface", and drives the progress bar from load
 * progress. The page calls the bridge to close the screen, preview images, open the photo picker,
 * show toasts and record a submission. Picked photos come back through onActivityResult, are
 * compressed and uploaded, and the resulting URL list is passed into the page through
 * refreshImgList. Once a page has loaded, the Back key is handed to the page's machineBack
 * function.
 */
package com.cyvozo.teacher.am.personal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.blankj.ALog
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.ZmTeacherApplication
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.photopicker.PhotoPreview
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_no_toolbar_web_view.*
import org.json.JSONArray
import org.json.JSONObject

/**
 * @Description 全职老师请假WebView 容器
 */
class FullTimeTeacherLeaveWebViewActivity : SimpleActivity() {

    var url: String? = null
    /**
     * Set only in onPageFinished and never reset, so after the first finished page, Back always
     * goes to the page script.
     */
    private var isPageLoaded = false

    override fun getLayoutId() = R.layout.activity_no_toolbar_web_view

    private fun createWebViewClient() = object : WebViewClient() {
        // Loading each requested URL in the same view and returning true keeps links from leaving
        // this screen for another app.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // 页面已加载完毕，恢复加载网络图片
            view.settings.blockNetworkImage = false

            isPageLoaded = true
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // WebResourceError.errorCode exists only from API 23, so older devices log nothing
            // here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ALog.c(error.errorCode)
            }
        }
    }

    /**
     * Its methods are called from page JavaScript on the WebView's bridge thread, not the main
     * thread.
     */
    private class JsBridge(var activity: Activity) {

        /**
         * 点击返回
         */
        @JavascriptInterface
        fun back() {
            activity.finish()
            activity.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
        }

        // {"position": 0, "urls": [...]}

        @JavascriptInterface
        fun showBigImageView(info: String) {
            // Malformed JSON throws here; a missing "position" reads as 0.
            val jsonObject = JSONObject(info)
            val position = jsonObject.optInt("position")
            val jsonArray = jsonObject.optJSONArray("urls")

            // For {"position": 1, "urls": ["a", "b"]} the preview opens on "b"; a negative
            // position or empty list does nothing.
            if (position < 0 || jsonArray.length() == 0) return

            val list = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                list.add(jsonArray.getString(i))
            }

            PhotoPreview.builder().setPhotos(list).setCurrentItem(position).setShowDeleteButton(false).setFullScreen(true)
                    .start(activity)
        }

        @JavascriptInterface
        fun getPicture(maxSelectCount: Int) {
            // The result arrives in onActivityResult with PhotoPicker.REQUEST_CODE.
            PhotoPicker.builder().setPhotoCount(maxSelectCount).setGridColumnCount(4).setShowCamera(true).setShowGif(true).setPreviewEnabled(true)
                    .start(activity)
        }

        @JavascriptInterface
        fun showToast(toastStr: String) {
            // Only this exact text records the statistics event; any other text is just shown.
            if (toastStr == "撤销成功") {
                EventStatisticUtils.onEvent(activity, "3_sz_cxlzsq")
            }
            Toast.makeText(activity, toastStr, Toast.LENGTH_LONG).show()
        }

        /**
         * 提交成功
         */
        @JavascriptInterface
        fun complete(complete: Int) {
            // The complete argument is ignored; each call records the event and stores
            // is_apply_leave as true.
            EventStatisticUtils.onEvent(activity, "3_sz_sqlz_tjcg")
            SpHelper.putBoolean(ZmTeacherApplication.getAppContext(), "is_apply_leave", true)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        setSwipeBackEnable(false)

        url = intent.getStringExtra("url")
        // Without a URL there is nothing to show, so the screen closes before any WebView setup.
        if (url == null) {
            finish()
            return
        }

        webView.webViewClient = createWebViewClient()

        // Removes objects some older WebViews expose by default, so page script can reach only the
        // bridge added below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")

        // The page must call the bridge by this exact name.
        webView.addJavascriptInterface(JsBridge(this@FullTimeTeacherLeaveWebViewActivity), "JStInterface")

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webView.loadUrl(url)

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // For example, 40 shows the bar at 40, and 100 hides it.
                if (newProgress == 100) {
                    hideProgressBar()
                } else {
                    showProgressBar()
                    progressBar?.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    fun hideProgressBar() {
        // The visibility check makes repeated calls harmless.
        if (progressBar != null && progressBar.visibility == View.VISIBLE) {
            progressBar.visibility = View.GONE
        }
    }

    fun showProgressBar() {
        if (progressBar != null && progressBar.visibility == View.GONE) {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        setPageName("全职老师离职页")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 图片选择返回
        if ((resultCode == Activity.RESULT_OK) && (requestCode == PhotoPicker.REQUEST_CODE)) {
            // The upload emits one comma-joined string; "u1,u2" becomes ["u1","u2"] and is
            // injected as refreshImgList(["u1","u2"]).
            ImageUtils.compressAndUpload(PhotoPicker.selectPhotos)
                    .map { JSONArray(it.split(",").toList()).toString() }
                    .postMain()
                    .subscribe(Consumer<String> {
                        // Skips touching the WebView if the screen is already closing.
                        if (isFinishing) return@Consumer

                        webView.loadUrl("javascript:refreshImgList($it)")
                    }, Consumer<Throwable> {
                        it.printStackTrace()
                        if (!isFinishing) {
                            Toast.makeText(this@FullTimeTeacherLeaveWebViewActivity, "图片上传失败，请重试", Toast.LENGTH_SHORT).show()
                        }
                    })
                    .removeOnDestroy(this)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPageLoaded) {
                // The page decides what Back means and can close the screen through the bridge's
                // back().
                webView.loadUrl("javascript:machineBack()")
            } else {
                // Before any page finishes, Back walks WebView history and closes the screen,
                // hiding the keyboard, only when no history is left.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    InputUtils.hideKeyboard(this)
                    this.finish()
                }
            }
            // The Back key is always consumed, so the default finish never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
