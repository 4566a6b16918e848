package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class BookVersionModel @JvmOverloads constructor(
    var tag: Any? = null
) : Serializable
