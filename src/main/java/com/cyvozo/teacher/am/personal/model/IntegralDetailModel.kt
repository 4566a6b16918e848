/*
 * One page of points detail entries, with the page count and page number defaulting to 0.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class IntegralDetailModel : Serializable {
    var integralDetailInfos: List<IntegralDetailInfo> = emptyList()
    var pageCount: Int = 0
    var pageNo: Int = 0
}
