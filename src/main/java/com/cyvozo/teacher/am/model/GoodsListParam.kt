package com.cyvozo.teacher.am.model

import java.io.Serializable

/** Request body of getGoodsList: one page of the points-mall goods of a type. */
class GoodsListParam(
    var type: Int,
    var pageNo: Int,
    var pageSize: Int
) : Serializable
