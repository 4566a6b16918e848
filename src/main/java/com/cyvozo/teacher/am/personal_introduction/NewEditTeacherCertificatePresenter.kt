/*
 * Loads certificate subject options and compresses selected pictures for the certificate editing
 * view, both behind action loading. An options failure is only logged, while a picture failure
 * also toasts an upload-failure message. The options request is auto-disposed, while the picture
 * chain is delivered on the main thread and removed when the view is destroyed.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.lce.BaseLceP
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy

class NewEditTeacherCertificatePresenter : BaseLceP<INewEditTeacherCertificateView>() {

    fun getSubjectOption() {
        apiClient.getTeacherCertificateOptions()
                .withActionLoading()
                .subscribe({
                    // A response without data is ignored, leaving the view unchanged.
                    view.setSubjectOption(it.data ?: return@subscribe)
                }, {
                    it.printStackTrace()
                })
                .autoDispose()
    }

    fun uploadFiles(picPathList: List<String>) {
        ImageUtils.compressPicturesWithThumbnail(picPathList)
                .withActionLoading()
                .postMain()
                .subscribe({
                    view.uploadFileSuccess(it)
                }, {
                    it.printStackTrace()
                    "图片上传失败".toast()
                })
                .removeOnDestroy(view)
    }
}
