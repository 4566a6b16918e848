/*
 * Implemented by EditTextContentActivity: fills the teaching-age field from loaded info, reports
 * load errors and lists tap-to-fill templates.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo

/**
 * 编辑文本内容（教学理念、教学经验、家长评价、兴趣爱好）
 */
interface IEditTextContentView : BaseV {
    fun showTeachingAgeItems(info: PersonalIntroductionInfo)

    fun showLoadError(isNetError: Boolean)

    fun setTemplates(templates: MutableList<String>)
}
