package com.cyvozo.teacher.am.model

import java.io.Serializable

class CustomTab(
    var arg0: String? = null
) : Serializable
