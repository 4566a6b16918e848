/*
 * Drives the salary complaint screen by turning each user action into one apiClient request and
 * reporting the outcome to the IComplaintView held in view. Every call is wrapped with
 * withActionLoading and autoDispose before it is subscribed. Lookup and revoke need only a
 * complaint id. Submission first runs ImageUtils.compressAndUpload on the picture paths, then
 * builds the request from a SalaryDetailItem. Failures are printed, and only the lookup also calls
 * view.showError.
 */
package com.cyvozo.teacher.am.personal

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.ComplaintParam
import com.cyvozo.teacher.am.model.RevokeSalaryComplainParam
import com.cyvozo.teacher.am.model.SalaryComplainDetailParam
import com.cyvozo.teacher.am.personal.model.SalaryDetailItem
import com.cyvozo.teacher.common.util.ImageUtils
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ComplaintPresent : BaseP<IComplaintView>() {
    /**
     * 查询已经提交的薪资申诉接口
     */
    fun getComplaintData(complainId: Int) {
        apiClient.getSalaryComplainDetail(SalaryComplainDetailParam(complainId))
            .withActionLoading()
            .subscribe(
                Consumer { resp ->
                    try {
                        // A response with null data leaves the view untouched, and exceptions
                        // thrown by setComplaintData are caught here so they never reach the error
                        // consumer and trigger showError.
                        resp.data?.let { view.setComplaintData(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                },
                Consumer<Throwable> {
                    it.printStackTrace()
                    view.showError()
                }).autoDispose()
    }

    /**
     * 撤回薪资申诉
     */
    fun cancelComplaint(complainId: Int) {
        apiClient.revokeSalaryComplain(RevokeSalaryComplainParam(complainId))
            .withActionLoading()
            .subscribe(
                Consumer {
                    // The response body is not inspected, so any successful emission counts as a
                    // completed revoke; failures are only printed and the view gets no notice.
                    view.cancelSuccess()
                },
                Consumer<Throwable> { it.printStackTrace() }).autoDispose()
    }

    /**
     * 薪资申诉接口
     */
    fun submitComplaint(item: SalaryDetailItem, reason: String, picList: List<String>) {
        ImageUtils.compressAndUpload(picList)
            .flatMap {
                logD(this, "薪资申诉接口, ${Thread.currentThread().name}")
                apiClient.submitSalaryComplain(
                    ComplaintParam(
                        item.classType,
                        reason,
                        item.lesDuration,
                        item.lessonId,
                        item.lesOnDutyStatus,
                        item.lesSalary.toDouble(),
                        (if (item.lesStartTime != null) item.lesStartTime else item.time),
                        item.lesState,
                        item.lesStatus,
                        item.lesSubject,
                        item.type,
                        it,
                        item.stuId,
                        item.stuName
                    )
                )
            }
            .withActionLoading()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { logD(this, "doOnSubscribe, ${Thread.currentThread().name}") }
            .subscribe(
                Consumer {
                    // Submit failures are only printed, so the view hears only about success.
                    view.submitSuccess(it.data)
                },
                Consumer<Throwable> { it.printStackTrace() }
            ).autoDispose()
    }
}
