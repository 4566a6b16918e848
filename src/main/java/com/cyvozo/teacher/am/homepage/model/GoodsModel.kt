/*
 * One page of GoodsInfo, with the current and total page numbers.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class GoodsModel : Serializable {
    var currentPageNum: Int = 0
    var data: List<GoodsInfo> = emptyList()
    var totalPageNum: Int = 0
}
