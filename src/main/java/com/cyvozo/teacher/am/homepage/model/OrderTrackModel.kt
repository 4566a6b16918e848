/*
 * A tracking answer: the issign and number strings, plus a nullable list of steps.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OrderTrackModel : Serializable {
    var issign: String = ""
    var list: List<OrderTrackInfo>? = null
    var number: String = ""
}
