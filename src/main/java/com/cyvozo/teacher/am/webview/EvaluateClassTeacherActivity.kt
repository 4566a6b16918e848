/*
 * Web page screen for evaluating a class teacher that hides the common header and gives the page a
 * PhotoJsBridge for picking photos. When the photo picker returns successfully, the presenter
 * uploads PhotoPicker.selectedPhotos. onPhotosUploaded passes a JSON string to the page's
 * refreshImgList function.
 */
package com.cyvozo.teacher.am.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.photopicker.PhotoPicker

/**
 * 评价班主任
 */
class EvaluateClassTeacherActivity : BaseWebViewActivity<EvaluateClassTeacherView, EvaluateClassTeacherPresenter>(),
    EvaluateClassTeacherView, ActionLoading {


    override fun onContentChanged() {
        super.onContentChanged()
        attachActionLoading(this)
    }



    override fun processClick(v: View?) {
    }

    override fun onPhotosUploaded(jsonStr: String) {
        // The JSON string is inserted unchanged as the argument of a JavaScript call, so it must
        // be a valid JavaScript expression.
        webView.loadUrl("javascript:refreshImgList($jsonStr)")
    }

    override fun initData() {
        super.initData()
        setPageName("评价班主任")
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.header).visibility = View.GONE
    }

    @SuppressLint("AddJavascriptInterface")
    override fun initSwipeFinishLayout() {
        webView.addJavascriptInterface(PhotoJsBridge(this, errorView), "JStInterface")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // request code of the photo picker
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                presenter.uploadPhotos(PhotoPicker.selectedPhotos)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes to the page's physicalExit function only when the page has finished
        // loading and did not fail. While the page is loading, or after a failure, the superclass
        // handles the key.
        if (progressBar.getVisibility() != View.VISIBLE && !loadFailed) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                webView.loadUrl("javascript:physicalExit()")
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_webview
    }

    override fun createPresenter(): EvaluateClassTeacherPresenter {
        return EvaluateClassTeacherPresenter()
    }


    override var mActionLoadingView: View? = null
}
