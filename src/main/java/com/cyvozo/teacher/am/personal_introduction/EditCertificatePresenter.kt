package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.functions.Consumer

class EditCertificatePresenter : BaseP<IEditCertificateView>() {

    fun uploadFiles(picPathList: List<String>) {
        // Compresses and uploads with a loading indicator, delivers on the main thread, and drops
        // the subscription when the view is destroyed.
        ImageUtils.compressAndUpload(picPathList).withActionLoading().postMain().subscribe({
            view.uploadFileSuccess(it)
        }, ErrorLoggingConsumer).removeOnDestroy(view)
    }

    /**
     * Supplying an error consumer keeps a failed upload from reaching RxJava's global error
     * handler. Failures are printed and toasted.
     */
    private object ErrorLoggingConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
            "图片上传失败".toast()
        }
    }
}
