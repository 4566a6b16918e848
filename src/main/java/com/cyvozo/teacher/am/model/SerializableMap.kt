package com.cyvozo.teacher.am.model

import java.io.Serializable

/** A push message's extras, passed on to PushRouter. */
class SerializableMap : Serializable {
    var map: Map<String, String>? = null
}
