package com.cyvozo.teacher.am.model

import java.io.Serializable

class SelectData(
    var arg0: Any? = null,
    var id: Any? = null
) : Serializable {
    var divideColor: String? = null
    var divideMargin: String? = null
    var divideSize: Int? = null
    var name: String? = null
}
