package com.cyvozo.teacher.am.prepare_lesson.model

import java.io.Serializable

class GetTestLessonSelectedCourseWareListParam(
    var grade: Any? = null,
    var arg1: Any? = null,
    var arg2: Any? = null,
    var subject: Any? = null,
    var knowledgeId: Any? = null
) : Serializable
