/*
 * One outcome of a complaint ticket. It holds the ruling on the respondent with score, fine,
 * punishment, salary and period fields, mostly nullable strings; the cancel flags and the two
 * lists are nullable too.
 */
package com.cyvozo.teacher.am.customer_service_and_feedback.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class Result : Serializable, HolderData {
    var cancel_promote: Boolean? = null
    var cancel_stimulate: Boolean? = null
    var constitution: String? = null
    var date_month: String? = null
    var date_range: String? = null
    var grade: String? = null
    /**
     * The only non-null field; it is false unless set.
     */
    var isLast: Boolean = false
    var is_punish: String? = null
    var kpi: String? = null
    var leader_duty: String? = null
    var leader_fine: String? = null
    var leader_score: String? = null
    var lesson: String? = null
    var money: String? = null
    var other: String? = null
    var performance: String? = null
    var punish_result: String? = null
    var punish_way: String? = null
    var reason: String? = null
    var regulations: List<Any>? = null
    var respondents: List<Any>? = null
    var salary: String? = null
    var score: String? = null
    var type: String? = null
}
