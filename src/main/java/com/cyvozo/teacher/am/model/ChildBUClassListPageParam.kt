/*
 * Keyword, page number and page size, all untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ChildBUClassListPageParam(
    var keyword: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
