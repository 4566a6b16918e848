/*
 * Row whose rankList mixes the rank types that CollegeRankHolder tags by class.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class CollegeRank(
    var rankList: List<HolderData>? = null
) : Serializable, HolderData
