/*
 * The detail of one application: its reason, time, audit state and state name, proof picture URLs,
 * remarks, student and teacher ids, and subject. Only lastClassEndTime and lastClassTime are
 * non-null, and both default to empty strings.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class QueryTeaStuRelationApplyDetailInfo : Serializable {
    var applyReason: String? = null
    var applyTime: String? = null
    var auditState: String? = null
    var auditStateName: String? = null
    var id: Int? = null
    var lastClassEndTime: String = ""
    var lastClassTime: String = ""
    var provePicUrls: String? = null
    var remarkReason: String? = null
    var removeTeaStuRelationExplain: String? = null
    var stuId: Int? = null
    var stuName: String? = null
    var subject: String? = null
    var subjectName: String? = null
    var teaId: Int? = null
}
