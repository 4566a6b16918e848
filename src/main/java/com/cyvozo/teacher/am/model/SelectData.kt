package com.cyvozo.teacher.am.model

import java.io.Serializable

class SelectData(
    var divideColor: String? = null,
    var id: Any? = null
) : Serializable {
    var divideMargin: String? = null
    var divideSize: Int? = null
    var name: String? = null
}
