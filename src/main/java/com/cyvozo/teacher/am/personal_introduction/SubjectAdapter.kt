/*
 * Shows each TeacherCertificateSubject by its name, in the same single-text row layout
 * SimpleTextViewAdapter uses.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.TeacherCertificateSubject

/**
 * 教师资格证学科选项，显示学科名称
 */
class SubjectAdapter : BaseQuickAdapter<TeacherCertificateSubject, BaseViewHolder>(R.layout.item_text_view) {
    override fun convert(helper: BaseViewHolder, item: TeacherCertificateSubject) {
        helper.setText(R.id.tv, item.name)
    }
}
