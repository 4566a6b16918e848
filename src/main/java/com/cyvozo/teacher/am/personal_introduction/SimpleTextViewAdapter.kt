/*
 * Generic single-text row adapter: each item is shown through toString, and a null item sets null
 * text.
 */
package com.cyvozo.teacher.am.personal_introduction

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.teacher.am.R

/**
 * 单行文字列表（弹框选项），每项显示其文字
 */
open class SimpleTextViewAdapter<T> : BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_text_view) {
    override fun convert(helper: BaseViewHolder, item: T) {
        helper.setText(R.id.tv, item?.toString())
    }
}
