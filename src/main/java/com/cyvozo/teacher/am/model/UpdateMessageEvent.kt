package com.cyvozo.teacher.am.model

import java.io.Serializable

class UpdateMessageEvent @JvmOverloads constructor(
    var message: String = ""
) : Serializable
