package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class MyWarnModel : Serializable {
    var map: String = ""
}
