/*
 * Binds one news item inside the banner. It shows the title, and a click on the title passes the
 * item's content type, url, id and title to CollegeNewsNavigator to open it.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.ViewExt
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeNews
import com.cyvozo.teacher.am.util.CollegeNewsNavigator

class CollegeNewsHolder(parent: ViewGroup) : BaseHolder<CollegeNews>(parent, R.layout.banner_news) {
    override fun convert(data: CollegeNews) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_banner_title)
        tvTitle.text = data.title
        ViewExt.setOnClickListener(tvTitle) {
            // Nothing opens if baseView is null.
            baseView?.run {
                CollegeNewsNavigator.openNews(this, data.contentType, data.url, data.id, data.title)
            }
        }
    }
}
