/*
 * Serializable province entry with an id defaulting to 0 and a name defaulting to an empty string.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib.model

import java.io.Serializable

class ExamPaperProvinceModel : Serializable {
    var id: Int = 0
    var name: String = ""
}
