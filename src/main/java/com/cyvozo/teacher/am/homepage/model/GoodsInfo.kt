/*
 * One good's id, name, picture, price and stock. Every field except the name is an Int.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class GoodsInfo : Serializable {
    var goodsId: Int = 0
    var goodsName: String = ""
    var goodsPic: Int = 0
    var goodsPrice: Int = 0
    var stock: Int = 0
}
