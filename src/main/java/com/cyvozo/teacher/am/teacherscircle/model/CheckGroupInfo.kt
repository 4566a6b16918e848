/*
 * Serializable key and value pair; key defaults to 0 and value to null.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class CheckGroupInfo : Serializable {
    var key: Int = 0
    var value: String? = null
}
