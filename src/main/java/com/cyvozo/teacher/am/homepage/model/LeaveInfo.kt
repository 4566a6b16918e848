/*
 * A leave entry: start and end time strings, the student's first name, the subject and an int
 * flag.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class LeaveInfo : Serializable {
    var endTime: String = ""
    var flag: Int = 0
    var startTime: String = ""
    var stuFirstName: String = ""
    var subject: String = ""
}
