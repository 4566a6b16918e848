/*
 * Binds one ChildPrepareData row to the item_child_prepare_lesson layout. It writes the date, name
 * and detail text, loads the cover image, and toggles the date view and the three label views from
 * their flags through setGone.
 */
package com.cyvozo.teacher.am.teaching_work.prepare

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.loadUrl
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.teacher.am.R

class ChildPrepareHolder(parent: ViewGroup) : BaseHolder<ChildPrepareData>(parent, R.layout.item_child_prepare_lesson) {
    /**
     * Each view is looked up by id on every bind rather than cached, and every field is rewritten,
     * so a recycled row keeps nothing from its previous data.
     */
    override fun convert(data: ChildPrepareData) {
        with(itemView) {
            findViewById<TextView>(R.id.tv_date).run {
                this.setGone(data.showDate)
                text = data.date
            }

            findViewById<ImageView>(R.id.iv_cover).run {
                // The same default child cover resource fills both image arguments that follow the
                // URL.
                loadUrl(data.cover, 0, R.mipmap.default_cover_child_course_ware, R.mipmap.default_cover_child_course_ware)
            }

            findViewById<RadiusTextView>(R.id.tv_label_new).run {
                this.setGone(data.isNew)
            }

            findViewById<TextView>(R.id.tv_name).run {
                text = data.name
            }

            findViewById<TextView>(R.id.tv_detail).run {
                text = data.detail
            }

            findViewById<RadiusTextView>(R.id.tv_label_test).run {
                this.setGone(data.isTestLesson)
            }

            findViewById<RadiusTextView>(R.id.tv_label_small).run {
                this.setGone(data.isSmallLesson)
            }
        }
    }
}
