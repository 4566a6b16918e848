/*
 * One news item. The title defaults to empty, the url may be null, and the numbers default to
 * zero.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeNews : Serializable, HolderData {
    var contentType: Int = 0
    var id: Int = 0
    var title: String = ""
    var url: String? = null
}
