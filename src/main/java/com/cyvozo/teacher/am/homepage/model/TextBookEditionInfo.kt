/*
 * A textbook edition with id, name and selection flag, nesting further editions of the same type.
 */
package com.cyvozo.teacher.am.homepage.model

import java.io.Serializable

class TextBookEditionInfo : Serializable {
    var editionId: Int = 0
    var editionName: String = ""
    var isSelected: Boolean = false
    var textBookEditionInfos: List<TextBookEditionInfo>? = emptyList()
}
