/*
 * Serializable list of refusal reasons, empty by default; each reason carries code, value and
 * other strings plus a select flag that starts false.
 */
package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class RefuseListModel : Serializable {
    var refuses: List<RefuseModel> = emptyList()
    class RefuseModel : Serializable {
        var code: String = ""
        var extendValue: String = ""
        var page: String = ""
        var type: Int = 0
        var value: String = ""
        var select: Boolean = false
    }
}
