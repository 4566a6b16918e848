/*
 * Drives the salary complaint screen: it loads a complaint's detail, submits a new complaint for a
 * salary record with its pictures, and revokes a complaint. Every request is wrapped with
 * withActionLoading and tied to the presenter through autoDispose, and results go back through
 * ChildComplaintView callbacks.
 */
package com.cyvozo.teacher.am.personal

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.RevokeSalaryComplainParam
import com.cyvozo.teacher.am.model.SalaryComplainDetailParam
import com.cyvozo.teacher.am.personal.model.ChildSalaryComplainParam
import com.cyvozo.teacher.am.personal.model.Recordes
import com.cyvozo.teacher.common.util.ImageUtils
import io.reactivex.schedulers.Schedulers

/**
 * 薪资申诉
 */
class ChildComplaintPresent : BaseP<ChildComplaintView>() {
    fun getComplaintData(complainId: Int) {
        apiClient.getSalaryComplainDetail(SalaryComplainDetailParam(complainId))
                .withActionLoading()
                .subscribe({
                    // Exceptions thrown while the view handles the detail are printed here rather
                    // than reaching the error branch, and a null data field is skipped.
                    try {
                        it.data?.let {
                            view.getComplainDetail(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, {
                    it.printStackTrace()
                    view.showError()
                })
                .autoDispose()
    }

    fun submitComplaint(item: Recordes, reason: String, picList: MutableList<String>) {
        // Pictures are compressed and uploaded first. flatMap then sends the complaint with the
        // upload result in place of the picture list and copies the other fields from the record,
        // converting lesSalary to a Double or keeping it null.
        ImageUtils.compressAndUpload(picList)
                .flatMap {
                    logD("薪资申诉接口, ${Thread.currentThread().name}")
                    apiClient
                            .submitChildSalaryComplain(ChildSalaryComplainParam(item.classType, reason, item.lesDuration,
                                    item.lessonId, item.lesOnDutyStatus, item.lesSalary?.toDouble(), item.time, item.lesState, item.status,
                                    item.subject, item.lesType, it, item.stuId, item.name))
                }
                .withActionLoading()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { logD("doOnSubscribe, ${Thread.currentThread().name}") }
                .subscribe({
                    view.submitComplainSuccess(it.data)
                }, {
                    // Failures are only printed, and the view gets no callback, unlike in
                    // getComplaintData.
                    it.printStackTrace()
                })
                .autoDispose()
    }

    fun cancelComplaint(complainId: Int) {
        apiClient.revokeSalaryComplain(RevokeSalaryComplainParam(complainId))
                .withActionLoading()
                .subscribe({
                    view.cancelSuccess()
                }, {
                    it.printStackTrace()
                })
                .autoDispose()
    }
}
