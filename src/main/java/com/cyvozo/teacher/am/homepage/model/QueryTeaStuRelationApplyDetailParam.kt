/*
 * A request parameter with one untyped application id, null by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class QueryTeaStuRelationApplyDetailParam(
    var applyId: Any? = null
) : Serializable
