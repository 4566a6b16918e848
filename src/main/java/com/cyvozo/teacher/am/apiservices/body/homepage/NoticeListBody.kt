/*
 * Serializable body with nullable pageNo and pageSize, the same shape as CommonBody.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class NoticeListBody @JvmOverloads constructor(
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
