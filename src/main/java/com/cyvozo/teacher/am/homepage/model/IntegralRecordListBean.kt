/*
 * One points record: a description, a time string, a point count and an int type.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class IntegralRecordListBean : Serializable {
    var description: String = ""
    var inTime: String = ""
    var points: Int = 0
    var type: Int = 0
}
