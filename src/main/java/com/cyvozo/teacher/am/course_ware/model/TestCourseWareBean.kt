/*
 * A serializable courseware record with grade, subject, template and knowledge ids and names.
 * linkedCourseware nests another record of the same type, so records can chain. Every field except
 * hasLessonPlan is nullable.
 */
package com.cyvozo.teacher.am.course_ware.model

import java.io.Serializable

class TestCourseWareBean : Serializable {
    var coursewareType: Int? = null
    var encryptCoursewareId: String? = null
    var grade: String? = null
    var gradeId: Int? = null
    var hasLessonPlan: Boolean = false
    var id: Int? = null
    var linkedCourseware: TestCourseWareBean? = null
    var name: String? = null
    var subject: String? = null
    var subjectId: Int? = null
    var teachDocId: Int? = null
    var templateStyle: Int? = null
    var testLessonKnowledge: String? = null
    var testLessonKnowledgeId: Int? = null
}
