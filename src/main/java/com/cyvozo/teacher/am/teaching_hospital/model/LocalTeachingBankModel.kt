/*
 * City list for the local teaching grid. LocalTeachingBankHolder shows null as an empty grid.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData

class LocalTeachingBankModel(
    var cityDataList: List<LocalTeachingBankCityData>? = null
) : Serializable, HolderData
