package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData

/** The to-do section: lessons to prepare and to summarise, homework to assign and to correct. */
class HomeTodoWork(
    var title: HomeTitleData,
    var prepareLessonCount: Int,
    var summaryCount: Int,
    var assignmentCount: Int,
    var correctedCount: Int
) : HolderData
