/*
 * Request body of a complaint submit: ticket, respondent, position, category, student, texts and
 * audios. Each field is untyped and nullable.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import java.io.Serializable

class ComplainTicketSubmitParam(
    var id: Any? = null,
    var r_no: Any? = null,
    var respondent: Any? = null,
    var sellerPosition: Any? = null,
    var category_third: Any? = null,
    var stu_accountNumber: Any? = null,
    var stu_name: Any? = null,
    var detail: Any? = null,
    var appeal: Any? = null,
    var audios: Any? = null
) : Serializable
