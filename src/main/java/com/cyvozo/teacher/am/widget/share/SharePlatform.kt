package com.cyvozo.teacher.am.widget.share

/** Where a share goes (the older name of [ShareDest]). */
enum class SharePlatform {
    WE_CHAT,
    WE_CHAT_CIRCLE,
    QQ,
    ZM_CIRCLE,
}

/** What is shared; a children's video goes to the circle in its own way. */
enum class ShareContentType {
    CHILDREN_VIDEO,
}
