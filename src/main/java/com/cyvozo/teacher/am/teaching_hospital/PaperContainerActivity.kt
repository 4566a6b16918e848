/*
 * Shows two PaperListFragment pages in a ViewPager, built with examPaperType 1 and 2 and the same
 * phaseId, and binds them to a tab strip inflated into the toolbar. The tab field stays null until
 * configToolbar runs; if initView ran first, the tab?. call would skip binding. Back presses go
 * through the visible fragment's allowBack check, and each page change toggles the swipe-back
 * gesture and logs an event.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.androidkun.xtablayout.XTabLayout
import com.cyvozo.lib.common.adapter.BaseFpAdapter
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.IBackCheck
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getColorById
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.common.util.EventStatisticUtils
import kotlinx.android.synthetic.main.activity_paper_container.*

class PaperContainerActivity : SimpleActivity(){

    // Passed unchanged, possibly null, to both fragments.
    @FieldOption
    private var phaseId: Int? = null
    // Titles are matched by index to the fragments list, so their order must stay the same.
    private val tabs = arrayOf("真题", "模拟")

    private var fragments: MutableList<Fragment> = mutableListOf()
    private var baseFpAdapter: BaseFpAdapter?= null

    private var tab: XTabLayout? = null

    override fun getLayoutId() = R.layout.activity_paper_container


    override fun back2Pre() {
        // The cast needs every page to implement IBackCheck; when allowBack returns false, the
        // back press is swallowed.
        val currentFragment = fragments[vp_pager_list.currentItem] as IBackCheck
        if (currentFragment.allowBack())
            super.back2Pre()
    }

    override fun configToolbar() = createToolbarConfig(1) {

        //错题本
        it.tvRight.text = "错题本"
        it.tvRight.setTextColor(getColorById(R.color.common_text_color))
        it.tvRight.delayClick {
            val json = TransitionType.CAN_BACK
            json.extras = bundleOf(
                "url" to WebPageUrlService.getWrongTitlePageUrl()
            )
            launchActivity(TeacherCertificationWebViewActivity::class.java,json)
        }

        // Inflated with attachToRoot false, so it must be added by hand, and its params are cast
        // to RelativeLayout params to center it.
        tab = layoutInflater.inflate(R.layout.tab_paper_container, it, false) as XTabLayout
        it.addView(tab)
        (tab!!.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
    }

    override fun initData() {

    }

    override fun initView() {
        setPageName("真题&模拟")
        // The gesture starts off; the listener below turns it on only when page 0 is selected.
        setGestureEnabled(false)
        val paperListA= PaperListFragment().putParams(
            Pair("examPaperType", 1),
            Pair("phaseId", phaseId)
        )
        val paperListB = PaperListFragment().putParams(
            Pair("examPaperType", 2),
            Pair("phaseId", phaseId)
        )
        fragments.add(paperListA)
        fragments.add(paperListB)
        baseFpAdapter = BaseFpAdapter(tabs, fragments, supportFragmentManager)
        vp_pager_list.adapter = baseFpAdapter

        tab?.setupWithViewPager(vp_pager_list)


        vp_pager_list.onPageSelected { position ->
            setGestureEnabled(position == 0)
            // For example, selecting position 1 sends the mock-paper event labelled with
            // paperListB's currentGrade().
            val eventStartLabel = when (position) {
                0 -> "教资真题列表-进入真题tab" to paperListA.currentGrade()
                1 -> "教资真题列表-进入模拟卷tab" to paperListB.currentGrade()
                else -> "" to ""
            }
            EventStatisticUtils.statisticOnEventWithLabel(App.getInstance(), eventStartLabel.first, eventStartLabel.second)
        }
    }


}
