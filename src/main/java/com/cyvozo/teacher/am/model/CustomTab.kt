package com.cyvozo.teacher.am.model

import java.io.Serializable

class CustomTab(
    var title: String? = null
) : Serializable
