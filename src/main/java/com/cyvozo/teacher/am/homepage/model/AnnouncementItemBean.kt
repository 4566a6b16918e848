/*
 * One announcement: id, read status, start time, stick and urgent values as ints, and its texts.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AnnouncementItemBean : Serializable {
    var id: Int = 0
    var readStatus: Int = 0
    var showStartTime: Long = 0
    var stick: Int = 0
    var summary: String = ""
    var tagName: String = ""
    var title: String = ""
    var urgent: Int = 0
}
