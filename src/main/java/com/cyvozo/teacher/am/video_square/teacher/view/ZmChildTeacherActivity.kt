/*
 * Shows a two-tab page whose tabs and fragments come from ZmChildTeacherModel and are bound to the
 * `vp` pager and `tab` strip. The tab at `notCommentIndex` gets a custom view with a title and a
 * count badge. That view's styling follows pager selection. On each page change, the page also
 * switches gestures on or off and reports a tracking event. `updateNotCommentNum`, required by
 * IZmChildTeacher, fills the badge.
 */
package com.cyvozo.teacher.am.video_square.teacher.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.bindXTab
import com.cyvozo.lib.common.extension.getActivityContent
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.NumberFormatUtils
import com.cyvozo.teacher.am.video_square.teacher.model.ZmChildTeacherModel
import kotlinx.android.synthetic.main.activity_zm_child_teacher.*

class ZmChildTeacherActivity : SimpleActivity(), IZmChildTeacher {

    override fun pageName(): String? = "青禾小老师"

    override fun initData() {
    }


    // Null until `initView` inflates the custom tab, so `updateNotCommentNum` does nothing if it
    // is called earlier.
    private var tvNumber: TextView? = null
    private var text1: TextView? = null

    override fun initView() {
        val tabs = ZmChildTeacherModel.tabs()
        vp.bindXTab(tabs, ZmChildTeacherModel.fragments(), supportFragmentManager, tab)
        val defaultIndex = ZmChildTeacherModel.notCommentIndex()
        val customView = LayoutInflater.from(this)
                .inflate(R.layout.custom_tab_zm_child_teacher, getActivityContent() as ViewGroup, false)
        text1 = customView.findViewById(R.id.tv_title)
        text1?.text = tabs[defaultIndex]
        tvNumber = customView.findViewById(R.id.tv_number)
        tab.getTabAt(defaultIndex)?.customView = customView

        // The selection listener is registered afterwards and does not see the starting page, so
        // the initial style is applied here.
        if (vp.currentItem == defaultIndex) {
            updateCustomViewStyle(true)
        }

        // Gestures are enabled only on page 0. Bold styling applies only when `defaultIndex` is
        // selected, since only that tab holds `text1`.
        vp.onPageSelected { position ->
            setGestureEnabled(position == 0)
            updateCustomViewStyle(position == defaultIndex)
            onPageSelectedEvent(position)
        }
    }

    private fun onPageSelectedEvent(index: Int) {
        // Index 0 reports the first label; every other index reports the second.
        EventReporter.trackBegin("少儿-青禾小老师-切换标签", if (index == 0) "待点评" else "已点评")
    }

    private fun updateCustomViewStyle(isSelected: Boolean) {
        text1?.paint?.isFakeBoldText = isSelected
        text1?.isSelected = isSelected
    }

    override fun getLayoutId() = R.layout.activity_zm_child_teacher

    override fun configToolbar(): ToolbarConfig =
        IToolbar.simpleToolbarConfig("青禾小老师")

    // A null `number` goes through `intOrDefault` before the above-zero check that decides the
    // badge's visibility.
    override fun updateNotCommentNum(number: Int?) {
        tvNumber?.setGone(number.intOrDefault() > 0)
        tvNumber?.text = NumberFormatUtils.format(number, 0, 99, "0", "0", "99+")
    }
}
