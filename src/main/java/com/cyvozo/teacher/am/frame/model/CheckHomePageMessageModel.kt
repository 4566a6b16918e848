/*
 * Holds the count of unread home-page messages, which is 0 until it is set.
 */
package com.cyvozo.teacher.am.frame.model

import java.io.Serializable

class CheckHomePageMessageModel : Serializable {
    var unReadCount: Int = 0
}
