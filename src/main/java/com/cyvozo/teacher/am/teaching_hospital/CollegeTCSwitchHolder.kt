/*
 * Binds the row that switches the phase and the written or interview type. Tapping the phase label
 * opens a PhaseSwitcher. A chosen phase updates the label, is stored in data.phaseId, and is
 * reported to baseView if it implements PhaseSelectionListener. The two-tab layout writes the
 * chosen position to data.type and reports it the same way, so the bound data keeps the last
 * choice for the next bind.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.extension.ViewExt
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CollegeTCSwitch
import com.cyvozo.teacher.am.model.CustomTab
import com.cyvozo.teacher.am.model.Phase

class CollegeTCSwitchHolder(parent: ViewGroup) : BaseHolder<CollegeTCSwitch>(parent, R.layout.layout_college_tc_switch) {
    override fun convert(data: CollegeTCSwitch) {
        val ivPhase = itemView.findViewById<RadiusTextView>(R.id.tv_phase)
        ivPhase.text = getPhaseName(data.phaseId)
        ViewExt.setOnClickListener(ivPhase) {
            PhaseSwitcher(baseView, data.phases, object : PhaseSwitcher.Listener {
                override fun onPhaseSelected(phase: Phase) {
                    ivPhase.text = phase.value
                    // A phase with a null id changes only the label, so phaseId is not updated and
                    // no listener is notified.
                    phase.id?.run {
                        data.phaseId = this
                        (baseView as? PhaseSelectionListener)?.onPhaseSelected(phase)
                    }
                }
            }).show(ivPhase)
        }
        val tcSwitcher = itemView.findViewById<CommonTabLayout>(R.id.tab_tc)
        tcSwitcher.setTabData(arrayListOf<CustomTabEntity>(CustomTab("笔试"), CustomTab("面试")))
        // The current tab is set in a posted runnable, so it runs after setTabData; type 0 selects
        // the first tab and 1 the second.
        tcSwitcher.post {
            tcSwitcher.currentTab = data.type
        }
        tcSwitcher.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {
            }

            override fun onTabSelect(position: Int) {
                data.type = position
                (baseView as? PhaseSelectionListener)?.onTypeSelected(position)
            }

        })
    }

    /**
     * Finds the phase in itemData whose id equals phaseId and returns its value. It returns the
     * default label when itemData or its phases are null, no phase matches, or the match has a
     * null value.
     */
    private fun getPhaseName(phaseId: Int): String {
        // 默认小学
        itemData?.run {
            phases?.find {
                it.id == phaseId
            }.run {
                return this?.value ?: "小学"
            }
        }
        return "小学"
    }
}
