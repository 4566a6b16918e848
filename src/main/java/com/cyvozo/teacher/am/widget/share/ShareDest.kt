package com.cyvozo.teacher.am.widget.share

/**
 * Places a share can target. InnerShare accepts only ZM_CIRCLE.
 */
enum class ShareDest {
    WE_CHAT,
    WE_CHAT_CIRCLE,
    QQ,
    ZM_CIRCLE,
}
