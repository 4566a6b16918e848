/*
 * Fields of a relieve application, each typed Any? and defaulting to null.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ApplyRelieveTeaStuRelationParam(
    var applyReason: Any? = null,
    var lastClassTime: Any? = null,
    var lastClassEndTime: Any? = null,
    var pictureList: Any? = null,
    var stuId: Any? = null,
    var subject: Any? = null,
    var subjectName: Any? = null
) : Serializable
