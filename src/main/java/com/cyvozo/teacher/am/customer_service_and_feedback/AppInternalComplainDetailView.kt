/*
 * Declares the callbacks the complaint-detail presenter calls: cancelSuccess with the cancel
 * response data and getDetail with the ticket detail, either of which may be null.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketCancelModel
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailModel

interface AppInternalComplainDetailView: BaseV {
    fun cancelSuccess(model: ComplainTicketCancelModel?)
    fun getDetail(model: ComplainTicketDetailModel?)
}
