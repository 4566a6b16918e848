/*
 * Wraps a nullable MapBean holding one page of MessageListBean with its page number and page
 * count.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class MyWarnModel : Serializable {
    var map: MapBean? = null

    class MapBean : Serializable {
        var list: List<MessageListBean>? = null
        var pageCount: Int = 0
        var pageNo: Int = 0
    }
}
