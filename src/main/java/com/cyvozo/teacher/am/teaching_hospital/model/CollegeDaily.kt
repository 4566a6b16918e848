/*
 * One daily item: id and contentType default to zero, and the text fields default to null.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeDaily : Serializable, HolderData {
    var contentType: Int = 0
    var cover: String? = null
    var id: Int = 0
    var title: String? = null
    var url: String? = null
}
