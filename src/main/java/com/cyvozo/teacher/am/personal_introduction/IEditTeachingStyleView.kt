/*
 * Implemented by EditTeachingStyleActivity: receives the style list and a load-error flag.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseV

/**
 * 编辑教学风格
 */
interface IEditTeachingStyleView : BaseV {
    fun setTeachingStyles(styles: List<String>)

    fun showNetError(isNetError: Boolean)
}
