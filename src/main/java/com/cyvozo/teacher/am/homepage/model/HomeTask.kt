package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData

/** The task-zone section. */
class HomeTask(var title: HomeTitleData, var taskList: List<HomeTaskItem>) : HolderData
