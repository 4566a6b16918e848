/*
 * Request body with an untyped tagId and paging fields, all null by default.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ZmCircleNewTagTopicListParam(
    var tagId: Any? = null,
    var pageSize: Any? = null,
    var pageNo: Any? = null
) : Serializable
