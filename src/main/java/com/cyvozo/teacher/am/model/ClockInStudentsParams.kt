/*
 * The daily flag defaults to false; page number and size default to null.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class ClockInStudentsParams(
    var isDaily: Boolean = false,
    var pageNo: Int? = null,
    var pageSize: Int? = null
) : Serializable
