/*
 * A serializable holder for one order code, which is empty until set.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class BuyModel : Serializable {
    var orderCode: String = ""
}
