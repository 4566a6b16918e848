/*
 * One city of the local teaching bank: id, name, two images, a display style and a tip.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.lib.common.adapter.HolderData
import java.io.Serializable

class LocalTeachingBankCityData : Serializable, HolderData {
    var bigImage: String? = null
    var id: Int = 0
    var name: String? = null
    var showStyle: String? = null
    var smallImage: String? = null
    var tip: String? = null
}
