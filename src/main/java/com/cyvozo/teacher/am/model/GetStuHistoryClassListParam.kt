/*
 * Page number, page size, id and sub, all untyped and null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class GetStuHistoryClassListParam(
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var id: Any? = null,
    var sub: Any? = null
) : Serializable
