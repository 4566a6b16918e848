/*
 * Complaint values covering lesson details, reason, type, pictures and student; all fourteen are
 * untyped and null by default, so any left out stay null.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ComplaintParam(
    var classType: Any? = null,
    var reason: Any? = null,
    var lesDuration: Any? = null,
    var lessonId: Any? = null,
    var lesOnDutyStatus: Any? = null,
    var lesSalary: Any? = null,
    var time: Any? = null,
    var lesState: Any? = null,
    var lesStatus: Any? = null,
    var lesSubject: Any? = null,
    var type: Any? = null,
    var pictures: Any? = null,
    var stuId: Any? = null,
    var stuName: Any? = null
) : Serializable
