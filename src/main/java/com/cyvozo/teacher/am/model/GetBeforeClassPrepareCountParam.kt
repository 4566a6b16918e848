/*
 * Teacher id and teaching class id, both untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetBeforeClassPrepareCountParam(
    var teacId: Any? = null,
    var teachClassId: Any? = null
) : Serializable
