/*
 * Implemented by SupplementTeachingAgeActivity: shows the loaded teaching age and experience,
 * reports errors, and closes with RESULT_OK once saved.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo

/**
 * 补充教龄
 */
interface ISupplementTeachingAgeView : BaseV {
    fun showTeachingAgeItems(info: PersonalIntroductionInfo)

    fun showTeachingExperience(teachingExperience: String?)

    fun showError(isNetError: Boolean)

    fun showSaveSuccess()
}
