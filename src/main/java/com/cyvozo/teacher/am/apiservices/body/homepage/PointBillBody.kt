/*
 * Serializable body with nullable type, pageNo and pageSize, the same shape as ActivityBody.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class PointBillBody @JvmOverloads constructor(
    var type: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
