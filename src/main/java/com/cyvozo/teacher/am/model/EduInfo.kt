/*
 * One education item: id, title, content type, URL, covers, publish time, source and views.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class EduInfo : Serializable {
    var id: Int? = null
    var title: String? = null
    var contentType: Int? = null
    var url: String? = null
    var covers: List<String>? = null
    var publishTime: String? = null
    var source: String? = null
    var views: Int? = null
}
