package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

/** One page of students' videos; lastId is the cursor of the next page. */
class ZmChildTeacherVideoListData(
    var records: List<ZmChildTeacherMyStudentVideoModel>? = null,
    var lastPage: Boolean? = null,
    var lastId: Int? = null
) : Serializable
