/*
 * EditPersonalIntroductionPresent calls these with the loaded info, the review tip, save and
 * submit success, and upload results with video progress. It also calls showDialogOrOut with the
 * exit code checkExit picks.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo

/**
 * 编辑个人介绍
 */
interface IEditPersonalIntroductionView : BaseV {
    fun setIntroductionInfo(baseinfo: PersonalIntroductionInfo)

    fun updateProgress(progress: Int)

    fun showError(netWorkError: Boolean)

    fun showAuditTip()

    fun saveIntroductionInfoSuccess()

    fun submitIntroductionInfoSuccess()

    fun uploadHeadPhotoSuccess(url: String)

    fun showDialogOrOut(type: Int)

    fun uploadVideoSuccess(url: String)

    fun uploadVideoFailure(isNetworkError: Boolean)

    fun uploadVideoPhotoSuccess(url: String)
}
