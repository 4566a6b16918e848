/*
 * Circle record from the data layer; its tab title is the circle name, or empty text when the name
 * is null.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.data.IKeepProguard
import com.cyvozo.lib.common.extension.TabTitleProvider
import com.cyvozo.lib.common.extension.stringOrEmpty

data class CircleBean(
    val circleId: Int?,
    val circleName: String?,
    val remark: String?
): IKeepProguard , TabTitleProvider {
    override fun tabTitle(): CharSequence = stringOrEmpty(circleName)
}
