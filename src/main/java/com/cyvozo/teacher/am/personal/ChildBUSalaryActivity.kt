/*
 * Shows one month of a teacher's lesson-hour salary as two pager tabs, each holding a
 * ChildBUSalaryFragment: the first for course type 3 and the second for course type 1. The
 * activity shares two values with its tabs, the selected month (monthDate) and the course type of
 * the visible page. Confirming a month in the picker or switching tabs calls loadData, which
 * writes both values into the current fragment's arguments and asks it to reload. The title opens
 * the month picker, the right text opens RewardSubsidyActivity for the same month, and the
 * question icon shows an explanation dialog. initView must build timePicker before any click
 * reaches processClick.
 */
package com.cyvozo.teacher.am.personal

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bigkoo.pickerview.TimePickerView
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.onPageSelected
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.CommonFragmentPagerAdapter
import com.cyvozo.teacher.am.personal.model.ChildSalarySummaryModel
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.widget.CustomDialog
import kotlinx.android.synthetic.main.activity_child_bu_salary.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ChildBUSalaryActivity : SimpleActivity() {

    /**
     * This formatter produces the month key, a four-digit year and a two-digit month, that is sent
     * to the fragments and to RewardSubsidyActivity. titleFormat renders the same month for the
     * toolbar title.
     */
    private val format = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    private val titleFormat = SimpleDateFormat("yyyy年MM月", Locale.CHINA)
    /**
     * Both monthDate and title start at the current month and are replaced together whenever a
     * month is confirmed in the picker.
     */
    private var monthDate =  DateUtils.formatMillis(System.currentTimeMillis(), format)
    private var title: String =  DateUtils.formatMillis(System.currentTimeMillis(), titleFormat)
    /**
     * The value 3 matches page 0, which is selected first; the page listener keeps this value in
     * step with the pager.
     */
    private var courseType = 3
    /**
     * This is assigned only at the end of initTimePicker, so processClick depends on initView
     * having run first.
     */
    private lateinit var timePicker:TimePickerView
    /**
     * Holds the last confirmed month, so reopening the picker starts on that month rather than on
     * today.
     */
    private lateinit var calendar:Calendar
    /**
     * Created on the first tap of the question icon and reused afterwards; onDestroy dismisses it
     * and clears it.
     */
    private var salaryDetailExplainDialog:CustomDialog ?= null

    override fun getLayoutId():Int{
        return R.layout.activity_child_bu_salary
    }

    override fun initView() {
        toolbarView.title = ""
        setSupportActionBar(toolbarView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initTimePicker()
    }

    private fun initTimePicker(){
        // Calendar months are zero-based, so the range runs from the first month of 2015 to the
        // last month of the year two years after now. setType shows only the year and month
        // wheels.
        calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.set(2015, 0, 23)
        val endDate = Calendar.getInstance()
        endDate.set(calendar[Calendar.YEAR] + 2, 11, 28)
        // Runs only when returnData is called. It stores the chosen month in calendar, monthDate
        // and title, then reloads the visible tab.
        TimePickerView.Builder(this){ date: Date, _: View? ->
            calendar.timeInMillis = date.time
            monthDate =  format.format(date)
            title =  titleFormat.format(date)
            textViewTitle.text = title
            loadData()
        }.setTitleText("")
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setDate(calendar)
            .setRangDate(startDate, endDate)
            .setDividerColor(Color.parseColor("#00FFFFFF"))
            .setContentSize(22)
            .setBgColor(resources.getColor(R.color.white))
            .setTitleBgColor(resources.getColor(R.color.white))
            .setTextColorCenter(resources.getColor(R.color.title_text_color))
            .setTextColorOut(Color.parseColor("#BBBBBB"))
            .isCenterLabel(false)
            .setBackgroundId(resources.getColor(R.color.condition_selection_shade_bg_color))
            .setDecorView(null)
            .setLayoutRes(R.layout.dialog_custom_time_select){ view: View ->
                view.findViewById<RelativeLayout>(R.id.rl).setOnClickListener(null)
                // The close button dismisses the picker without calling returnData, so the
                // selection is discarded.
                view.findViewById<ImageView>(R.id.imageViewClose).setOnClickListener{
                    timePicker.dismiss()
                }
                //确定选择
                view.findViewById<TextView>(R.id.textViewConfirm).setOnClickListener{
                    // returnData triggers the selection callback above, and that callback is what
                    // applies the chosen month.
                    timePicker.returnData()
                    timePicker.dismiss()
                }
            }.build().apply {
                // The click listeners above read timePicker when they are tapped, so the built
                // picker must be stored here.
                timePicker = this
            }
    }

    override fun onDestroy() {
        salaryDetailExplainDialog?.let {
            salaryDetailExplainDialog?.dismiss()
            salaryDetailExplainDialog = null
        }
        super.onDestroy()
    }

    override fun initData() {
        textViewTitle.text = title
        textViewRight.text = "奖励补贴"
        val tabs = listOf("小班课课时明细","1对1课时明细")
        val fragmentList = arrayListOf<Fragment>()
        // Both tabs start with the initial month; later months reach them only through loadData.
        fragmentList.add(ChildBUSalaryFragment.newInstance(3, monthDate))
        fragmentList.add(ChildBUSalaryFragment.newInstance(1, monthDate))
        viewPager.adapter =
            CommonFragmentPagerAdapter(supportFragmentManager, tabs, fragmentList)
        tabLayout.setupWithViewPager(viewPager)
        setPageName("我的薪资")
    }

    override fun initListener() {
        super.initListener()
        textViewTitle.setOnClickListener(this)
        textViewRight.setOnClickListener(this)
        imageViewQuestion.setOnClickListener(this)
        viewPager.onPageSelected {
            // Page 0 maps to course type 3 and any other page maps to 1, matching the order of the
            // fragment list.
            courseType =  if (it == 0) 3 else 1
            if (it == 0){
                EventReporter.trackBegin("semysalary_clicksmallclassdetails", "", ChildBUSalaryActivity::class.java.name)
            } else{
                EventReporter.trackBegin("semysalary_clickonetoonedetails", "", ChildBUSalaryActivity::class.java.name)
            }
            loadData()
        }
    }

    /**
     * instantiateItem returns the fragment the adapter already holds for the current position. The
     * cast relies on every page being a ChildBUSalaryFragment, and both list entries are. The
     * fragment's arguments are replaced with the current course type and month before
     * loadData(true) is called.
     */
    private fun loadData(){
        val index = viewPager.currentItem
        if (viewPager.adapter?.instantiateItem(viewPager,index) != null){
            val fragment = viewPager.adapter?.instantiateItem(viewPager,index) as ChildBUSalaryFragment
            val bundle = Bundle()
            bundle.putInt("courseType",courseType)
            bundle.putString("monthDate",monthDate)
            fragment.arguments = bundle
            fragment.loadData(true)
        }
    }

    override fun processClick(view: View?) {
        super.processClick(view)
        when (view?.id) {
            R.id.textViewTitle ->{ //点击选择日期
                // The title acts as a toggle: a first tap opens the picker and a second tap closes
                // it.
                if (timePicker.isShowing)
                    timePicker.dismiss()
                else {
                    // Resets the wheels to the last confirmed month, so a selection that was
                    // scrolled but then closed without confirming is not kept.
                    timePicker.setDate(calendar)
                    timePicker.show()
                    EventReporter.trackBegin("semysalary_clicktime", "", ChildBUSalaryActivity::class.java.name)
                }
            }
            R.id.textViewRight ->{ //奖励补贴
                val transitionType = TransitionType.CAN_BACK
                // Passes the current month key, so the reward screen opens on the same month as
                // this screen.
                transitionType.setExtras(bundleOf("monthDate" to monthDate))
                launchActivity(RewardSubsidyActivity::class.java, transitionType)
                EventReporter.trackBegin("semysalary_clickrewardandsubsidy", "", ChildBUSalaryActivity::class.java.name)
            }
            R.id.imageViewQuestion ->{ //薪资明细文案说明
                EventReporter.trackBegin("semysalary_clicksalarydetails", "", ChildBUSalaryActivity::class.java.name)
                // The dialog is reconfigured on every tap, even when it is reused, so all of its
                // settings are applied again each time.
                if (salaryDetailExplainDialog == null) {
                    salaryDetailExplainDialog = CustomDialog(this)
                }
                salaryDetailExplainDialog?.setCanceledOnTouchOutside(false)
                salaryDetailExplainDialog?.setTitleText("薪资明细说明")
                salaryDetailExplainDialog?.setTitleSize(16)
                salaryDetailExplainDialog?.setContentText("课时可能会变动, 请以实际工资为准")
                salaryDetailExplainDialog?.setContentSize(14)
                salaryDetailExplainDialog?.setSingleButton(true)
                salaryDetailExplainDialog?.btnPositive?.setText("我知道了")
                salaryDetailExplainDialog?.setPositiveListener { salaryDetailExplainDialog?.dismiss() }
                salaryDetailExplainDialog?.btnPositive?.setTextColor(resources.getColor(R.color.common_color))
                salaryDetailExplainDialog?.btnPositive?.setTextSize(16f)
                salaryDetailExplainDialog?.show()
            }
        }
    }

    /**
     * A null model leaves the header unchanged. Each figure gets a space and a one-character unit
     * appended, and the span covers all but those last two characters, so only the number is
     * enlarged. For example, "12.5 节" has length 6, and the span covers indices 0 to 4, which is
     * "12.5". A missing value falls back to "0.00".
     */
    fun setHeaderData(model: ChildSalarySummaryModel?) {
        if (model == null) return
        textViewTotalLesson.text = "总课时"
        val totalText = valueOrDefault(model.mySalaryDto?.sumSalary,"0.00")+" 节"
        val totalSpan = SpannableString(totalText)
        totalSpan.setSpan(AbsoluteSizeSpan(36, true), 0, totalText.length - 2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textViewTotalLessonNum.text = totalSpan
        
        //正式课时
        textViewRegular.text = "正式课时"
        // The regular and test figures use a 17dp span, smaller than the 36dp total, and the same
        // two-character suffix rule.
        val regularText = valueOrDefault(model.mySalaryDto?.regularLessonHours,"0.00")+" 节"
        val regularSpan = SpannableString(regularText)
        regularSpan.setSpan(AbsoluteSizeSpan(17, true), 0, regularText.length - 2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textViewRegularNum.text = regularSpan
        
        //测评课时
        textViewTest.text = "测评课时"
        val testText = valueOrDefault(model.mySalaryDto?.testLessonHours,"0.00")+" 节"
        val testSpan = SpannableString(testText)
        testSpan.setSpan(AbsoluteSizeSpan(17, true), 0, testText.length - 2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textViewTestNum.text = testSpan
    }

}
