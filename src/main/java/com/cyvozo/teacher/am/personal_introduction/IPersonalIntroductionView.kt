/*
 * Personal introduction view contract: takes an info state code and whether teaching-age entry
 * shows.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseV

interface IPersonalIntroductionView : BaseV {

    fun setInfoState(infoState: Int)

    fun setShowTeachingAgeEnter(shouldFillTeachingAge: Boolean)
}
