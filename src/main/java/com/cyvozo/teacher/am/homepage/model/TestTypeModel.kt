package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class TestTypeModel @JvmOverloads constructor(
    var name: String = ""
) : Serializable
