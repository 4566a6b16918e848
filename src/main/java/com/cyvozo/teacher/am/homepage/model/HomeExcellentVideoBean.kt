package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel
import java.io.Serializable

/** The home page's excellent-lesson videos: one page of them and the total. */
class HomeExcellentVideoBean(var elements: List<VideoDetailModel>? = null, var totalElements: Int? = null) : Serializable
