/*
 * Presenter that hands its view a fixed, locally built list of English certificate options, with
 * no network request.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.cyvozo.lib.common.base.BaseP

class EditEnglishCertificatesPresenter : BaseP<IEditEnglishCertificatesView>() {

    /**
     * 加载可选的英语资质证书
     */
    fun loadEnglishLevelItems() {
        val levels: ArrayList<String> = arrayListOf()
        levels.add("大学英语四级")
        levels.add("大学英语六级")
        levels.add("专业英语四级")
        levels.add("专业英语八级")
        levels.add("中级口译")
        levels.add("高级口译")
        // The final entry is the no-certificate choice.
        levels.add("无证书")
        view.setEnglishLevelItems(levels)
    }
}
