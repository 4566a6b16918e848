package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OrderDetailModel : Serializable {
    var commodityName: String = ""
    var commodityType: Int = 0
    var consigneeInfo: ConsigneeInfoBean? = null
    var description: String = ""
    var inTime: Long = 0
    var orderCode: Int = 0
    var orderStatus: Int = 0
    var pics: Int = 0
    var pointsConsumption: Int = 0
    class ConsigneeInfoBean : Serializable {
        var consigneeAddressDetail: Int = 0
        var consigneeCity: Int = 0
        var consigneeDistrict: String = ""
        var consigneeName: Int = 0
        var consigneeProvince: String = ""
        var giftCode: String? = null
        var nameCode: String? = null
        var giftPassword: String? = null
        var deliverTime: Long = 0
        var consigneePhone: String? = null
    }
}
