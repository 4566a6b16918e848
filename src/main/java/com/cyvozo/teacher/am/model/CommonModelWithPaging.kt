package com.cyvozo.teacher.am.model

import java.io.Serializable

/** One page of a paged list: the items and where the page stands. */
open class CommonModelWithPaging<T> : Serializable {
    var data: List<T>? = null
    var currentPageNum: Int = 0
    var totalPageNum: Int = 0
}
