package com.cyvozo.teacher.am.personal.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class Recordes(
    var lesId: Any? = null,
    var stuId: Int? = null,
    var lesState: Int? = null,
    var lesSalary: String? = null,
    var lesOnDutyStatus: Int? = null,
    var lesTypeStr: Any? = null,
    var lesType: Int? = null,
    var classType: String = "",
    var classTypeStr: String? = null,
    var complainId: Int? = null,
    var state: Any? = null,
    var complainType: Any? = null,
    var complainContentValue: Any? = null,
    var complainState: String? = null,
    var lesStatus: Any? = null,
    var lesSubject: Any? = null,
    var stuName: Any? = null,
    var hours: List<Any>? = null,
    var lesStartTime: Any? = null,
    var lastMins: List<Any>? = null,
    var lesDuration: Int? = null,
    var lessonId: Int? = null,
    var name: String? = null
) : Serializable, HolderData {
    var show: Boolean = false
    var status: String? = null
    var subject: String? = null
    var time: String? = null
    var type: String? = null
}
