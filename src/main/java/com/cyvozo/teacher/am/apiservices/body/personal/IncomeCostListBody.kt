/*
 * Serializable holder of pageNo and pageSize paging values, both untyped and null by default.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class IncomeCostListBody @JvmOverloads constructor(
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
