/*
 * Serializable key and value option; key defaults to 0 and value to empty.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class SilentTimeModel : Serializable {
    var key: Int = 0
    var value: String = ""
}
