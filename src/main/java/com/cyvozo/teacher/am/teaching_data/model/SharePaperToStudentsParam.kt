/*
 * Share request body: the paper id and the chosen student ids.
 */
package com.cyvozo.teacher.am.teaching_data.model

import java.io.Serializable

class SharePaperToStudentsParam(
    var examPaperId: Int = 0,
    var studentIds: List<Int> = emptyList()
) : Serializable
