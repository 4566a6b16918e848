/*
 * Holds only a nested bean pairing a student name with an Int cancelTime.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class TimesLeftModel : Serializable {
    class PartTimeTeaCancelTimeDtoListBean : Serializable {
        var cancelTime: Int = 0
        var stuName: String = ""
    }
}
