/*
 * Turns a chapter into an ExamPoint row using the caller's index label, with defaults for a null
 * name, count or id.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty

fun ExamPointChapter.toExamPoint(index: String): ExamPoint {
    return ExamPoint(index, name.stringOrEmpty(), "${questionAmount.intOrDefault()}个考点", id.intOrDefault())
}
