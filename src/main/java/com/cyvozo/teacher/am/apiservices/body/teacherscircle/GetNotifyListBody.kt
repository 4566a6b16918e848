/*
 * Serializable holder of pageNo, pageSize and section as Ints, so an unset value reads 0, never
 * null.
 */
package com.cyvozo.teacher.am.apiservices.body.teacherscircle

import java.io.Serializable

class GetNotifyListBody : Serializable {
    var pageNo: Int = 0
    var pageSize: Int = 0
    var section: Int = 0
}
