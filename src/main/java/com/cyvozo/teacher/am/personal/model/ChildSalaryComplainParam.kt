/*
 * Request body for a salary complaint: fourteen untyped, nullable fields that describe a lesson,
 * plus the reason and the pictures.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ChildSalaryComplainParam(
    var classType: Any? = null,
    var reason: Any? = null,
    var lesDuration: Any? = null,
    var lessonId: Any? = null,
    var lesOnDutyStatus: Any? = null,
    var lesSalary: Any? = null,
    var time: Any? = null,
    var lesState: Any? = null,
    var status: Any? = null,
    var subject: Any? = null,
    var lesType: Any? = null,
    var pictures: Any? = null,
    var stuId: Any? = null,
    var name: Any? = null
) : Serializable
