package com.cyvozo.teacher.am.model

import java.io.Serializable

/** The teacher's type; teaType 6 and 7 have no group ranking. */
class TeacherInfoTypeModel(var teaType: Int? = null) : Serializable
