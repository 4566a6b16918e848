/*
 * Serializable body with nullable page and pageSize; the field is page, not pageNo.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class CourseWareBody @JvmOverloads constructor(
    var page: Any? = null,
    var pageSize: Any? = null
) : Serializable
