/*
 * A row for one of today's messages. Its path defaults to MESSAGE_LIST_LOCATE, and create builds
 * it from a HomeSummaryBean.Message.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry

/** One of today's messages; a tap opens the message list. */
class HomeTodayMessage(
    var label: String? = null,
    var dateStr: String? = null,
    var haveRead: Boolean = false,
    var path: HomeEntry? = HomeEntry.MESSAGE_LIST_LOCATE
) : HolderData {
    companion object {
        /**
         * The check haveRead == true turns a null read flag into false, so a message with an
         * unknown state counts as unread.
         */
        @JvmStatic
        fun create(message: HomeSummaryBean.Message) = HomeTodayMessage(message.title, message.date, message.haveRead == true)
    }
}
