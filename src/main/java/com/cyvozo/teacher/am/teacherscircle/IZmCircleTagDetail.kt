/*
 * Declares the view callback that receives a topic's type name.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.base.BaseV

/**
 *
 * 话题详情
 *
 */
interface IZmCircleTagDetail : BaseV {

    fun updateTypeName(typeName: String)
}
