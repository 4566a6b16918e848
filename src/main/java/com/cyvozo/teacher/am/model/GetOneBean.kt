package com.cyvozo.teacher.am.model

import java.io.Serializable

/** Where a knowledge point sits in the course system: grade, edition, subject, term and chapter. */
class GetOneBean : Serializable {
    var gradeId: Int? = null
    var grade: String? = null
    var editionId: Int? = null
    var edition: String? = null
    var subjectId: Int? = null
    var courseSystemFirstId: Int? = null
    var courseSystemFirstName: String? = null
    var courseSystemThirdId: Int? = null
    var courseSystemThirdName: String? = null
}
