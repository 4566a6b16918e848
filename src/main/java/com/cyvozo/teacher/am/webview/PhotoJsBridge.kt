/*
 * Lets page JavaScript open the photo picker with the given photo count, in a four-column grid
 * with camera, GIFs and preview enabled.
 */
package com.cyvozo.teacher.am.webview

import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import com.cyvozo.teacher.am.photopicker.PhotoPicker

class PhotoJsBridge(activity: Activity, errorView: View) : BaseJavaScriptInterface(activity, errorView) {

    @JavascriptInterface
    fun getPicture(count: Int) {
        PhotoPicker.builder().setPhotoCount(count).setGridColumnCount(4).setShowCamera(true).setShowGif(true).setPreviewEnabled(true).start(activity)
    }
}
