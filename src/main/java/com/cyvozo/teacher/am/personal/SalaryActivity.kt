/*
 * Shows a teacher's salary for one chosen month as a header of totals above a list of per-lesson
 * detail rows, fetched through apiClient for the month string held in monthDate. Tapping the
 * centred toolbar title opens a year-month picker. Confirming a month rewrites monthDate and the
 * title, then reloads the list. Mapping each response also fills the header, so the lateinit
 * header views from onAdapterCreate must exist before loading. toComplaintPage remembers a row's
 * index in clickItemIndex, so onActivityResult for request code 200 can patch that row in place.
 */
package com.cyvozo.teacher.am.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.lce.SimpleLceActivity
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.lib.common.view.center_view.CenterEmptyView
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.personal.MySalaryBody
import com.cyvozo.teacher.am.personal.model.MySalaryModel
import com.cyvozo.teacher.am.personal.model.SalaryDetailItem
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.am.widget.SalaryDetailInstructionDialog
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SalaryActivity : SimpleLceActivity() {

    /**
     * Produces the request key: a four-digit year, a dash and a two-digit month, so picking March
     * gives "yyyy-03".
     */
    private val format = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    private val titleFormat = SimpleDateFormat("yyyy年MM月", Locale.CHINA)

    /**
     * Both strings start at the current month, so the first load requests this month's salary
     * before anything is picked.
     */
    private var monthDate: String = DateUtils.formatMillis(System.currentTimeMillis(), format)
    private var title: String = DateUtils.formatMillis(System.currentTimeMillis(), titleFormat)
    /**
     * Index into the adapter's data of the row whose complaint page was last opened; null means no
     * result is expected.
     */
    private var clickItemIndex: Int? = null

    private var tvHeaderTitle: TextView? = null
    private lateinit var header: View
    private lateinit var subHeader: View
    private lateinit var timePicker: TimePickerView
    private lateinit var curCal: Calendar

    override fun configToolbar(): ToolbarConfig = createToolbarConfig(1) { titleBar ->
        titleBar.tvRight.text = "奖励补贴"
        titleBar.tvRight.setOnClickListener(this)

        // Inflating with titleBar as root but not attaching gives the view parent-typed layout
        // params, which the RelativeLayout cast below relies on before addView places it.
        tvHeaderTitle = layoutInflater.inflate(R.layout.header_title_salary, titleBar, false) as TextView
        titleBar.addView(tvHeaderTitle)

        tvHeaderTitle?.let {
            it.text = title
            (it.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_IN_PARENT)
            it.setOnClickListener(this)
        }
    }


    override fun initView() {
        super.initView()
        setPageName("我的薪资页")
        // The picker is built here because processClick reads the lateinit timePicker as soon as
        // the title is tapped.
        initTimePicker()
        findViewById<View>(R.id.appBarLayout).setBackgroundResource(R.color.white)
    }

    override fun initListener() {
        // subHeader is assigned only in onAdapterCreate, so this needs that call to have run
        // first; otherwise the lateinit access throws.
        subHeader.findViewById<View>(R.id.ivQuestion).setOnClickListener(this)
    }

    private fun initTimePicker() {
        curCal = Calendar.getInstance()
        val start = Calendar.getInstance()
        // Calendar months are zero-based: 0 is January and 11 below is December, so the range ends
        // in December two years past the current year.
        start.set(2015, 0, 23)
        val end = Calendar.getInstance()
        end.set(curCal.get(Calendar.YEAR) + 2, 11, 28)


        // Runs when returnData is called. curCal is synced so that reopening the picker shows the
        // last choice. Both strings are reformatted from the same date before the list is reset
        // and reloaded.
        timePicker = TimePickerView.Builder(this) { date, v ->
            curCal.timeInMillis = date.time
            monthDate = format.format(date)
            title = titleFormat.format(date)
            tvHeaderTitle?.text = title
            initData()
            loadData(false)
        }.setTitleText("")
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDate(curCal)
                .setRangDate(start, end)
                .setDividerColor(Color.parseColor("#00FFFFFF"))
                .setContentSize(22)
                .setBgColor(resources.getColor(R.color.white))
                .setTitleBgColor(resources.getColor(R.color.white))
                .setTextColorCenter(resources.getColor(R.color.title_text_color))
                .setTextColorOut(Color.parseColor("#BBBBBB"))
                .isCenterLabel(false)
                .setBackgroundId(resources.getColor(R.color.condition_selection_shade_bg_color))
                .setDecorView(null)
                .setLayoutRes(R.layout.dialog_custom_time_select) { v ->
                    v.findViewById<View>(R.id.rl).setOnClickListener(null)
                    v.findViewById<View>(R.id.img_cancel).setOnClickListener { timePicker.dismiss() }
                    v.findViewById<TextView>(R.id.textViewConfirm).setOnClickListener {
                        // returnData passes the wheel selection to the builder callback above,
                        // which reloads the month before the dialog closes.
                        timePicker.returnData()
                        timePicker.dismiss()
                    }
                }
                .build()
    }


    /**
     * The request depends only on monthDate; pageNo and pageSize are not sent.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient
                .getSalaryByMonthDate(MySalaryBody(monthDate))
                .map { result ->
                    val list = ArrayList<HolderData>()
                    // Any exception while filling the header or copying records is printed and
                    // swallowed, so the page gets the rows collected so far, possibly none,
                    // instead of an error.
                    try {
                        setSalary(result.data)
                        result.data?.salaryListDto?.recordes?.forEach {
                            list.add(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    list
                }
    }

    override fun createEmptyView(context: Context): View? {
        return CenterEmptyView.createInScroll(context, "暂无课时")
    }

    override fun goneLoadMoreView(): Boolean {
        return false
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        // The holder is keyed by the hash of the name of the data type resolved from
        // LessonDetailHolder's type argument; if resolution returns null, nothing is registered.
        SuperTypeResolver.resolveTypeArgument(LessonDetailHolder::class.java, HolderData::class.java)?.let {
            holderManager.holderClasses.put(it.name.hashCode(), LessonDetailHolder::class.java)
        }
        // The flag chooses the header layout here, and setSalary reads it again to pick view ids,
        // so both readings must agree or findViewById returns null.
        val isFullTime = GlobalValue.getUser().fullTime
        header = layoutInflater.inflate(
                if (isFullTime) R.layout.header_full_time_salary else R.layout.header_part_time_salary,
                null,
                false
        )
        subHeader = layoutInflater.inflate(R.layout.header_lesson_detail, null, false).apply {
            findViewById<TextView>(R.id.tvSubTitle).text = if (isFullTime) "课时明细" else "薪资明细"
        }
        // Header goes at position 0 and the detail subtitle at 1, so the subtitle always sits
        // directly above the rows.
        adapter.addHeaderView(header, 0)
        adapter.addHeaderView(subHeader, 1)
        adapter.setHeaderAndEmpty(true)
    }


    private fun setSalary(data: MySalaryModel?) {
        data ?: return

        // A missing dto is replaced with an empty one so the header is still rewritten, with each
        // null field falling back to "0.00", instead of keeping the previous month's figures.
        if (data.mySalaryDto == null) {
            data.mySalaryDto = MySalaryModel.SalaryDto()
        }

        val dto = data.mySalaryDto ?: return

        // The two layouts use different ids. Full-time shows total, regular hours, test hours and
        // subsidy; part-time shows total, lesson salary and subsidy.
        if (GlobalValue.getUser().fullTime) {
            header.findViewById<TextView>(R.id.tvTotalLessonNum).text = dto.sumSalary ?: "0.00"
            header.findViewById<TextView>(R.id.tvRegularLessonNum).text = dto.regularLessonHours ?: "0.00"
            header.findViewById<TextView>(R.id.tvTestLessonNum).text = dto.testLessonHours ?: "0.00"
            header.findViewById<TextView>(R.id.tvSubsidy).text = dto.extraContent ?: "0.00"
        } else {
            header.findViewById<TextView>(R.id.tvTotalSalary).text = dto.sumSalary ?: "0.00"
            header.findViewById<TextView>(R.id.tvLessonSalary).text = dto.lesCountTotalSalary ?: "0.00"
            header.findViewById<TextView>(R.id.tvPartTimeSubsidy).text = dto.extraContent ?: "0.00"
        }

    }

    override fun processClick(view: View?) {
        when (view?.id) {
            R.id.tvTitle -> {
                // A tap on the title toggles the picker. Before showing it, setDate re-syncs the
                // wheels to curCal so they match the displayed month.
                if (timePicker.isShowing) {
                    timePicker.dismiss()
                } else {
                    timePicker.setDate(curCal)
                    timePicker.show()
                }
            }
            R.id.tv_right -> {
                val flag = TransitionType.CAN_BACK
                // The reward page receives the month currently shown, not today's month.
                flag.setExtras(bundleOf("monthDate" to monthDate))
                launchActivity(RewardSubsidyActivity::class.java, flag)
            }
            R.id.ivQuestion -> SalaryDetailInstructionDialog().show(supportFragmentManager, "")
        }
    }

    fun toComplaintPage(data: SalaryDetailItem) {
        // the position is looked up anew for every complaint
        clickItemIndex = null
        // Linear scan comparing lessonId; the first match stops the loop. With no match,
        // clickItemIndex stays null and the later result is ignored.
        for (index in 0 until getLceDelegate().getAdapter().data.size) {
            val item = getLceDelegate().getAdapter().data[index]
            if (item is SalaryDetailItem) {
                if (item.lessonId == data.lessonId) {
                    clickItemIndex = index
                }
            }
            if (clickItemIndex != null)
                break
        }

        // State "4" opens the complaint page without a complainId extra; every other state also
        // passes the existing complainId.
        if (data.complainState == "4") {
            val flag = TransitionType.FOR_RESULT.setRequestCode(200)
            flag.setExtras(bundleOf("salaryDetail" to Gson().toJson(data)))
            launchActivity(ComplaintActivity::class.java, flag)

        } else {
            val flag = TransitionType.FOR_RESULT.setRequestCode(200)
            flag.setExtras(bundleOf(
                    "complainId" to data.complainId,
                    "salaryDetail" to Gson().toJson(data)
            ))
            launchActivity(ComplaintActivity::class.java, flag)

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 200 is handled; clickItemIndex is then cleared. On
        // cancel it stays set until the next toComplaintPage resets it.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (clickItemIndex != null && data != null) {
                // backType 1 with a nonzero complainId stores the new id and sets state "0" on the
                // row. backType 2 sets state "3". Any other value leaves the row unchanged.
                val backType=  data.getIntExtra("backType", 0)
                if (backType == 1) {
                    val complaintId = data.getIntExtra("complainId", 0)
                    if (complaintId != 0) {
                        (getLceDelegate().getAdapter().getItem(clickItemIndex!!) as? SalaryDetailItem)?.apply {
                            this.complainId = complaintId
                            this.complainState = "0"
                        }?.also { item ->
                            getLceDelegate().getAdapter().data[clickItemIndex!!] = item
                            // The item is mutated in place, and writing it back at the same index
                            // followed by a refresh redraws only that row.
                            getLceDelegate().getAdapter().refreshNotifyItemChanged(clickItemIndex!!)
                        }
                    }
                } else if (backType == 2) {
                    (getLceDelegate().getAdapter().getItem(clickItemIndex!!) as? SalaryDetailItem)?.apply {
                        this.complainState = "3"
                    }
                    getLceDelegate().getAdapter().refreshNotifyItemChanged(clickItemIndex!!)
                }
            }
            clickItemIndex = null
        }
    }
}
