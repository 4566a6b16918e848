package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class TestFullScoreModel @JvmOverloads constructor(
    var name: String = ""
) : Serializable
