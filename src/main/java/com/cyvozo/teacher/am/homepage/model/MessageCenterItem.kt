/*
 * One message-center entry: type id and name, latest content, a Long date and an unread count.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class MessageCenterItem : Serializable {
    var date: Long = 0
    var msgContent: String = ""
    var typeId: Int = 0
    var typeName: String = ""
    var unReadCount: Int = 0
}
