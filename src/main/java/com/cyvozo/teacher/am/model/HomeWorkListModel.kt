/*
 * A page of HomeworkCenterBean items with a total and a next-page flag, both of which may be null.
 */
package com.cyvozo.teacher.am.model

import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean
import java.io.Serializable

class HomeWorkListModel : Serializable {
    var hasNextPage: Boolean? = null
    var total: Int? = null
    var list: List<HomeworkCenterBean>? = emptyList()
}
