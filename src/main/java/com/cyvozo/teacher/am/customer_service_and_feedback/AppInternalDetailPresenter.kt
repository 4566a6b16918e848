/*
 * Fetches one complaint ticket's detail and cancels a ticket, both keyed by its id and wrapped in
 * a one-field param object. Each call goes through apiClient with withActionLoading, forwards
 * it.data to AppInternalComplainDetailView even when null, prints errors without telling the view,
 * and hands the disposable to autoDispose.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketCancelParam
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailParam

class AppInternalDetailPresenter : BaseP<AppInternalComplainDetailView>(){

    /**
     * 获取投诉详情
     */
    fun getDetail(id : Int) {
        val disposable = apiClient
            .getComplainTicketDetail(
                ComplainTicketDetailParam(
                    id
                )
            )
            .withActionLoading()
            .subscribe({
                getView().getDetail(it.data)
            }, {
                it.printStackTrace()
            })

        disposable.autoDispose()
    }

    /**
     * 取消投诉
     */
    fun cancelComplainTicket(id : Int) {
        val disposable = apiClient
            .cancelComplainTicket(
                ComplainTicketCancelParam(
                    id
                )
            )
            .withActionLoading()
            .subscribe({
                // A failed cancel never reaches the view; cancelSuccess is called only when a
                // response arrives.
                getView().cancelSuccess(it.data)
            }, {
                it.printStackTrace()
            })

        disposable.autoDispose()
    }
}
