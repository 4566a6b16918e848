/*
 * Filter option for the good-lesson videos: one phase with the subjects under it. Every text field
 * defaults to empty.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import java.io.Serializable

class GoodLessonVideoFilterModel : Serializable {
    var fitPhaseId: Int = 0
    var fitPhaseName: String = ""
    var subjects: List<SubjectsBean> = emptyList()
    class SubjectsBean : Serializable {
        var subject: String = ""
        var subjectCode: String = ""
    }
}
