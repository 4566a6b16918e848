/*
 * Gives each tab from TabLayoutMediator an inflated custom view and sets the tab's text from the
 * CircleBean at the same position.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teacherscircle.model.CircleBean

class CircleTabConfigurator(private val context: Context,
                            private val circles: List<CircleBean>) : TabLayoutMediator.TabConfigurationStrategy {

    private fun inflateTabView(): View {
        return LayoutInflater.from(context).inflate(R.layout.custom_tab_zm_circle_section_list_fragment, null)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // A tab that already has a custom view keeps it, so the layout is inflated at most once
        // per tab even if the mediator configures it again.
        if (tab.customView == null) {
            tab.customView = inflateTabView()
        }

        // The position indexes circles directly, so the list needs at least as many entries as the
        // mediator has tabs.
        tab.customView!!.findViewById<RadiusTextView>(R.id.text1).text = circles[position].tabTitle()
    }
}
