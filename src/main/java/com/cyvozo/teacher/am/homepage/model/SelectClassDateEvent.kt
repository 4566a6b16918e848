package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class SelectClassDateEvent @JvmOverloads constructor(
    var date: String = ""
) : Serializable
