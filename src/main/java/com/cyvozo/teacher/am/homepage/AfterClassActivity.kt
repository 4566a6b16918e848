/*
 * Shows a four-tab pager for after-class review, with one lesson-list fragment per tab. The tabs
 * differ only by the prepareReviewType they pass: -1, 4, 5 and 6. Every fragment also gets the
 * same four annotated activity fields, passed through unchanged. When the user switches pages, the
 * activity enables gestures only on the first tab and logs the new tab's label as an event.
 */
package com.cyvozo.teacher.am.homepage

import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.adapter.BaseFpAdapter
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.activity_after_class.*

/**
 * 课后评阅
 */
class AfterClassActivity : SimpleActivity(){
    // Nullable fields; a null value is still placed into each fragment's params.
    @FieldOption
    private var teacherPlatForm :Boolean? = null
    @FieldOption
    private var stuUserId :Int? = null
    @FieldOption
    private var studentId :Int? = null
    @FieldOption
    private var withinAWeek:Boolean? = null
    override fun getLayoutId(): Int = R.layout.activity_after_class
    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("课后评阅")
    override fun initView() {
        setPageName("课后评阅页")
        val titles = arrayOf("全部", "课堂总结", "布置作业", "批改作业")

        // Titles and fragments are paired by index, so both lists must keep the same length and
        // order.
        val aa = BaseFpAdapter(titles, createFragments(), supportFragmentManager)
        vp_after_class.adapter = aa;
        // With four pages, a limit of 4 keeps every other page alive while one is shown.
        vp_after_class.offscreenPageLimit = 4
        tab_after_class.setxTabDisplayNum(4)
        tab_after_class.setupWithViewPager(vp_after_class)
        vp_after_class.onPageSelected {
            // Gestures are on only on page 0 and off on pages 1 to 3.
            setGestureEnabled(it == 0)
            // The label for page 1 is "填写总结", not its tab title "课堂总结". Any index outside 0 to 3
            // logs an empty label.
            val label = when (it){
                0 ->"全部"
                1 ->"填写总结"
                2 ->"布置作业"
                3 ->"批改作业"
                else -> ""
            }
            EventStatisticUtils.onEventWithLabel(App.instance,"课后评阅列表-切换类别",label)
        }
        EventStatisticUtils.onEvent(this, "课程管理-课后评阅列表-打开")
    }

    override fun initData() {

    }

    // one fragment per tab, in the order of the titles
    private fun createFragments(): List<Fragment> {
        val result = ArrayList<Fragment>()
        // The fragments are built in the same order as the titles, from "全部" through "批改作业".
        result += newAfterClassFragment(-1)
        result += newAfterClassFragment(4)
        result += newAfterClassFragment(5)
        result += newAfterClassFragment(6)
        return result
    }


    // The fragment gets prepareReviewType and the four activity fields, each under a key equal to
    // its field name.
    private fun newAfterClassFragment(prepareReviewType: Int): AfterClassLessonListFragment {
        return AfterClassLessonListFragment().putParams(
                "prepareReviewType" to prepareReviewType,
                "teacherPlatForm" to teacherPlatForm,
                "studentId" to studentId,
                "stuUserId" to stuUserId,
                "withinAWeek" to withinAWeek)
    }
}
