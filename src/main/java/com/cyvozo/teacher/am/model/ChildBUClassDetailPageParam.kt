/*
 * Carries one id of any type, null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ChildBUClassDetailPageParam(
    var id: Any? = null
) : Serializable
