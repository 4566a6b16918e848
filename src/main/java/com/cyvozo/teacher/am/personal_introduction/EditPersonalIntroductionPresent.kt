/*
 * Backs the screen that edits a personal introduction. It loads the info and its review state,
 * saves or submits edits, and uploads a head photo and a video. Two flags steer checkExit:
 * isAuditing comes from the state request, and isUploading is true from the start of a video
 * upload until its success, its failure or deleteVideo. The video upload's Disposable is kept in
 * videoUpload so deleteVideo can cancel it.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo
import com.cyvozo.teacher.common.util.FileUploader
import io.reactivex.disposables.Disposable
import java.io.IOException

/** 编辑个人介绍：加载、保存、提交审核，上传头像与视频 */
class EditPersonalIntroductionPresent : BaseP<IEditPersonalIntroductionView>() {
    /**
     * checkExit tests this flag first, so a running upload gives code 1 even when nothing was
     * changed.
     */
    var isUploading = false
    // state 1 = waiting for review (as on the introduction page)
    private var isAuditing = false
    private var videoUpload: Disposable? = null

    fun loadInfo() {
        // The info and state requests run independently. A response with null data leaves the view
        // untouched and shows no error.
        apiClient.getPersonalIntroductionInfo()
            .withActionLoading()
            .subscribe({ view.setIntroductionInfo(it.data ?: return@subscribe) }, { view.showError(it is IOException) })
            .autoDispose()
        apiClient.getPersonalIntroductionInfoState()
            .subscribe({
                // Only a state of exactly 1 sets the flag; any other value, or null data, clears
                // it. A failed request leaves it as it was.
                isAuditing = it.data == 1
                if (isAuditing) view.showAuditTip()
            }, {})
            .autoDispose()
    }

    fun saveIntroductionInfo(info: PersonalIntroductionInfo) {
        apiClient.savePersonalIntroductionInfo(info)
            .withActionLoading()
            .subscribe({ view.saveIntroductionInfoSuccess() }, { toastError(it) })
            .autoDispose()
    }

    fun submit(info: PersonalIntroductionInfo) {
        apiClient.submitPersonalIntroductionInfo(info)
            .withActionLoading()
            .subscribe({ view.submitIntroductionInfoSuccess() }, { toastError(it) })
            .autoDispose()
    }

    /** 0 leave, 1 upload running, 2 changed: auto-save, 3 changed while under review: edits are lost */
    fun checkExit(isChangeInfo: Boolean) {
        view.showDialogOrOut(
            when {
                isUploading -> 1
                !isChangeInfo -> 0
                isAuditing -> 3
                else -> 2
            }
        )
    }

    fun uploadHeadPhoto(path: String) {
        // The typed null passes no progress callback, so a photo upload reports no progress.
        FileUploader.upload(path, FileUploader.SUFFIX_JPG, true, null as ((Int) -> Unit)?)
            .withActionLoading()
            .postMain()
            .subscribe({ view.uploadHeadPhotoSuccess(it) }, { toastError(it) })
            .autoDispose()
    }

    fun uploadVideo(path: String) {
        isUploading = true
        videoUpload = FileUploader.upload(path, ".mp4", false) { progress -> view.updateProgress(progress) }
            .postMain()
            .subscribe({
                isUploading = false
                view.uploadVideoSuccess(it)
            }, {
                isUploading = false
                view.uploadVideoFailure(it is IOException)
            })
        videoUpload?.autoDispose()
    }

    /** Cancels the local video: a running upload stops. */
    fun deleteVideo() {
        // Disposing stops both subscribe callbacks from running, so the flag must be cleared here
        // or checkExit would keep answering 1.
        videoUpload?.dispose()
        isUploading = false
    }

    // A failed save, submit or photo upload keeps the page and its edits; showError would cover them with the reload view.
    private fun toastError(e: Throwable) = (if (e is IOException) "网络异常，请检查网络" else "系统错误，请稍后重试").toast()
}
