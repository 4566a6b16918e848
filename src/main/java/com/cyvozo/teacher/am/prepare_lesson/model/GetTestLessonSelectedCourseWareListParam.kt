/*
 * Serializable holder for grade, lesson id, lesson mode, subject and knowledge id. Each field is
 * untyped and null by default.
 */
package com.cyvozo.teacher.am.prepare_lesson.model

import java.io.Serializable

class GetTestLessonSelectedCourseWareListParam(
    var grade: Any? = null,
    var lessonId: Any? = null,
    var lessonMode: Any? = null,
    var subject: Any? = null,
    var knowledgeId: Any? = null
) : Serializable
