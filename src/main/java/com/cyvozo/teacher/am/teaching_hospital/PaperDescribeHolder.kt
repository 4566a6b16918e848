/*
 * Binds one PaperDescribeData row of the paper cover's part list into item_paper_describe, copying
 * its four strings into four text views. It also gives each row a 1 dp divider in a fixed pale
 * color.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.graphics.Color
import android.view.View
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BindHolder
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.PaperDescribeData
import kotlinx.android.synthetic.main.item_paper_describe.*

@BindHolder(id = R.layout.item_paper_describe)
class PaperDescribeHolder(v: View?) : BaseHolder<PaperDescribeData>(v) {
    override fun convert(data: PaperDescribeData) {
        tv_order.text = data.order
        tv_question_type.text = data.type
        tv_question_count.text = data.count
        tv_score.text = data.score
    }

    override fun divideColor(): Int {
        return Color.parseColor("#ffe9ebf7")
    }

    override fun divideSize(): Int {
        // The 1 is in dp and is converted to pixels for the current screen.
        return 1.dpToPx()
    }
}
