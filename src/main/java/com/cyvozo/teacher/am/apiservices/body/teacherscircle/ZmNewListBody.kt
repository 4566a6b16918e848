/*
 * Serializable holder of section and circle ids, paging and a nextPublishTime; Java gets only the
 * no-argument and full five-argument constructors.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class ZmNewListBody(
    var sectionId: Any? = null,
    var circleId: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null,
    var nextPublishTime: Any? = null
) : Serializable
