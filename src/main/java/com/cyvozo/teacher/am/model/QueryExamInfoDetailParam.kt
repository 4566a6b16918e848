/*
 * Carries one exam paper id, untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class QueryExamInfoDetailParam(
    var epId: Any? = null
) : Serializable
