/*
 * Carries one exam id, untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetExamInfoProfileParam(
    var eiId: Any? = null
) : Serializable
