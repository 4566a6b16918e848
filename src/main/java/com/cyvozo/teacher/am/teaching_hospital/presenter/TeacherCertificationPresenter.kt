/*
 * Compresses and uploads a list of local image paths, turns the comma-separated result into a JSON
 * array string and shows it as a message on the attached view. The Rx chain is wrapped in the
 * view's action loading when the view implements IActionLoading, then passes through postMain. Its
 * disposable goes to removeOnDestroy with the view as the lifecycle owner. Failures only print a
 * stack trace.
 */
package com.cyvozo.teacher.am.teaching_hospital.presenter

import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.base.BasePresenter
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.teacher.am.teaching_hospital.view.TeachingHospitalView
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONArray

class TeacherCertificationPresenter : BasePresenter<TeachingHospitalView>() {

    fun uploadPhotos(picPathList: List<String>?) {
        // A null or empty list returns before any compression, upload or loading starts.
        if (picPathList == null || picPathList.isEmpty()) {
            return
        }

        // The view is used below for loading, messages and lifecycle, so nothing starts while it
        // is detached.
        if (!isViewAttached) {
            return
        }
        val source: Observable<String> = ImageUtils.compressAndUpload(picPathList)
                .map(CommaListToJsonMapper)

        // The safe cast passes null when the view does not implement IActionLoading.
        val disposable = source.withActionLoading(view as? IActionLoading)
                .postMain()
                .subscribe(Consumer {
                    // The view can detach while the upload runs, so it is checked again before the
                    // result is shown.
                    if (isViewAttached) {
                        view.showMessage(it)
                    }
                }, ErrorPrinter)

        // Precondition: the view must be a LifecycleOwner, or this hard cast throws
        // ClassCastException.
        disposable.removeOnDestroy(view as LifecycleOwner)
    }

    // Turns the comma-separated upload result into a JSON array string.
    private object CommaListToJsonMapper : Function<String, String> {
        /**
         * Example: "u1,u2" splits into two items and becomes ["u1","u2"].
         */
        override fun apply(it: String): String {
            return JSONArray(it.split(",").toList()).toString()
        }
    }

    /**
     * On failure the view gets no message, only the printed stack trace.
     */
    private object ErrorPrinter : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            it.printStackTrace()
        }
    }
}
