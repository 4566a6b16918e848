/*
 * Serializable holder of a search value with pageNo and pageSize, all untyped and nullable.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class SearchSchoolMateBody @JvmOverloads constructor(
    var search: Any? = null,
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
