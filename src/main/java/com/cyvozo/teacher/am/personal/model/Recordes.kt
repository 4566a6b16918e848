package com.cyvozo.teacher.am.personal.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

/** One lesson of the child-BU salary list, with its complaint state; show is the local expanded flag. */
class Recordes(
    var lesId: String? = null,
    var stuId: String? = null,
    var lesState: String? = null,
    var lesSalary: String? = null,
    var lesOnDutyStatus: String? = null,
    var type: String? = null,
    var lesType: Int? = null,
    var classType: String? = null,
    var classTypeStr: String? = null,
    var complainId: Int? = null,
    var state: String? = null,
    var complainType: Int? = null,
    var complainContentValue: String? = null,
    var complainState: String? = null,
    var status: String? = null,
    var subject: String? = null,
    var name: String? = null,
    var hours: String? = null,
    var time: String? = null,
    var lastMins: String? = null,
    var lesDuration: String? = null,
    var lessonId: Int? = null,
    var show: Boolean = false
) : Serializable, HolderData
