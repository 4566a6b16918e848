/*
 * One page of announcements, with the page number and page count.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class AnnouncementModel : Serializable {
    var list: List<AnnouncementItemBean>? = null
    var pageCount: Int = 0
    var pageNo: Int = 0
}
