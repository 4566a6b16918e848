/*
 * A saved address record whose fields default to empty strings or 0.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AddressManagementInfo : Serializable {
    var address: String = ""
    var addresseeName: String = ""
    var city: String = ""
    var detailedAddress: String = ""
    var district: String = ""
    var id: Int = 0
    /**
     * The JvmName accessors give Java the names getIsDefault and setIsDefault. The value is an
     * Int, not a Boolean.
     */
    @get:JvmName("getIsDefault") @set:JvmName("setIsDefault") var isDefault: Int = 0
    var mobileNo: String = ""
    var number: String = ""
    var province: String = ""
    var receiverName: String = ""
    var isSelected: Boolean = false
}
