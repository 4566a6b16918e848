/*
 * Hosts the daily-practice web page in a WebView and exposes a JavaScript bridge to it. Photos
 * chosen in the picker are uploaded, and the resulting urls are handed back to the page through a
 * JavaScript call. The answer position sent with the urls is whatever setImgIndex and
 * setImgSubIndex last stored, so those must be set before the picker result arrives.
 */
package com.cyvozo.teacher.am.teaching_data

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.webview.AbsWebViewActivity
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import org.json.JSONArray
import org.json.JSONObject

/**
 * 每日一练 H5 page. The page can ask for photos for one answer (its index and sub-index); the
 * uploaded urls go back to the page with that index.
 */
class DailyPracticeWebViewActivity : AbsWebViewActivity() {

    private var imgIndex: String? = null
    /**
     * imgIndex stays null until it is set, and a null value makes JSONObject.put leave the index
     * key out of the message sent to the page.
     */
    private var imgSubIndex: Int = 0

    fun setImgIndex(index: String?) {
        imgIndex = index
    }

    fun setImgSubIndex(subIndex: Int) {
        imgSubIndex = subIndex
    }

    override fun getLayoutId(): Int = R.layout.activity_daily_practice_web_view

    override fun getPageName(): String? = "每日一练"

    override fun getProgressBar(): ProgressBar = findViewById(R.id.progressBar)

    override fun getWebView(): WebView = findViewById(R.id.webView)

    override fun initView() {
        // Gestures stay on unless the launching intent passes false under key_enable_gesture.
        setGestureEnabled(intent.getBooleanExtra("key_enable_gesture", true))
    }

    @SuppressLint("AddJavascriptInterface")
    override fun onWebViewPrepared(webView: WebView) {
        // The bridge is registered before loadUrl because an added JavaScript interface only
        // becomes visible to the page on its next load.
        webView.addJavascriptInterface(DailyPracticeJsBridge(this, findViewById<View>(R.id.errorView)), "JStInterface")
        webView.loadUrl(getLoadUrl())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233: result of the photo picker
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && PhotoPicker.selectedPhotos.isNotEmpty()) {
            ImageUtils.compressAndUpload(PhotoPicker.selectedPhotos)
                    .postMain()
                    .subscribe({ urls ->
                        val json = JSONObject()
                                .put("index", imgIndex)
                                .put("subIndex", imgSubIndex)
                                .put("imgList", JSONArray(urls.split(",")))
                        // The urls arrive as one comma-joined string and are split into a JSON
                        // array, so "a,b" becomes ["a","b"] under imgList.
                        getWebView().loadUrl("javascript:getImgList($json)")
                    }, {
                        it.printStackTrace()
                        Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show()
                    })
                    .removeOnDestroy(this)
        }
    }
}
