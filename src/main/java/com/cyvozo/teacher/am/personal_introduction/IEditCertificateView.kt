/*
 * View contract that receives a single string result once picture upload succeeds.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseV

interface IEditCertificateView : BaseV {

    fun uploadFileSuccess(picPathList: String)
}
