package com.cyvozo.teacher.am.webview

/** What the student analysis page sends when a student's growth detail is to be opened. */
data class GoToDetailBean(
        var stuId: Int? = null,
        var stuUserId: Int? = null,
        var subject: String? = null,
        var courseId: Long? = null,
        var textbook: String? = null
)
