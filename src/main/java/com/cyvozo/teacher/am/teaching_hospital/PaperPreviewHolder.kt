/*
 * Binds one PaperPreviewData into a preview row, showing the cover, name, detail, progress and
 * score. The practice status decides whether the progress text or the score group is visible.
 * Tapping the row runs the item's own action first, then asks the host view, cast to IPaperList,
 * to switch to the row's eiId.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.graphics.Color
import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.PaperPreviewData
import com.cyvozo.teacher.am.model.PracticeState
import kotlinx.android.synthetic.main.item_paper_preview.*

@BindHolder(id = R.layout.item_paper_preview)
class PaperPreviewHolder(view: View?) : BaseHolder<PaperPreviewData>(view) {

    // The divider between rows is 1 unit thick and inset 16dp on both sides.
    override fun divideSize(): Int = 1

    override fun divideColor(): Int = Color.parseColor("#ffEEEEEE")

    override fun divideLeftMargin(): Int = dpToPx(16)

    override fun divideRightMargin(): Int = dpToPx(16)

    override fun convert(data: PaperPreviewData) {
        iv_cover.setImageResource(data.coverRes ?: 0)
        tv_name.text = data.name
        tv_detail.text = data.detail
        tv_progress.text = data.percent
        tv_score.text = data.score

        // The listener is set again on every bind, so it captures the current item rather than one
        // from an earlier use of this recycled holder.
        itemView.delayClick {
            data.itemClickAction?.invoke()
            mBaseV?.let { (it as IPaperList).switchSubject(data.eiId) }
        }

        // Each branch sets both views, so a recycled row never keeps the visibility left by a
        // previous item.
        when (data.status) {
            PracticeState.UN_START -> {
                tv_progress.visibility = View.GONE
                group_score.visibility = View.GONE
            }
            PracticeState.IN_PROGRESS -> {
                tv_progress.visibility = View.VISIBLE
                group_score.visibility = View.GONE
            }
            PracticeState.FINISHED -> {
                tv_progress.visibility = View.GONE
                group_score.visibility = View.VISIBLE
            }
        }
    }
}
