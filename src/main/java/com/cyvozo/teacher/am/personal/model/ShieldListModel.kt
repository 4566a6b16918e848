/*
 * Page of shielded users with a start index. @JvmName keeps the Java accessors named getIsLastPage
 * and setIsLastPage.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class ShieldListModel : Serializable {
    @get:JvmName("getIsLastPage") @set:JvmName("setIsLastPage") var isLastPage: Int = 0
    var shieldList: List<ShieldListBean> = emptyList()
    var startIndex: Int = 0
}
