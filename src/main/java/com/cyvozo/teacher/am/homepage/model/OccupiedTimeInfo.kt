/*
 * A start and end time pair, kept as strings and empty by default.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OccupiedTimeInfo : Serializable {
    var endTime: String = ""
    var startTime: String = ""
}
