/*
 * Serializable holder of pageNo, pageSize and a userId, all untyped and defaulting to null.
 */
package com.cyvozo.teacher.am.apiservices.body.personal

import java.io.Serializable

class FansListBody @JvmOverloads constructor(
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var userId: Any? = null
) : Serializable
