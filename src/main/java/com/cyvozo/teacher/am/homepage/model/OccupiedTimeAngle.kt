/*
 * The start and end as Float angles, plus the matching Double time proportions.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class OccupiedTimeAngle : Serializable {
    var endAngle: Float = 0f
    var endTimeProportion: Double = 0.0
    var startAngle: Float = 0f
    var startTimeProportion: Double = 0.0
}
