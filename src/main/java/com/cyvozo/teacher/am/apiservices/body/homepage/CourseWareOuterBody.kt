/*
 * Serializable body with nullable gradeId, subjectId and editionId, all typed Any.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class CourseWareOuterBody @JvmOverloads constructor(
    var gradeId: Any? = null,
    var subjectId: Any? = null,
    var editionId: Any? = null
) : Serializable
