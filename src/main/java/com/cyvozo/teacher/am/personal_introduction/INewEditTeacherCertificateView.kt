/*
 * Loading-content-error view contract receiving the picture result string and fetched certificate
 * subject options.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.teacher.am.model.TeacherCertificateOptions

interface INewEditTeacherCertificateView : BaseLceV {

    fun uploadFileSuccess(picPathList: String)

    fun setSubjectOption(subjectOption: TeacherCertificateOptions)
}
