/*
 * Holds a code and a name, which default to 0 and an empty string.
 */
package com.cyvozo.teacher.am.user.model

import java.io.Serializable

class TeacherBbsAuthListBean : Serializable {
    var code: Int = 0
    var name: String = ""
}
