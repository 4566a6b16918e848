/*
 * Declares the view callback that receives a teacher's personal profile model, which may be null.
 */
package com.cyvozo.teacher.am.teacherscircle

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.personal.model.PersonalModel

/**
 *
 * 老师个人首页
 *
 */
interface IZmCircleHomePage : BaseV {
    fun setPersonalInfo(model: PersonalModel?)
}
