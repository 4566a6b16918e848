package com.cyvozo.teacher.am.model

import java.io.Serializable

class ImageSize : Serializable {
    var height: String = ""
    var width: String = ""
}
