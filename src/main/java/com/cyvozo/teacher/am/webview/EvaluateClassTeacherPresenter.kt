/*
 * Compresses and uploads a list of local photo paths, turns the comma-separated upload result into
 * a JSON array string, and passes it to the attached view on the main thread while action loading
 * is shown.
 */
package com.cyvozo.teacher.am.webview

import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.base.BasePresenter
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import org.json.JSONArray

class EvaluateClassTeacherPresenter : BasePresenter<EvaluateClassTeacherView>() {

    fun uploadPhotos(picPathList: List<String>?) {
        if (picPathList.isNullOrEmpty()) {
            return
        }
        if (!isViewAttached) {
            return
        }
        // 上传结果以逗号分隔，转换为 json 数组字符串
        val observable = ImageUtils.compressAndUpload(picPathList).map {
            // For example, a result of "a,b" becomes ["a","b"].
            val splitStrList = it.split(",")
            JSONArray(splitStrList).toString()
        }
        val disposable =
            observable.withActionLoading(view as ActionLoading).postMain().subscribe({
                // The view may detach while the upload runs, so this check runs again before
                // calling it.
                if (!isViewAttached) {
                    return@subscribe
                }
                view.onPhotosUploaded(it)
            }, {
                it.printStackTrace()
            })
        // The view must be both a LifecycleOwner and ActionLoading, or the casts throw.
        disposable.removeOnDestroy(view as LifecycleOwner)
    }
}
