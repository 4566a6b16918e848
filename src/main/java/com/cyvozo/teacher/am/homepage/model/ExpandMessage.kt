/*
 * Serializable message with a title, numeric type, creation time and optional knowledge-point
 * strings.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ExpandMessage : Serializable {
    var createTime: Long = 0
    var knowledgepoint: List<String>? = null
    var title: String = ""
    var type: Int = 0
}
