/*
 * Builds each tag view for a flow layout of teaching-style labels as a fixed-height outlined text
 * chip. Each chip is sized so that about four fit per row and none is wider than the row.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class TeachingStyleTagAdapter(private val list: MutableList<String>, data: MutableList<String>, private val activity: EditPersonalIntroductionActivity) : TagAdapter<String>(data) {
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val itemView = LayoutInflater.from(activity).inflate(R.layout.item_edit_teaching_style, null, false) as RadiusTextView
        // Chips are 32 dp high, with a 10 dp gap to the right and 16 dp below.
        val marginLayoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtils2.dpToPx(activity, 32.0f))
        val hm = ScreenUtils2.dpToPx(activity, 16.0f)
        marginLayoutParams.setMargins(0, 0, ScreenUtils2.dpToPx(activity, 10.0f), hm)
        itemView.layoutParams = marginLayoutParams
        val dm = ScreenUtils2.getDisplayMetrics(activity)
        // Minimum width is a quarter of the screen width after 70 dp is taken off, e.g. (1080 -
        // 210) / 4 = 217 px at density 3; maximum is the width less 40 dp, 960 px there.
        val width = (dm.widthPixels - ScreenUtils2.dpToPx(activity, 70.0f)) / 4
        val maxWidth = dm.widthPixels - ScreenUtils2.dpToPx(activity, 40.0f)
        itemView.minWidth = width
        itemView.minimumWidth = width
        itemView.maxWidth = maxWidth
        itemView.text = t

        // Every chip gets the same red text and stroke on white, whatever its position; this
        // adapter tracks no selection state.
        val selectColor = Color.parseColor("#F32735")
        itemView.setTextColor(selectColor)
        itemView.delegate.setStrokeColor(selectColor)
        itemView.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
        return itemView
    }
}
