package com.cyvozo.teacher.am.model

import java.io.Serializable

class UpdateMessageEvent @JvmOverloads constructor(
    var arg0: String = ""
) : Serializable {
    var message: Int = 0
}
