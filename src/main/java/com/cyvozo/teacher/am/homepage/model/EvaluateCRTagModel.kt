/*
 * Two lists of label/value tags, one overall and one not overall. Both default to empty, and each
 * entry and each field may be null.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class EvaluateCRTagModel : Serializable {
    var notOverallTags: List<TagBean?> = emptyList()
    var overallTags: List<TagBean?> = emptyList()

    class TagBean : Serializable {
        var label: String? = null
        var value: String? = null
    }
}
