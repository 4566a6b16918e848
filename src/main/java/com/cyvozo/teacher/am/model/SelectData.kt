package com.cyvozo.teacher.am.model

import java.io.Serializable

/** One row of a Selector: its name, whether it is picked, and the divider drawn under it. */
class SelectData(
    var name: String,
    var selected: Boolean = false
) : Serializable {
    var divideColor: Int = 0
    var divideMargin: Int = 0
    var divideSize: Int = 0
}
