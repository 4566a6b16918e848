package com.cyvozo.teacher.am.model

import java.io.Serializable

class SingleDialogModel @JvmOverloads constructor(
    var plateId: Any? = null,
    var plateName: Any? = null,
    var isDefaultSend: Boolean = false
) : Serializable {
    var content: String = ""
    var id: Int = 0
    var isSelected: Boolean = false
}
