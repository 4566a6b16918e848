package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class HomePageBody @JvmOverloads constructor(
    var arg0: Int = 0
) : Serializable
