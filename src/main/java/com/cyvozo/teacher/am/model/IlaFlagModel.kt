package com.cyvozo.teacher.am.model

import java.io.Serializable

/** judgeCourseIsIla: ilaFlag 1 marks an ILA course. */
class IlaFlagModel(var ilaFlag: Int? = null) : Serializable
