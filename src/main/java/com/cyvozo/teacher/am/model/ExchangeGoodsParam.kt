package com.cyvozo.teacher.am.model

import java.io.Serializable

/** Request body of exchangeGoods: points-mall goods bought for the given address. */
class ExchangeGoodsParam(
    var goodsId: Int,
    var quantity: Int,
    var addressId: Int,
    var description: String?
) : Serializable
