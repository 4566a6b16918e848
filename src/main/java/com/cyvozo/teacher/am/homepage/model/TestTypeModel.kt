package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class TestTypeModel @JvmOverloads constructor(
    var arg0: String = ""
) : Serializable
