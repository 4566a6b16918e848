package com.cyvozo.teacher.am.prepare_lesson.model

import java.io.Serializable

class PrepareLessonTestData(
    var arg0: Any? = null,
    var arg1: Any? = null,
    var gradeid: Any? = null,
    var arg3: Any? = null,
    var subjectId: Any? = null,
    var arg5: Any? = null,
    var arg6: Boolean = false,
    var isChildFlag: Any? = null
) : Serializable
