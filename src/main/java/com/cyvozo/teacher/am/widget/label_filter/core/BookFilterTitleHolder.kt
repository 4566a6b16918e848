/*
 * Binds a FilterTitle row by writing its title into the tv_label view.
 */
package com.cyvozo.teacher.am.widget.label_filter.core

import android.view.ViewGroup
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.teacher.am.R

class BookFilterTitleHolder(parent: ViewGroup) :
    BaseHolder<FilterTitle>(parent, R.layout.layout_book_filter_title) {
    override fun convert(data: FilterTitle) {
        setText(R.id.tv_label,data.title)
    }
}
