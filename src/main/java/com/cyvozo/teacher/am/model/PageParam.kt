/*
 * Generic page number and size, untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class PageParam(
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
