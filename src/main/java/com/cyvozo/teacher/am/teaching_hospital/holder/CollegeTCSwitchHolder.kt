/*
 * Binds a row where the user picks a phase from a popup picker and a type from a two-tab layout.
 * Each choice is written back into the bound CollegeTCSwitch and forwarded to the host view when
 * it implements IZmCollege. The holder keeps a reference to the most recently created
 * PhaseSwitcher. That picker is dismissed on rebind and on CollegeDestroyEvent. Receiving that
 * event depends on useEventBus returning true.
 */
package com.cyvozo.teacher.am.teaching_hospital.holder

import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.event.BusEvent
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.CustomTab
import com.cyvozo.teacher.am.model.Phase
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege
import com.cyvozo.teacher.am.teaching_hospital.PhaseSwitcher
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDestroyEvent
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCSwitch

class CollegeTCSwitchHolder(parent: ViewGroup): BaseHolder<CollegeTCSwitch>(parent, R.layout.layout_college_tc_switch) {

    /**
     * Holds the picker created by the latest click on the phase label. It is null until the first
     * click.
     */
    private var phaseSwitcher: PhaseSwitcher? = null

    override fun convert(data: CollegeTCSwitch) {
        // Closes any picker left over from an earlier binding before the views are rebound to new
        // data.
        phaseSwitcher?.dismiss()
        itemView.findViewById<RadiusTextView>(R.id.tv_phase).apply {
            // The label is looked up in mData's phase list. It uses a fixed default when no phase
            // matches.
            text = toPhaseValue(data.phaseId)
            delayClick {
                phaseSwitcher = PhaseSwitcher(mBaseV, data.phases, object : PhaseSwitcher.PhaseSwitcherCallBack {
                    override fun onPhaseChecked(phase: Phase) {
                        text = phase.value
                        // A phase with a null id updates only the label. In that case data.phaseId
                        // stays the same and the host is not told.
                        phase.id?.let {
                            data.phaseId = it
                            (mBaseV as? IZmCollege)?.switchPhase(phase)
                        }
                    }
                })
                phaseSwitcher?.show(this)
            }
        }
        itemView.findViewById<CommonTabLayout>(R.id.tab_tc).apply {
            // The tabs are reset on every bind, so only positions 0 and 1 exist. data.type is
            // expected to be one of those.
            setTabData(arrayListOf(CustomTab("笔试"), CustomTab("面试")))
            // Setting currentTab is queued to run later on the view's thread instead of running
            // immediately.
            post {
                currentTab = data.type
            }
            setOnTabSelectListener(object : OnTabSelectListener{
                override fun onTabSelect(position: Int) {
                    // Storing the position in data.type lets a later rebind restore the same tab.
                    data.type = position
                    (mBaseV as? IZmCollege)?.switchType(position)
                }

                // Reselecting the current tab does nothing.
                override fun onTabReselect(position: Int) {}
            })
        }
    }


    private fun toPhaseValue(phaseId: Int): String {
        // For example, with phases [{id 1, "A"}, {id 2, "B"}], phaseId 2 gives "B". phaseId 5, or
        // a null mData or phases, gives the default label.
        return mData?.phases?.firstOrNull { it.id == phaseId }?.value ?: "小学"
    }

    override fun processMessageEvent(event: BusEvent) {
        // The base handling runs first, and only CollegeDestroyEvent gets extra handling here.
        super.processMessageEvent(event)
        logD(this, "processMessageEvent, event = $event, holder = $this")
        // On CollegeDestroyEvent the open picker is closed and the holder leaves the bus.
        if (event is CollegeDestroyEvent) {
            phaseSwitcher?.dismiss()
            unRegisterEventBus()
        }
    }

    /**
     * Returning true opts this holder into bus delivery, and processMessageEvent depends on that.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
