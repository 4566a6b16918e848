/*
 * Page of private letters. @JvmName makes Java see getIsLastPage and setIsLastPage instead of
 * isLastPage and setLastPage.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class PrivateLetterModel : Serializable {
    @get:JvmName("getIsLastPage") @set:JvmName("setIsLastPage") var isLastPage: Int = 0
    var letterList: List<LetterListBean> = emptyList()
    var selfHeadImg: String = ""
    var selfUserId: Int = 0
    var startIndex: Int = 0
}
