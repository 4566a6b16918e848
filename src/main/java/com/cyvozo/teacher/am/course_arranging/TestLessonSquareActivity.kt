/*
 * Hosts two ViewPager2 pages, the smart and the liberty test lesson lists, under a custom toolbar
 * whose two tabs mirror the current page. configToolbar assigns the lateinit tab views, initData
 * reads the starting type and may show the explanation dialog once, and initView builds the pager
 * and may jump to the second page. selectedType is shared state: the page-change callback writes
 * it, and changeTabStyle reads it to restyle the tabs and show or hide the settings icon.
 */
package com.cyvozo.teacher.am.course_arranging

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.am.widget.CommonDialog
import kotlinx.android.synthetic.main.activity_new_test_lesson_square.*

class TestLessonSquareActivity : SimpleActivity() {

    // Index of the shown page, 0 for smart and anything else for liberty; changeTabStyle treats
    // every non-zero value as the liberty tab.
    var selectedType: Int = 0
    private lateinit var tvSmart: RadiusTextView
    private lateinit var tvLiberty: RadiusTextView
    private lateinit var ivExplain: ImageView
    private lateinit var ivSetting: ImageView

    // The tab views are assigned here, so this must run before any page-change callback reaches
    // changeTabStyle, or the lateinit access throws.
    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(0) {
            val view = layoutInflater.inflate(R.layout.tab_new_test_lesson_square, it, false)
            it.addView(view)
            (view.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
            val backBtn = view.findViewById<ImageView>(R.id.back)
            tvSmart = view.findViewById(R.id.tvSmart)
            tvLiberty = view.findViewById(R.id.tvLiberty)
            ivExplain = view.findViewById(R.id.ivExplain)
            ivSetting = view.findViewById(R.id.ivSetting)
            backBtn.setOnClickListener(this)
            tvSmart.setOnClickListener(this)
            tvLiberty.setOnClickListener(this)
            ivExplain.setOnClickListener(this)
            ivSetting.setOnClickListener(this)
            // Paint the tabs for the current selectedType before the pager reports a page.
            changeTabStyle()
            val fullTime = GlobalValue.getUser().fullTime
            // Same visibility rule as in changeTabStyle for the smart tab; ivExplain depends only
            // on fullTime.
            ivSetting.visibility = if (fullTime && UserRoleUtils.isEntryStateThree()) View.VISIBLE else View.GONE
            ivExplain.visibility = if (fullTime) View.VISIBLE else View.GONE
        }
    }

    override fun initData() {
        selectedType = intent.getIntExtra("selectedType", 0)
        // Full-time teachers see the explanation once
        if (GlobalValue.getUser().fullTime && !SpHelper.get(this, "is_show_test_lesson_explain_dialog", false)) {
            SpHelper.put(this, "is_show_test_lesson_explain_dialog", true)
            showExplainDialog()
        }
        pageName = "测评课广场"
    }

    override fun initView() {
        setSwipeBackEnable(false)
        // Position 0 is the smart list and any other position is the liberty list, matching the
        // selectedType values.
        vp.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    SmartTestLessonListFragment()
                } else {
                    LibertyTestLessonListFragment()
                }
            }
        }
        // With only two pages, a limit of 2 keeps both fragments alive while swiping between them.
        vp.offscreenPageLimit = 2
        // Registered before the setCurrentItem below, so a jump to page 1 also updates
        // selectedType and the tab styles.
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedType = position
                changeTabStyle()
            }
        })
        // For example, an extra of 1 opens on the liberty page. Entry state four also opens there
        // even when the extra is 0, and the callback then sets selectedType to 1.
        if (selectedType != 0 || UserRoleUtils.isEntryStateFour()) {
            vp.setCurrentItem(1, false)
        }
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.back -> back2Pre()
            // Tab clicks only move the pager; restyling follows from onPageSelected.
            R.id.tvSmart -> vp.setCurrentItem(0, true)
            R.id.tvLiberty -> vp.setCurrentItem(1, true)
            R.id.ivExplain -> showExplainDialog()
            R.id.ivSetting -> {
                EventStatisticUtils.onEvent(this, "智能排课-列表-点击接课设置")
                // An empty Bundle is passed as extras for the settings screen.
                launchActivity(CourseArrangeSettingActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
            }
        }
    }

    // The selected tab gets bold text on white, and the other gets plain text on transparent. The
    // settings icon can show only on the smart tab.
    private fun changeTabStyle() {
        if (selectedType == 0) {
            tvSmart.setTextColor(ContextCompat.getColor(this, R.color.common_text_color))
            tvSmart.typeface = Typeface.DEFAULT_BOLD
            tvSmart.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            tvLiberty.setTextColor(ContextCompat.getColor(this, R.color.common_light_black_color))
            tvLiberty.typeface = Typeface.DEFAULT
            tvLiberty.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            val fullTime = GlobalValue.getUser().fullTime
            ivSetting.visibility = if (fullTime && UserRoleUtils.isEntryStateThree()) View.VISIBLE else View.GONE
        } else {
            tvSmart.setTextColor(ContextCompat.getColor(this, R.color.common_light_black_color))
            tvSmart.typeface = Typeface.DEFAULT
            tvSmart.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            tvLiberty.setTextColor(ContextCompat.getColor(this, R.color.common_text_color))
            tvLiberty.typeface = Typeface.DEFAULT_BOLD
            tvLiberty.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            ivSetting.visibility = View.GONE
        }
    }

    private fun showExplainDialog() {
        val contentView = layoutInflater.inflate(R.layout.layout_test_lesson_explain_content_view, null, false)
        val contentTv = contentView.findViewById<TextView>(R.id.tvContent)
        val content = "测评课分为【智能排课】与【自主抢课】两类；" +
                "有智能排课时必须先接智能排课哦" +
                "，智能排课接完之后就可以自主抢课了~"
        val spanableInfo = SpannableString(content)
        val fcsGreen = ForegroundColorSpan(Color.parseColor("#F6503E"))
        // The highlighted length of 15 is exactly the character count of this phrase, so both must
        // change together if the text is edited.
        val startIndex = content.indexOf("有智能排课时必须先接智能排课哦")
        spanableInfo.setSpan(fcsGreen, startIndex, startIndex + 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        contentTv.text = spanableInfo
        // The dialog is shown with an empty tag on the activity's fragment manager.
        CommonDialog("测评课说明", null, contentView).show(supportFragmentManager, "")
    }

    override fun getLayoutId(): Int = R.layout.activity_new_test_lesson_square
}
