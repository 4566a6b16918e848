package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AddressManagementInfo : Serializable {
    var address: String = ""
    var addresseeName: String = ""
    var city: Int = 0
    var detailedAddress: Int = 0
    var district: Int = 0
    var id: Int = 0
    @get:JvmName("getIsDefault") @set:JvmName("setIsDefault") var isDefault: Boolean = false
    var mobileNo: String = ""
    var number: Int = 0
    var province: Int = 0
    var receiverName: Int = 0
    var isSelected: Boolean = false
}
