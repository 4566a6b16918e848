/*
 * Subject and grade ids, edition, course-system id, level and child flag, all untyped and null by
 * default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class RegularCourseWareParam(
    var subjectIds: Any? = null,
    var gradeIds: Any? = null,
    var editionId: Any? = null,
    var courseSystemId: Any? = null,
    var level: Any? = null,
    var childFlag: Any? = null
) : Serializable
