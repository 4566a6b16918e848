package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class UpdateProgressEvent @JvmOverloads constructor(
    var progress: String = "",
    var tvProgress: String = ""
) : Serializable
