/*
 * Shows the daily practice screen: a title bar drawn under a transparent status bar, a home header
 * holder filled from repository data, and a pager of record tabs. The screen reports analytics
 * events when it opens and when the record tab changes. refresh() runs from initData and again
 * after any activity result. Each refresh rebuilds the record pager and starts a new observation
 * of the home data.
 */
package com.cyvozo.teacher.am.teaching_data

import android.content.Intent
import com.cyvozo.lib.common.adapter.BaseFpAdapter
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getStatusBarHeight
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.extension.setUpWithSegmentTab
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.teaching_data.holder.DailyPracticeHomeHolder
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRepo
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.observe
import kotlinx.android.synthetic.main.activity_daily_practice.*

class DailyPracticeActivity : SimpleActivity() {

    // holders
    private lateinit var homeHolderData: DailyPracticeHomeHolder

    // Filled from the launch extra under EVENT_FROM_PAGE_KEY and may stay null. It is used both as
    // the open-event label and to pick the channel value.
    @FieldOption(EVENT_FROM_PAGE_KEY)
    private var eventFromPage: String? = null

    override fun getLayoutId(): Int = R.layout.activity_daily_practice

    override fun pageName(): String? {
        return "每日一练"
    }

    // Status bar color 0 with fitsSystemWindows(false) lets content draw under the status bar,
    // which is why initView pads the title bar by the status bar height.
    override fun initBar() {
        immersionBar.statusBarDarkFont(false)
                .statusBarColorInt(0)
                .fitsSystemWindows(false)
                .init()
    }

    override fun initView() {
        setGestureEnabled(false)

        // Title height is the 44dp bar plus the status bar, and the matching top padding keeps the
        // 44dp content below the status bar.
        layout_title.layoutParams.height = 44.dpToPx() + getStatusBarHeight()
        layout_title.setPadding(0, getStatusBarHeight(), 0, 0)

        iv_left.delayClick { back2Pre() }

        // Bound once with null data, then its itemView is inserted at index 0 so it sits before
        // any other child of view_holder_home.
        homeHolderData = DailyPracticeHomeHolder(view_holder_home)
        homeHolderData.bindOnCreate(this, null)
        view_holder_home.addView(homeHolderData.itemView, 0)


        EventReporter.track("每日一练-打开+1", eventFromPage.stringOrEmpty())

        HashMap<String, String>().run {
            put("page_id", DailyPracticeActivity::class.java.name)
            put("state", if (GlobalValue.getUser().isTrueEntryTeacher) "rz" else "wrz")
            // Maps the known source pages to short codes. Null or any other value yields an empty
            // string.
            put("channel",  when(eventFromPage) {
                    "任务中心打开" -> "rwzx"

                    "教学院首页打开" -> "jxy"

                    "教学资源打开" -> "jxzy"

                    else -> ""
                })
            // The same map is sent by trackWithParams and then trackEnd under the same event key.
            EventReporter.trackWithParams("mryl_views",this)
            EventReporter.trackEnd("mryl_views",this)
        }


    }

    // Called on every refresh, so each call creates a new adapter and re-adds the page listener on
    // vp_record.
    private fun convertRecord(){
        val tabArray = DailyPracticeRepo.tabRecordArray()
        val fragments = DailyPracticeRepo.tabRecordFragments()
        val fpAdapter = BaseFpAdapter(tabArray, fragments, supportFragmentManager)
        vp_record.setUpWithSegmentTab(tabArray, fpAdapter, tab_record)
        vp_record.currentItem = DailyPracticeRepo.tabRecordDefaultIndex()
        vp_record.onPageSelected { position ->
            EventReporter.track("每日一练-练习记录-切换时间-" + DailyPracticeRepo.tabAt(position))
            HashMap<String, String>().run {
                // Position 0 is reported as "month" and every other position as "total".
                put("tab", if (position ==0) "month" else "total")
                put("page_id", DailyPracticeActivity::class.java.name)
                put("state", if (GlobalValue.getUser().isTrueEntryTeacher) "rz" else "wrz")
                EventReporter.trackWithParams("mryl_switch",this)
                EventReporter.trackEnd("mryl_switch",this)
            }
        }
    }

    private fun refresh() {
        convertRecord()
        // Observed with this activity as lifecycle owner. Each emission rebinds the header at
        // position 0.
        DailyPracticeRepo.getDailyPracticeHome().observe(this) {
            homeHolderData.bindBeforeConvert(0, it)
        }
    }

    override fun initData() {
        refresh()
    }

    // Any request or result code triggers a full refresh.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        refresh()
    }

    companion object {
        const val EVENT_FROM_PAGE_KEY = "key_event_from_page"
    }
}
