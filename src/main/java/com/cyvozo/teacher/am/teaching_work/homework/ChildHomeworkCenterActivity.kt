/*
 * Hosts the homework center, a tab strip bound to a view pager whose titles and fragments come
 * from a ChildHomeworkCenterRepo created lazily. start passes the tab to open as the "locateTab"
 * extra. initView binds the pager, registers the page listener and then selects that tab. Each
 * page change toggles the back gesture and sends a tracking event chosen by the page's title.
 */
package com.cyvozo.teacher.am.teaching_work.homework

import androidx.core.os.bundleOf
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.toolbar.TitleBar
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.trackBegin
import kotlinx.android.synthetic.main.activity_child_homework_center.*

class ChildHomeworkCenterActivity : SimpleActivity() {

    companion object {

        @JvmStatic
        fun start(view: BaseV?, tab : String = "待批改") {
            if (view == null) {
                return
            }
            val ext = TransitionType.CAN_BACK
            ext.extras = bundleOf("locateTab" to tab)
            view.launchActivity(ChildHomeworkCenterActivity::class.java, ext)
        }
    }

    // The repo is created once, on first access, through RepoProvider.
    private val repo by lazy(RepoProvider)

    override fun getLayoutId(): Int = R.layout.activity_child_homework_center


    private fun onPageSelectedEvent(position : Int) {
        // The title at the selected position picks the event id. A title outside the three listed
        // ones gives an empty id, which is still passed to trackBegin.
        val eventId = when(repo.titles[position]){
            "待批改" -> "se_homeworkcenter_switchdpg"
            "已批改" ->  "se_homeworkcenter_switchypg"
            "待完成" ->  "se_homeworkcenter_switchdwc"
            else -> ""
        }
        trackBegin(eventId)
    }
    private fun locateTab() {
        val locateTab = intent.getStringExtra("locateTab")
        // A result of -1 leaves the tab strip on the tab it already shows.
        val target = repo.tabIndexOf(locateTab)
        if (target != -1) {
            tab.currentTab = target
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1, ToolbarTitleInitializer)
    }

    private object ToolbarTitleInitializer : (TitleBar) -> Unit {
        override fun invoke(titleBar: TitleBar) {
            titleBar.title.run {
                text = "作业中心"
                textSize = 18f
                paint.isFakeBoldText = true
            }
        }
    }

    override fun initView() {
        // The strip and pager must be bound before locateTab, which sets currentTab on the strip.
        tab.setViewPager(vp, repo.titles, this, repo.createFragments())

        vp.onPageSelected {
            // The back gesture is enabled only while page 0 is shown.
            setGestureEnabled(it == 0)
            onPageSelectedEvent(it)
        }
        locateTab()
    }

    override fun initData() {

    }

    override fun pageName(): String? = "少儿-作业中心"

    // Passed to lazy as the initializer, so it runs once per activity.
    private object RepoProvider : (() -> ChildHomeworkCenterRepo) {
        override fun invoke(): ChildHomeworkCenterRepo {
            return ChildHomeworkCenterRepo()
        }
    }
}
