/*
 * Serializable filter entry holding a name, a status code and an isSelected flag, which default to
 * empty, 0 and false.
 */
package com.cyvozo.teacher.am.course_arranging.model

import java.io.Serializable

class ScreeningModel @JvmOverloads constructor(
    var name: String = "",
    var status: Int = 0,
    var isSelected: Boolean = false
) : Serializable
