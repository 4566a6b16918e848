/*
 * Serializable holder of pageNo and pageSize; Java sees only the no-argument and two-argument
 * constructors.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class ZmFollowListBody(
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
