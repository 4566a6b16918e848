package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class BookTypeModel @JvmOverloads constructor(
    var subjectName: Any? = null
) : Serializable
