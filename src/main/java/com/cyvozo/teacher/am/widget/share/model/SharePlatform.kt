package com.cyvozo.teacher.am.widget.share.model

/** Where a share goes. */
enum class SharePlatform {
    WE_CHAT,
    WE_CHAT_CIRCLE,
    QQ,
    ZM_CIRCLE,
}
