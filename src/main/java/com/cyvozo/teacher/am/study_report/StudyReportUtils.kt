/*
 * Asks the server to encrypt a key built from four user and student ids, then hands the returned
 * string to a callback. toStudyReport uses that callback to open StudyReportWebViewActivity with
 * the student, subject, grade, teacher and a report URL built from subject and token. A null
 * iActionLoading, baseV or activity ends the call silently, and errors are only printed.
 */
package com.cyvozo.teacher.am.study_report

import androidx.core.os.bundleOf
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.EncryptStrParam
import com.cyvozo.teacher.common.util.removeOnDestroy

/**
 * @description此类主要用于加密学习报告的参数
 */
object StudyReportUtils {

    @JvmStatic
    fun encryptStr(
        baseV: com.cyvozo.lib.common.base.BaseV?,
        iActionLoading: com.cyvozo.lib.common.loading.IActionLoading?,
        userId: Int,
        teacherId: Int,
        stuUserId: Int,
        stuId: Int,
        onSuccess: (String?) -> Unit
    ) {
        // Without a loading handler nothing is requested, and onSuccess is never called.
        if (iActionLoading == null) {
            return
        }

        // The key joins the ids with underscores: userId 1, teacherId 2, stuUserId 3 and stuId 4
        // give "1_2_3_4".
        baseV?.activity?.let { activity ->
            val key = "${userId}_${teacherId}_${stuUserId}_${stuId}"
            apiClient.encryptStr(EncryptStrParam(key))
                .withActionLoading(iActionLoading)
                .subscribe({
                    // data may be null; the callback receives it unchanged.
                    onSuccess(it.data)
                }, EncryptErrorHandler)
                .removeOnDestroy(activity)
        }
    }

    @JvmStatic
    fun toStudyReport(
        baseV: com.cyvozo.lib.common.base.BaseV?,
        iActionLoading: com.cyvozo.lib.common.loading.IActionLoading?,
        userId: Int,
        teacherId: Int,
        stuUserId: Int,
        stuId: Int,
        grade: String,
        subject: String
    ) {
        // The activity launches only after encryption succeeds, and a null token becomes an empty
        // string in the URL.
        StudyReportUtils.encryptStr(baseV, iActionLoading, userId, teacherId, stuUserId, stuId) {
            baseV?.launchActivity(
                StudyReportWebViewActivity::class.java,
                com.cyvozo.lib.common.base.TransitionType.CAN_BACK.apply {
                    extras = bundleOf(
                        "key_stu_id" to stuId,
                        "key_subject" to subject,
                        "key_grade" to grade,
                        "key_teacher_id" to teacherId,
                        "url" to WebPageUrlService.getStudyReportUrl(subject, it.stringOrEmpty())
                    )
                }
            )
        }

    }

    /**
     * On failure onSuccess never runs, so no report screen opens and nothing is shown.
     */
    private object EncryptErrorHandler : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
