/*
 * An evaluation result: overall and suggest strings, plus a list of TagBean entries that may be
 * null.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class EvaluateCRResultModel : Serializable {
    var overall: String = ""
    var suggest: String = ""
    var tags: List<EvaluateCRTagModel.TagBean?> = emptyList()
}
