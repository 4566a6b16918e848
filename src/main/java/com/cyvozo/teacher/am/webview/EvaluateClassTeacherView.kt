/*
 * Receives the result of a photo upload as a JSON array string.
 */
package com.cyvozo.teacher.am.webview

import com.hannesdorfmann.mosby3.mvp.MvpView

interface EvaluateClassTeacherView : MvpView {

    /**
     * @param json 字符串数组，json格式
     */
    fun onPhotosUploaded(json: String)
}
