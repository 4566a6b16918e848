/*
 * Uploads pictures for the homework feedback view. Paths are compressed and uploaded, and the
 * comma-separated result becomes a JSON array string. The view shows loading while this runs and
 * then gets the string on the main thread.
 */
package com.cyvozo.teacher.am.homework.presenter

import androidx.lifecycle.LifecycleOwner
import com.cyvozo.lib.common.base.BasePresenter
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.homework.view.HomeworkFeedbackView
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy

class HomeWorkWebPresenter : BasePresenter<HomeworkFeedbackView>() {
    /** Compresses and uploads the given pictures and hands the result to the view as a JSON array string. */
    fun uploadPhotos(picPathList: List<String>?) {
        if (picPathList.isNullOrEmpty()) {
            return
        }

        if (!isViewAttached) {
            return
        }

        // The view must also be an ActionLoading and a LifecycleOwner, or these casts throw.
        ImageUtils.compressAndUpload(picPathList)
            .map(PicPathJsonMapper)
            .withActionLoading(view as ActionLoading).postMain()
            .subscribe({
                // The view can detach while the upload runs, so this is checked again.
                if (isViewAttached) {
                    view.showMessage(it)
                }
            }, StackTraceLogger)
            .removeOnDestroy(view as LifecycleOwner)

    }
}
