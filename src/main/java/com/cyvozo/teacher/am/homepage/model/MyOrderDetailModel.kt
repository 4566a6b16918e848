/*
 * One order in the list. orderCode and pics are Int here, while OrderDetailModel stores both as
 * String.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class MyOrderDetailModel : Serializable {
    var commodityName: String = ""
    var id: Int = 0
    var inTime: String = ""
    var orderCode: Int = 0
    var orderStatus: Int = 0
    var pics: Int = 0
    var pointsConsumption: String = ""
}
