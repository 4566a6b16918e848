/*
 * One tracking step: a status text and its time string.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OrderTrackInfo : Serializable {
    var status: String = ""
    var time: String = ""
}
