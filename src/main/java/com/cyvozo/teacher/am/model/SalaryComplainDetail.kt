/*
 * Detail of one salary complaint: the lesson's type, time, duration, salary and states as text;
 * the complaint's type, reason, content and proof images; the student; and an allow-complaint
 * flag.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class SalaryComplainDetail : Serializable {
    var classType: String? = null
    var classTypeStr: String? = null
    var complainContentValue: String? = null
    var complainReason: String? = null
    var complainType: Int? = null
    var isAllowComplain: Boolean = false
    var lesDuration: String? = null
    var lesId: String? = null
    var lesOnDutyStatus: String? = null
    var lesSalary: String? = null
    var lesStartTime: String? = null
    var lesState: String? = null
    var lesStatus: String? = null
    var lesSubject: String? = null
    /**
     * An Int, while lesTypeStr and classTypeStr hold text forms.
     */
    var lesType: Int? = null
    var lesTypeStr: String? = null
    var proveImgs: List<String>? = null
    var remark: String? = null
    var state: String? = null
    var stuId: String? = null
    var stuName: String? = null
}
