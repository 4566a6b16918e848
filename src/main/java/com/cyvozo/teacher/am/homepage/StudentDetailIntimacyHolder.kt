/*
 * Binds one intimacy summary to a list row: a value with a leading icon, an optional suggestion
 * line and a nested vertical list of detail items. onContextSet builds the nested adapter,
 * registers StudentDetailIntimacyItemHolder for its rows and adds a divider decoration. convert
 * then fills the views and hands detailList to that adapter. Tapping the title or the suggestion
 * opens a single-button CustomDialog with the matching text.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Typeface
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.colorOf
import com.cyvozo.lib.common.extension.dp2px
import com.cyvozo.lib.common.extension.onClick
import com.cyvozo.lib.common.extension.showIf
import com.cyvozo.lib.common.extension.visibleIf
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.model.StudentDetailIntimacy
import com.cyvozo.teacher.am.util.EventTracker
import com.cyvozo.teacher.am.widget.CustomDialog
import kotlinx.android.synthetic.main.item_student_detail_intimacy.*

class StudentDetailIntimacyHolder(parent: ViewGroup)
    : BaseHolder<StudentDetailIntimacy>(parent, R.layout.item_student_detail_intimacy) {

    // Set only in onContextSet, so that must run before convert; otherwise reading it throws
    // UninitializedPropertyAccessException.
    private lateinit var mAdapter: BaseAdapter

    override fun convert(data: StudentDetailIntimacy) {
        tv_intimacy_title.onClick { showIntimacyHelp(data.helpMsg) }
        tv_intimacy_value.apply {
            text = data.intimacy
            // The icon goes in the left slot only; zeros leave the other three sides without a
            // drawable.
            setCompoundDrawablesWithIntrinsicBounds(data.resIcon, 0, 0, 0)
        }
        // An empty suggestion hides both the divider line and the suggestion text. Its click
        // handler is still attached.
        val hasSuggest = data.suggestMsg.isNotEmpty()
        line_h.visibleIf(hasSuggest)
        tv_suggest.apply {
            text = data.suggestMsg
            showIf(hasSuggest)
            onClick { showSuggestMsg(data.suggestMsg) }
        }
        // Replaces the nested list's rows on each bind, so a recycled holder shows only this
        // item's details.
        mAdapter.setNewData(data.detailList)
    }

    override fun onContextSet() {
        super.onContextSet()
        // mBaseV must be non-null here, or the !! throws.
        val adapter = BaseAdapter(mBaseV!!)
        // register the item holder under the hash of the data class it binds
        val dataType = SuperTypeResolver.resolveTypeArgument(StudentDetailIntimacyItemHolder::class.java, HolderData::class.java)
        // If no type argument is resolved, no holder class is registered.
        if (dataType != null) {
            adapter.holderManager.holderClasses[dataType.name.hashCode()] = StudentDetailIntimacyItemHolder::class.java
        }
        mAdapter = adapter
        // The nested list gets its layout manager, adapter and a divider 8 dp tall between rows.
        rv_intimacy_detail.layoutManager = LinearLayoutManager(context)
        rv_intimacy_detail.adapter = mAdapter
        rv_intimacy_detail.addItemDecoration(
                HorizontalDividerItemDecoration
                        .Builder(context)
                        .color(-1)
                        .size(dp2px(8))
                        .build()
        )
    }

    /**
     * 亲密度说明
     */
    private fun showIntimacyHelp(intimacyExplain: String) {
        val dialog = CustomDialog(context)
        dialog.messageView.apply {
            showIf(true)
            text = intimacyExplain
            textSize = 11f
            setTextColor(colorOf(R.color.title_text_color))
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            gravity = Gravity.START
        }
        dialog.confirmButton.apply {
            text = "我知道了"
            setTextColor(colorOf(R.color.title_text_color))
            textSize = 16f
        }
        // A single button means the confirm button is the only action in the dialog.
        dialog.setSingleButton(true)
        dialog.showDialog()
    }

    /**
     * 亲密度建议
     */
    private fun showSuggestMsg(suggestMsg: String) {
        val dialog = CustomDialog(context)
        // This dialog fills and shows the title view found by id; the help dialog leaves it
        // untouched.
        dialog.findViewById<TextView>(R.id.textViewDialogTitle).apply {
            showIf(true)
            text = "亲密度建议"
            textSize = 16f
        }
        dialog.messageView.apply {
            showIf(true)
            text = suggestMsg
            textSize = 13f
            setTextColor(colorOf(R.color.title_text_color))
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            gravity = Gravity.START
        }
        dialog.confirmButton.apply {
            text = "我知道了"
            setTextColor(colorOf(R.color.title_text_color))
            textSize = 16f
        }
        dialog.setSingleButton(true)
        dialog.showDialog()
        // The click is logged with the application instance as context after the dialog is shown.
        EventTracker.onEvent(App.instance, "学生详情页-点击亲密度建议")
    }
}
