/*
 * Single callback that receives the English level options as strings.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseV

/**
 * 编辑英语资质证书
 */
interface IEditEnglishCertificatesView : BaseV {
    fun setEnglishLevelItems(levelList: ArrayList<String>)
}
