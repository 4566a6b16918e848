/*
 * Request body for a paged test-lesson square list. pageNo and queryType are typed Int; the other
 * three are untyped.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class TestLessonSquareListParam(
    var pageNo: Int? = null,
    var pageSize: Any? = null,
    var queryType: Int? = null,
    var selectGradeList: Any? = null,
    var selectVersionList: Any? = null
) : Serializable
