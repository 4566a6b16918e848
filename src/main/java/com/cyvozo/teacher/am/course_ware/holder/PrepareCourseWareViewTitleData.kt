package com.cyvozo.teacher.am.course_ware.holder

import com.cyvozo.lib.common.adapter.HolderData

/** A title row of the selected-courseware drawer. */
class PrepareCourseWareViewTitleData(val title: String) : HolderData
