/*
 * Every field is nullable with a null default, so the bean still builds when any key is absent.
 */
package com.cyvozo.teacher.am.prepare_lesson.model

import com.cyvozo.teacher.am.model.LessonActionbar
import java.io.Serializable

/** A test lesson as testLessonDetail returns it. */
class TestLessonDetailBean(
    var lessonStudentInfoList: List<Student>? = null,
    var knowledgepointId: Int? = null,
    var subject: String? = null,
    var lessonActionBars: List<LessonActionbar>? = null,
    var isChildFlag: Boolean? = null
) : Serializable {
    /**
     * Grade text, grade id and subject id for each student in lessonStudentInfoList, all nullable.
     */
    class Student(var studentGrade: String? = null, var gradeId: Int? = null, var subjectId: Int? = null) : Serializable
}
