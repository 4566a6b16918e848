package com.cyvozo.teacher.am.model

import java.io.Serializable

class SerializableMap : Serializable {
    var map: String = ""
}
