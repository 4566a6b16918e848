/*
 * One check-in's state, liked text, time and record id, all nullable.
 */
package com.cyvozo.teacher.am.model

import java.io.Serializable

class RecentlyCheckInRecord : Serializable {
    var checkInState: Int? = null
    var liked: String? = null
    var checkInTime: String? = null
    var recordId: Int? = null
}
