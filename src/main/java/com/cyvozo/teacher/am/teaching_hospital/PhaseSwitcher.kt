/*
 * Shows a drop-down popup that lists phases and lets the user pick one. Each call to show builds a
 * fresh list and a fresh PopupWindow. Picking an unchecked phase makes it the only checked one,
 * stores its id through PhaseUtils and reports it to the callback. Any click closes the popup. The
 * phase list is shared with the caller, so its checked flags change in place.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getColorById
import com.cyvozo.lib.common.extension.getContextFromBaseV
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Phase
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils
import kotlinx.android.synthetic.main.single_tv.*

class PhaseSwitcher(private val baseV: BaseV?, private val phases: List<Phase>?, private val callback: PhaseSwitcherCallBack) {

    private var popupWindow: PopupWindow? = null

    fun isShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    fun show(anchor: View) {
        // With no host or no phases nothing is shown, and any earlier popup reference is left as
        // it was.
        if (baseV == null || phases.isNullOrEmpty()) {
            return
        }
        val context = baseV.getContextFromBaseV()
        val view = LayoutInflater.from(context).inflate(R.layout.pop_switch_phase, null, false)
        val adapter = BaseAdapter(baseV).also {
            it.register<PhaseHolder>()
            it.setOnItemClickListener { adapter, _, position ->
                val phase = phases[position]
                // Only a phase whose checked is exactly false triggers a switch. Clicking the
                // current phase, or one whose checked is null, just closes the popup.
                if (phase.checked == false) {
                    phases.forEachIndexed { index, it ->
                        it.checked = index == position
                    }
                    adapter.notifyDataSetChanged()
                    PhaseUtils.setPhaseId(phase.id)
                    callback.onPhaseChecked(phase)
                }
                popupWindow?.dismiss()
            }
        }
        (view.findViewById(R.id.rv_phase) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setNewData(phases)

        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.setOnDismissListener { callback.onDismiss() }
        }
        popupWindow?.isFocusable = true
        popupWindow?.isOutsideTouchable = true
        popupWindow?.setBackgroundDrawable(ColorDrawable(0))
        // Centers a 120dp width under the anchor. For example, with a 300px anchor and 120dp at
        // 240px, offsetX is (300-240)/2 = 30px. An anchor narrower than 120dp gives a negative
        // shift.
        val offsetX = (anchor.width - dpToPx(120)) / 2
        popupWindow?.showAsDropDown(anchor, offsetX, dpToPx(4))
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    class PhaseHolder(parent: ViewGroup) : BaseHolder<Phase>(parent, R.layout.single_tv) {
        override fun convert(data: Phase) {
            // A null checked flag gets the same color as an unchecked one.
            val color = getColorById(if (data.checked == true) {
                R.color.common_color
            } else R.color.common_text_dark_gray_color)
            tv_label.text = data.value
            tv_label.setTextColor(color)
        }
    }

    interface PhaseSwitcherCallBack {
        fun onPhaseChecked(phase: Phase)
        /**
         * Does nothing by default. It also runs after a selection, because the item click
         * dismisses the popup.
         */
        fun onDismiss() {}
    }
}
