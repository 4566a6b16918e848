/*
 * Serializable body with nullable docId and name, both typed Any.
 */
package com.cyvozo.teacher.am.apiservices.body.course_ware

import java.io.Serializable

class RenameBody @JvmOverloads constructor(
    var docId: Any? = null,
    var name: Any? = null
) : Serializable
