/*
 * One income or cost entry: date, integer amount, description and type code.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class IncomeCostInfo : Serializable {
    var date: String = ""
    var money: Int = 0
    var payDesc: String = ""
    var type: Int = 0
}
