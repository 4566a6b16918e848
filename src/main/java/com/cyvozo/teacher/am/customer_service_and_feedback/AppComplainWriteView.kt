/*
 * Callbacks through which the complaint-form presenter hands the screen its choice lists, loading
 * state, uploaded audio address and submit result.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import android.content.Intent
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.customer_service_and_feedback.model.CommonSelectInfo

/**
 * 填写投诉工单
 */
interface AppComplainWriteView : BaseV {
    fun showSellers(sellers: List<CommonSelectInfo>?)

    fun showComplainCategory(categories: List<CommonSelectInfo>)

    fun showStudents(students: List<CommonSelectInfo>)

    fun showLoading()

    fun hideLoading()

    /**
     * Returns the original activity-result arguments so the view can pass them on once the upload
     * is done.
     */
    fun onAudioUploaded(url: String, requestCode: Int, resultCode: Int, data: Intent?)

    fun onSubmitSuccess(result: Any)
}
