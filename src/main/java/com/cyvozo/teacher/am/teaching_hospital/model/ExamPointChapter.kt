/*
 * A chapter of exam points. Every field is nullable and starts as null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class ExamPointChapter : Serializable {
    var id: Int? = null
    var name: String? = null
    var questionAmount: Int? = null
}
