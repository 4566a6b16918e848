/*
 * The full detail of one order: commodity name and type, description, a Long inTime, code, status,
 * a pictures string and the points spent. The delivery data sits in ConsigneeInfoBean.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OrderDetailModel : Serializable {
    var commodityName: String = ""
    var commodityType: Int = 0
    var consigneeInfo: ConsigneeInfoBean? = null
    var description: String = ""
    var inTime: Long = 0
    var orderCode: String = ""
    var orderStatus: Int = 0
    var pics: String = ""
    var pointsConsumption: Int = 0
    /**
     * The address parts are non-null strings. The gift code, name code, password and phone may be
     * null, and deliverTime defaults to 0.
     */
    class ConsigneeInfoBean : Serializable {
        var consigneeAddressDetail: String = ""
        var consigneeCity: String = ""
        var consigneeDistrict: String = ""
        var consigneeName: String = ""
        var consigneeProvince: String = ""
        var giftCode: String? = null
        var nameCode: String? = null
        var giftPassword: String? = null
        var deliverTime: Long = 0
        var consigneePhone: String? = null
    }
}
