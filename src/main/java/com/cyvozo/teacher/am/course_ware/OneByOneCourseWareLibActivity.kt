/*
 * Shows two lesson lists in a ViewPager: a regular list at index 0 and a test-lesson list at index
 * 1, chosen by the fragments' isTestLesson argument. A cursor view under the tab titles follows
 * the pager as it scrolls. pageIndex holds the selected page and is set in onPageSelected. The
 * cursor math and the search launch both read it. The title width and centering margin are
 * measured once, on the first layout, and then reused by the scroll callback.
 */
package com.cyvozo.teacher.am.course_ware

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sobot.chat.utils.ScreenUtils
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.util.EventTracker
import kotlinx.android.synthetic.main.activity_course_ware_lib.*

class OneByOneCourseWareLibActivity : SimpleActivity() {

    // Width of tvRegular in pixels; it stays zero until the first global layout measures it.
    private var pageTitleWidth = 0

    // Left offset that centers the 26dp cursor under a title; e.g. with a 200px title and a 52px
    // cursor, (200 - 52) / 2 = 74.
    private var basicCursorMargin = 0

    // 0 means the regular tab and 1 the test tab; cursor placement and the search type both read
    // it.
    private var pageIndex = 0

    private var pageAdapter: FragmentPagerAdapter? = null

    // List order sets the page index, so it must match the indices used in processClick and
    // onPageSelected.
    private val fragments = ArrayList<CourseWareLibListFragment>()


    override fun getLayoutId() = R.layout.activity_course_ware_lib

    override fun initView() {
        val regularFragment = CourseWareLibListFragment()
        regularFragment.arguments = bundleOf("isTestLesson" to false)
        val testFragment = CourseWareLibListFragment()
        testFragment.arguments = bundleOf("isTestLesson" to true)

        fragments.add(regularFragment)
        fragments.add(testFragment)

        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
        }
        viewPager.adapter = pageAdapter
        pageAdapter?.notifyDataSetChanged()

        setPageName("课件库")
    }

    override fun initData() {}

    override fun initListener() {
        super.initListener()

        ivBack.setOnClickListener(this)
        ivSearch.setOnClickListener(this)
        tvRegular.setOnClickListener(this)
        tvTest.setOnClickListener(this)

        // Once the tab title is measured, center the cursor under the current tab
        tvRegular.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                pageTitleWidth = tvRegular.width
                val cursorWidth = ScreenUtils.dpToPixel(this@OneByOneCourseWareLibActivity, 26f).toInt()
                basicCursorMargin = (pageTitleWidth - cursorWidth) / 2

                val layoutParams = rtvCursor.layoutParams as RelativeLayout.LayoutParams
                if (pageIndex == 0) {
                    layoutParams.leftMargin = basicCursorMargin
                } else {
                    // Puts the cursor one title width to the right, under the second title.
                    layoutParams.leftMargin = pageTitleWidth + basicCursorMargin
                }
                rtvCursor.layoutParams = layoutParams
                rtvCursor.visibility = View.VISIBLE

                // Removing the listener makes this run once, so later layouts leave the cursor
                // margin alone.
                tvRegular.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val layoutParams = rtvCursor.layoutParams as RelativeLayout.LayoutParams
                // Dragging from page 0 toward page 1 gives position 0 with an offset rising from 0
                // to 1; e.g. offset 0.5 with width 200 and margin 74 gives 174.
                if (pageIndex == 0 && position == 0) {
                    layoutParams.leftMargin = (positionOffset * pageTitleWidth + pageIndex * pageTitleWidth + basicCursorMargin).toInt()
                } else if (pageIndex == 1 && position == 0) {
                    // Dragging back from page 1 also gives position 0, with an offset falling from
                    // 1 to 0. This simplifies to offset * width + margin, the same as the branch
                    // above.
                    layoutParams.leftMargin = (-(1 - positionOffset) * pageTitleWidth + pageIndex * pageTitleWidth + basicCursorMargin).toInt()
                }
                rtvCursor.layoutParams = layoutParams
            }

            override fun onPageSelected(position: Int) {
                // The tab-switch event is sent only when the page really changes.
                if (pageIndex != position) {
                    val treNo = when (position) {
                        0 -> "正式课"
                        else -> "测评课"
                    }
                    EventTracker.onEvent(this@OneByOneCourseWareLibActivity, "课件库-切换tab", treNo)
                }
                pageIndex = position
            }
        })
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.tvRegular -> {
                viewPager.setCurrentItem(0, true)
            }
            R.id.tvTest -> {
                viewPager.setCurrentItem(1, true)
            }
            R.id.ivBack -> {
                back2Pre()
            }
            R.id.ivSearch -> {
                // The subject id and name come from the first fragment whichever tab is showing.
                val autoBean = fragments[0].getLifecycleDelegate()
                // The search type is 1 on the regular tab and 2 on the test tab.
                val bundle = bundleOf("type" to if (pageIndex == 0) 1 else 2, "subjectId" to autoBean.id, "subjectName" to autoBean.name)
                val launchFlag = TransitionType.CAN_BACK
                launchFlag.setExtras(bundle)
                launchActivity(OneByOneCourseWareSearchActivity::class.java, launchFlag)
            }
        }
    }
}
