/*
 * Page number and page size for a request of students' videos.
 */
package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

class ZmChildTeacherVideoListParam(
    var pageNo: Any? = null,
    var pageSize: Any? = null
) : Serializable
