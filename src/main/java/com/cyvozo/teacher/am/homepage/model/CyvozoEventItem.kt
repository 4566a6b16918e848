/*
 * An activity's cover, title, id and view count, with its start and end stored as Long values.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class CyvozoEventItem : Serializable {
    var activityCover: String = ""
    var activityTitle: String = ""
    var endTime: Long = 0
    var id: Int = 0
    var startTime: Long = 0
    var viewCount: Int = 0
}
