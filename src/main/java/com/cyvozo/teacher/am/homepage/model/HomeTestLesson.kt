package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData

/** The test-lesson section: its title and the lessons shown. */
class HomeTestLesson(var title: HomeTitleData, var lessonList: List<HolderData>) : HolderData
