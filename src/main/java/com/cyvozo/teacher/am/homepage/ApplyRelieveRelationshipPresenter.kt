/*
 * Sends four teacher-student relation requests through apiClient and reports each success to the
 * view. Every call is registered with autoDispose. On failure, each call only prints the stack
 * trace, so the view gets no callback. Only the apply flow moves its result with postMain and
 * shows action loading, and it uploads pictures before sending the request.
 */
package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.homepage.model.ApplyRelieveTeaStuRelationParam
import com.cyvozo.teacher.am.homepage.model.CheckApplyConditionParam
import com.cyvozo.teacher.am.homepage.model.QueryTeaStuRelationApplyDetailParam
import com.cyvozo.teacher.am.homepage.model.RevokeRelieveTeaStuRelationParam
import com.cyvozo.teacher.common.util.ImageUtils

class ApplyRelieveRelationshipPresenter:BaseP<ApplyRelieveRelationshipView>(){
    fun revokeApply(applyId: Int) {
        apiClient.revokeRelieveTeaStuRelationApply(RevokeRelieveTeaStuRelationParam(applyId))
                .subscribe({
                    // The response content is ignored. Any success notifies the view.
                    view.revokeApply()
                },{
                    it.printStackTrace()
                }).autoDispose()
    }

    fun applyRelieveRelation(applyReason: String, lastClassTime:String? , lastClassEndTime:String? , pictureList: ArrayList<String> , stuId: Int?, subject: String?, subjectName: String?) {
        // The apply request starts only after compressAndUpload emits, and its emitted value fills
        // the pictures argument of the request.
        ImageUtils.compressAndUpload(pictureList)
                .flatMap {
                apiClient.applyRelieveTeaStuRelation(ApplyRelieveTeaStuRelationParam(applyReason,lastClassTime,lastClassEndTime,it,stuId, subject, subjectName))}.postMain()
                .withActionLoading()
                .subscribe({
                    // The data value is converted to Int before being passed on, so 37 gives
                    // onApplySubmitted(37). A null data value makes no call.
                    it.data?.toInt()?.also { view.onApplySubmitted(it) }
                },{
                    it.printStackTrace()
                }).autoDispose()
    }

    fun queryRelieveTeaStuRelationDetail(applyId: Int) {
        apiClient.queryRelieveTeaStuRelationDetail(QueryTeaStuRelationApplyDetailParam(applyId))
                .subscribe({
                    it.data?.also {
                        // Success with null data makes no view call.
                        view.onDetailLoaded(it)
                    }
                },{
                    it.printStackTrace()
                }).autoDispose()
    }

    fun checkApplyCondition(stuId: Int?, teacherId: Int?) {
        val checkApplyConditionParam = CheckApplyConditionParam(stuId, teacherId)
        apiClient.checkApplyCondition(checkApplyConditionParam)
                .subscribe({
                    // Any successful response fills the fields, whatever it contains. A failed
                    // check leaves the view unchanged.
                    view.fillFieldsFromDetail()
                },{
                    it.printStackTrace()
                }).autoDispose()

    }
}
