/*
 * Loads what the complaint form needs (sellers, complaint categories, students), uploads recorded
 * audio, and submits the finished ticket, handing each result back to AppComplainWriteView. Every
 * request has the same shape: an apiClient or ImageUtils stream is subscribed with a success
 * callback that calls the view through getView() and an error callback that only prints the stack
 * trace, and the disposable then goes to autoDispose. Submission takes one of two paths: with
 * pictures, it compresses and uploads them first and chains the ticket request after; without, it
 * sends the ticket directly.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Intent
import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.base.io
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainSellerParam
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketSubmitParam
import com.cyvozo.teacher.common.util.ImageUtils
import com.cyvozo.teacher.common.util.ProgressCallback

class AppComplainWritePresenter : BaseP<AppComplainWriteView>() {

    /**
     * @param isClassLeader 是否是班主任
     */
    fun getSellers(isClassLeader: Boolean) {
        val disposable = apiClient
            .getSellers(ComplainSellerParam(isClassLeader))
            .withActionLoading()
            .subscribe({
                // it.data goes to the view as is, so showSellers can receive null, unlike the
                // category and student loaders below, which skip the view call on null data.
                getView().showSellers(it.data)
            }, {
                it.printStackTrace()
            })

        disposable.autoDispose()
    }



    /**
     * 获取投诉分类
     */
    fun getComplainCategory() {
        val disposable = apiClient
            .getComplainCategory()
            .withActionLoading()
            .subscribe({
                it.data?.apply {
                    getView().showComplainCategory(this)
                }
            }, {
                it.printStackTrace()
            })
        disposable.autoDispose()
    }

    /**
     * 获取学生列表
     */
    fun getStudents() {
        val disposable = apiClient
            .getComplainStudent()
            .withActionLoading()
            .subscribe({
                it.data?.apply {
                    getView().showStudents(this)
                }
            }, {
                it.printStackTrace()
            })
        disposable.autoDispose()
    }

    /**
     * 上传音频
     */
    fun uploadAudio(audioPathList: String, suffix: String, requestCode: Int, resultCode: Int, data: Intent?) {
        // The progress callback is empty, so upload progress is never reported to the view.
        val disposable = ImageUtils.uploadAudio(audioPathList, suffix, object : ProgressCallback{
            override fun onProgress(byteCount: Long, fileSize: Long) {
            }
        }).io()
            .doOnSubscribe {
                getView().showLoading()
            }
            .doOnComplete {
                getView().hideLoading()
            }
            .subscribe({
                it?.apply {
                    // requestCode, resultCode and data pass through untouched, so the view gets
                    // back the same values it handed in, together with the upload result.
                    getView().onAudioUploaded(this,requestCode,resultCode,data)
                }
            }, {
                // Needed because doOnComplete runs only on success; without this, the loading
                // shown in doOnSubscribe would stay up after a failed upload.
                getView().hideLoading()
                it?.printStackTrace()
            })
        disposable.autoDispose()
    }

    /**
     * 提交
     */
    fun submit(
        id: Int?,
        r_no: String?,
        respondent: String?,
        sellerPosition: String?,
        category_third: Int?,
        stu_accountNumber: String?,
        stu_name: String?,
        detail: String?,
        appeal: String?,
        pictureList: List<String>?,
        audioList: ArrayList<String>?) {

        // Copying into a new list keeps the caller's audioList unchanged when upload results are
        // appended below; a null audioList gives an empty list.
        val audios = ArrayList<String>()
        audioList?.apply {
            for (i in this) {
                audios.add(i)
            }
        }

        // A null or empty pictureList sends the ticket without any upload.
        if(pictureList!=null&&!pictureList.isEmpty()) {
            // flatMap starts the ticket request only after compressAndUpload emits, so an upload
            // failure ends the chain before anything is submitted.
            val disposable = ImageUtils.compressAndUpload(pictureList)
                .doOnError { "图片上传失败".toast() }
                .flatMap {
                    // The upload result is a comma-separated string whose pieces are appended
                    // after the audio entries; for example, audioList ["a1"] and result "p1,p2"
                    // give ["a1","p1","p2"] as the last ticket field.
                    audios.addAll(it.split(","))
                    apiClient.submitComplainTicket(
                        ComplainTicketSubmitParam(
                            id,
                            r_no,
                            respondent,
                            sellerPosition,
                            category_third,
                            stu_accountNumber,
                            stu_name,
                            detail,
                            appeal,
                            audios
                        )
                    )
                }.io()
                .withActionLoading()
                .subscribe({
                    // A response with null data gives no success callback. A failed upload is
                    // toasted above and a failed submit by preHandle; the view is not called.
                    it.data?.apply {
                        getView().onSubmitSuccess(this)
                    }
                }, {
                    it.printStackTrace()
                })
            disposable.autoDispose()
        }else{
            // Without pictures the ticket goes out at once, with audios holding only the copied
            // audio entries.
            val disposable = apiClient.submitComplainTicket(
                ComplainTicketSubmitParam(
                    id,
                    r_no,
                    respondent,
                    sellerPosition,
                    category_third,
                    stu_accountNumber,
                    stu_name,
                    detail,
                    appeal,
                    audios
                )
            )
                .withActionLoading()
                .subscribe({
                    it.data?.apply {
                        getView().onSubmitSuccess(this)
                    }
                }, {
                    it.printStackTrace()
                })
            disposable.autoDispose()
        }
    }


}
