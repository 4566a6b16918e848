/*
 * Five untyped, nullable values for a test-courseware request, each null unless given.
 */
package com.cyvozo.teacher.am.course_ware.model

import java.io.Serializable

class GetTestCourseWareParam(
    var testLessonKnowledgeId: Any? = null,
    var gradeId: Any? = null,
    var subjectId: Any? = null,
    var templateStyle: Any? = null,
    var childFlag: Any? = null
) : Serializable
