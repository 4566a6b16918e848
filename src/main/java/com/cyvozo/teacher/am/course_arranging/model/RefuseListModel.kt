package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class RefuseListModel : Serializable {
    var refuses: List<Any> = emptyList()
    class RefuseModel : Serializable {
        var code: Int = 0
        var extendValue: String = ""
        var page: String = ""
        var type: String = ""
        var value: String = ""
        var select: Boolean = false
    }
}
