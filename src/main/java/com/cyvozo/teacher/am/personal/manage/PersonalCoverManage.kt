/*
 * Lets the user change the personal cover image by long-pressing it, and keeps the ImageView
 * showing the chosen cover. While enabled, a long press opens the cover dialog. A cover picked
 * from the dialog's list is sent with editCover and drawn only once that request succeeds. A
 * camera or gallery photo instead comes back through onActivityResult, which the host activity has
 * to forward. That photo goes through ImageUtils.compressAndUpload, the uploaded cover is saved
 * with editCover, and then it is drawn. Both paths show the action loading, and their disposables
 * are tied to the activity's destruction.
 */
package com.cyvozo.teacher.am.personal.manage

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.apiImpl
import com.cyvozo.teacher.am.apiservices.preHandle
import com.cyvozo.teacher.am.apiservices.body.personal.EditCoverBody
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.BgPickDialog
import com.cyvozo.teacher.am.widget.ChangePersonalBgDialog
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PersonalCoverManage @JvmOverloads constructor(private var ivPersonalCover: ImageView, private var activity: FragmentActivity,
                          private var iActionLoading: IActionLoading, private var enable: Boolean = true) {

    /**
     * Created once per manager, so onActivityResult asks the same dialog that received the
     * listener in init to resolve photo results.
     */
    private var dialog: ChangePersonalBgDialog = ChangePersonalBgDialog(activity)

    init {
        dialog.setListener(object : ChangePersonalBgDialog.OnBgSelectedListener {
            override fun onBgSelected(dialog: Dialog, type: ChangePersonalBgDialog.BgType, cover: String?) {
                // A null or empty cover is ignored, so no editCover request is sent for it.
                if (!cover.isNullOrEmpty()) {
                    updateCover(cover)
                }
            }
        })
        ivPersonalCover.setOnLongClickListener {
            if (enable) {
                dialog.show()
            }
            // Returning true consumes the long press even while disabled, so no other long-press
            // handling follows.
            true
        }
    }

    /**
     * Only stops the long press from opening the dialog; requests already running, or results
     * passed to onActivityResult, are still applied.
     */
    fun disable() {
        enable = false
    }

    fun enable() {
        enable = true
    }

    private fun updateCover(cover: String) {
        // The cover is drawn only after the server accepts it; on failure the old image stays and
        // a toast is shown.
        apiClient.editCover(EditCoverBody(cover)).withActionLoading(iActionLoading)
                .subscribe(Consumer { renderingCover(cover) }, EditCoverErrorHandler)
                .removeOnDestroy(activity)
    }

    private object EditCoverErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            toast("更换封面失败")
        }
    }

    fun renderingCover(cover: String?) {
        ivPersonalCover.loadUrl(cover, 0, R.mipmap.img_personal_bg1, R.mipmap.img_personal_bg1)
    }


    /**
     * Results with other request codes, or not RESULT_OK, are skipped, so the host can forward
     * every result here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes of the photo requests started by the cover dialog
        if ((requestCode == BgPickDialog.CAMERA_REQUEST_CODE || requestCode == BgPickDialog.PICK_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            val photoPath = dialog.resolveResult(requestCode, resultCode, data)
            processPhoto(photoPath)
        }
    }

    private fun processPhoto(photoPath: String?) {
        // Nothing is uploaded when the dialog resolves no path.
        if (photoPath.isNullOrEmpty()) {
            return
        }

        val mediaDisposable =
                processPhotoSync(photoPath).postMain().withActionLoading(iActionLoading)
                        .subscribe(Consumer<String> {
                            logD("设置封面, ${Thread.currentThread().name}, cover = $it")
                            renderingCover(it)
                        }, SetCoverErrorHandler)
        mediaDisposable.removeOnDestroy(activity)
    }

    /**
     * Each cover emitted by compressAndUpload is saved through preHandle and editCover, and the
     * cover string itself, not the response, is passed downstream.
     */
    private fun processPhotoSync(photoPath: String): Observable<String> =
            ImageUtils.compressAndUpload(listOf(photoPath))
                    .flatMap { cover: String ->
                        logD("更新封面, ${Thread.currentThread().name}, cover = $cover")
                        preHandle(apiImpl.editCover(EditCoverBody(cover)))
                                .map(ApplyCoverMapper(cover))
                    }

    /**
     * Drops the server response and returns the cover it was built with, so the subscriber draws
     * exactly the value that was saved.
     */
    private class ApplyCoverMapper(private val cover: String) : Function<BaseResponse<Any>, String> {
        override fun apply(response: BaseResponse<Any>): String {
            return cover
        }
    }

    /**
     * Unlike EditCoverErrorHandler it also prints the stack trace, since a failure here can come
     * from either the upload or the editCover step.
     */
    private object SetCoverErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            toast("更换封面失败")
            e.printStackTrace()
        }
    }
}
