/*
 * Serializable wrapper of one untyped groupId, null until a caller sets it.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class ChangeGroupParam(
    var groupId: Any? = null
) : Serializable
