package com.cyvozo.teacher.am.video_square.video_detail.model

import java.io.Serializable

class ChildVideoDetailModel : Serializable
