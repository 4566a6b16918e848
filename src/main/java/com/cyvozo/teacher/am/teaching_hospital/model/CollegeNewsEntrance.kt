/*
 * Row holding the news items of the entrance, an empty list by default.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeNewsEntrance(
    var news: List<CollegeNews> = emptyList()
) : Serializable, HolderData
