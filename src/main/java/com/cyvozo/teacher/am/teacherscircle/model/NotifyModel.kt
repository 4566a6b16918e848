/*
 * One page of comment notices; idx and pageCount both default to zero.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import java.io.Serializable

class NotifyModel : Serializable {
    var data: List<CommentListInfo> = emptyList()
    var idx: Int = 0
    var pageCount: Int = 0
}
