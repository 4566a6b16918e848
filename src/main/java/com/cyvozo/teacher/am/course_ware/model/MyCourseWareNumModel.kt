package com.cyvozo.teacher.am.course_ware.model

import java.io.Serializable

class MyCourseWareNumModel : Serializable
