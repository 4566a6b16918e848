/*
 * Gives the daily practice web page a JavaScript-callable entry that parses a JSON request, starts
 * a multi-image camera capture through the base bridge and then records on the activity which
 * question index and sub-index the images belong to.
 */
package com.cyvozo.teacher.am.teaching_data

import android.annotation.SuppressLint
import android.view.View
import android.webkit.JavascriptInterface
import com.cyvozo.teacher.am.webview.BaseJavaScriptInterface
import org.json.JSONException
import org.json.JSONObject

class DailyPracticeJsBridge(@SuppressLint("StaticFieldLeak") val activity: DailyPracticeWebViewActivity,
                            errorView:View
) : BaseJavaScriptInterface(activity,errorView) {

    @JavascriptInterface
    fun getMoreImgFromCameraIndex(jsonStr: String) {
        try {
            val json = JSONObject(jsonStr)
            val number = json.optString("number")
            val index = json.optString("index")
            val subIndex = json.optInt("subIndex")
            // Missing keys fall back to an empty string for number and index and to 0 for
            // subIndex; malformed JSON is only logged, and then nothing starts and no index is
            // set.
            getMoreImgFromCamera(number)
            (activity as DailyPracticeWebViewActivity).setImgIndex(index)
            (activity as DailyPracticeWebViewActivity).setImgSubIndex(subIndex)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

}
