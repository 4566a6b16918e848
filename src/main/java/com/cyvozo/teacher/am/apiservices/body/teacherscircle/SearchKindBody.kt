/*
 * Serializable holder of a search and paging values, plus a type that must be an Int or null.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class SearchKindBody @JvmOverloads constructor(
    var search: Any? = null,
    var type: Int? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
