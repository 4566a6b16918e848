package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class TestFullScoreModel @JvmOverloads constructor(
    var arg0: String = ""
) : Serializable
