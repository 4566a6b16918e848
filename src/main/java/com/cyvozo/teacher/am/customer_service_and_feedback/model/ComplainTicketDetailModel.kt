/*
 * Complaint ticket with its attachments, results and progress tracks. The complaint form reuses it
 * to prefill a resubmission: it copies respondent, detail and appeal, and sends id with the new
 * submit.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class ComplainTicketDetailModel : Serializable {
    var appeal: String? = null
    var attachments: List<Attachment>? = null
    var categoryName: String? = null
    var detail: String? = null
    var id: Int? = null
    var isAgainSubmit: Boolean = false
    var rejectRemarks: String? = null
    var respondent: String? = null
    var results: List<Result>? = null
    var sellerPosition: String? = null
    var stu_name: String? = null
    var tracks: List<Tracks>? = null

    /** An uploaded file; type is its format, full_url its address. */
    class Attachment : Serializable {
        var type: String? = null
        var full_url: String? = null
    }
}
