/*
 * Serializable holder of a knowledgeId with pageNo and pageSize, each untyped and defaulting to
 * null.
 */
package com.cyvozo.teacher.am.apiservices.body.homework

import java.io.Serializable

class WorkArrangeBody @JvmOverloads constructor(
    var knowledgeId: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
