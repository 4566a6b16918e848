package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

/** Whether the teacher has set up student clock-in yet (notUsed) and whether there is news about it. */
class StudyClockInStatus(var notUsed: Boolean? = null, var hasNew: Boolean? = null) : Serializable
