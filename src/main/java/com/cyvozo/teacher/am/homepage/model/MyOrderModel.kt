/*
 * One page of MyOrderDetailModel, with the current and total page numbers.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class MyOrderModel : Serializable {
    var currentPageNum: Int = 0
    var data: List<MyOrderDetailModel> = emptyList()
    var totalPageNum: Int = 0
}
