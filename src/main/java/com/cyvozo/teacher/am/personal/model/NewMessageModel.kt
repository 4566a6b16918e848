/*
 * Wrapper for a list of LetterListBean, empty by default.
 */
package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class NewMessageModel : Serializable {
    var letterList: List<LetterListBean> = emptyList()
}
