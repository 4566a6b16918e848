/*
 * A to-do row of four strings, all empty by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class ToDoListBean : Serializable {
    var date: String = ""
    var explain: String = ""
    var msgContent: String = ""
    var typeName: String = ""
}
