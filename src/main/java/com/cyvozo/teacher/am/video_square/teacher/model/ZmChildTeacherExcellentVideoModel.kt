package com.cyvozo.teacher.am.video_square.teacher.model

import java.io.Serializable

class ZmChildTeacherExcellentVideoModel : Serializable
