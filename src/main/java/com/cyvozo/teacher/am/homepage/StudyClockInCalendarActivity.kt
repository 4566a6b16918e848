/*
 * Shows a practice check-in task as a calendar limited to the task's dates. For the selected day
 * it shows that day's record in a list, or an empty view chosen by the progress state and the
 * record's check-in state. initData reads taskId, startDate and endDate (set in initView) and
 * progressState (set in configToolbar), so it needs both to have run first. initData picks the
 * first day and month and asks the presenter for that month's detail. The getTaskDetail callback
 * fills dateRecordMap and recordMap, sets the calendar marks and rebuilds the list unless a month
 * swipe is pending. Day taps rebuild the list from recordMap, and like and comment callbacks
 * update the row stored in currentPosition.
 */
package com.cyvozo.teacher.am.homepage

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aries.ui.view.radius.RadiusTextView
import com.haibin.calendarview.CalendarView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.homepage.model.RecordsBean
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailBean
import com.cyvozo.teacher.am.homepage.model.getDateMap
import com.cyvozo.teacher.am.homepage.model.getFrequency
import com.cyvozo.teacher.am.homepage.model.initSchemes
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity
import com.cyvozo.teacher.common.util.DisplayUtil
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.ShareHelper
import com.cyvozo.teacher.am.webview.StudyCheckInQuestionDetailActivity
import com.cyvozo.teacher.am.widget.CustomEditText
import com.cyvozo.teacher.am.widget.MyBottomSheetDialog
import com.cyvozo.teacher.am.widget.StudyCheckInEmptyView
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils

import kotlinx.android.synthetic.main.activity_study_clock_in_calendar.*

import java.text.MessageFormat
import java.util.Calendar

/**
 * 练习打卡日历
 */

class StudyClockInCalendarActivity : BaseActivity<StudyClockInCalendarView, StudyClockInCalendarPresenter>(), StudyClockInCalendarView {

    /**
     * Set in initView from the "taskId" extra with default 0, so it is non-null afterwards; the
     * taskId?.let checks only skip work before initView has run.
     */
    private var taskId: Int? = null//任务id

    /**
     * 进度 0 未开始,1 进行中 2 已结束
     */
    private var progressState: Int? = null
    /**
     * In progress state 0 this string becomes selectedDay as it is, so it must match the
     * yyyy-MM-dd keys of recordMap for the start day's record to be found.
     */
    private var startDate: String? = null//开始日期
    /**
     * In progress state 2 this string becomes selectedDay as it is, with the same key-format
     * requirement as startDate.
     */
    private var endDate: String? = null//结束日期
    /**
     * With currentMonth, this holds the month the calendar last showed. The month-change listener
     * compares against both so a repeated report of the same month is ignored.
     */
    private var currentYear = 2021
    /**
     * 1-based (Calendar.MONTH + 1), matching the month values the calendar library passes to
     * onMonthChange.
     */
    private var currentMonth = 0
    /**
     * Zero-padded key such as "2021-03-05", looked up in recordMap; empty until a progress state
     * or a tap sets it.
     */
    private var selectedDay = ""//yyyy-MM-dd
    /**
     * Seeded from getDateMap over the whole task range, then each response overwrites entries with
     * the same key. It is never cleared, so marks from months fetched earlier stay when
     * initSchemes rebuilds the calendar marks.
     */
    private var dateRecordMap = HashMap<String, RecordsBean>()
    private var dataSize = 0
    /**
     * 服务器返回的打卡记录
     */
    private val recordMap = HashMap<String, RecordsBean>()

    /**
     * Built once in initView and reconfigured in place by showEmptyView on every refresh.
     */
    private lateinit var emptyView: StudyCheckInEmptyView
    private lateinit var mAdapter: BaseAdapter
    /**
     * True between a month swipe and the next tapped day; while true, getTaskDetail updates marks
     * and recordMap but leaves the list alone.
     */
    private var isSwitchMonth =false
    /**
     * Read by the task-content click to open that day's questions. A tap on a day without a record
     * does not reset it.
     */
    private var selectedRecordBean: RecordsBean? = null//当前选中日期的记录
    /**
     * With monthEndDate, the range of the latest request, reused by the error view's retry.
     */
    private var monthStartDate: String? = null//当前月的开始日期
    private var monthEndDate: String? = null//当前月的结束日期
    /**
     * Set by a row child click before a like or comment request, then used by the success
     * callbacks to find the same row. Every use checks it against the adapter size.
     */
    private var currentPosition = 0//当前评论或点赞的位置


    companion object {
        /**
         * Passed as the page tag to every EventReporter.track call in this screen.
         */
        const val pageTag = "ZMTPunchCardCalendarVC"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_clock_in_calendar
    }

    /**
     * Clicks are wired as listeners in initListener and the toolbar, so nothing is handled here.
     */
    override fun processClick(v: View?) {

    }

    override fun initData() {

        setPageName("打卡日历")
        // Starts at the current time. In progress state 1 it stays on today; states 0 and 2 move
        // it to the start or end date. With any other state nothing is scrolled and selectedDay
        // stays empty.
        val calendar = Calendar.getInstance()
        when (progressState) {
            0 -> {
                calendar.time = DateUtils.parseDate(startDate)
                selectedDay = startDate.stringOrEmpty()
                // scrollToCalendar takes a 1-based month, hence the + 1 on Calendar.MONTH.
                calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            }
            1 -> {
                calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                // Zero-pads month and day to match the record keys, e.g. 5 March 2021 becomes
                // "2021-03-05".
                selectedDay = "${calendar.get(Calendar.YEAR)}-${if (calendar.get(Calendar.MONTH) + 1 < 10) "0" + (calendar.get(Calendar.MONTH) + 1).toString() else (calendar.get(Calendar.MONTH) + 1).toString()}-${if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0" + calendar.get(Calendar.DAY_OF_MONTH).toString() else calendar.get(Calendar.DAY_OF_MONTH).toString()}"
            }
            2 -> {
                calendar.time = DateUtils.parseDate(endDate)
                selectedDay = endDate.stringOrEmpty()
                calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            }
        }


        val sDate = Calendar.getInstance()
        sDate.time = DateUtils.parseDate(startDate)
        val eDate = Calendar.getInstance()
        eDate.time = DateUtils.parseDate(endDate)
        // The range ends on the last day of the end date's month, from getActualMaximum, e.g. 30
        // for an April end date and 29 for February of a leap year.
        val lastDay = eDate.getActualMaximum(Calendar.DATE)
        // The range starts on day 1 of the start date's month, so days before the start date in
        // that month can still be shown. The intercept listener in initListener keeps them from
        // being selected.
        calendarView.setRange(sDate.get(Calendar.YEAR), sDate.get(Calendar.MONTH) + 1, 1, eDate.get(Calendar.YEAR), eDate.get(Calendar.MONTH) + 1, lastDay)
        // Taken from the calendar after the scroll above, i.e. the month now shown, so
        // onMonthChange ignores that month.
        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH) + 1
        tv_month.text = "$currentMonth" + "月"
        // The first request covers the shown month, as start and end strings in the yyyy-MM-dd
        // pattern passed in.
        monthStartDate = DateUtils.formatMonthStart(currentYear, currentMonth, "yyyy-MM-dd")
        monthEndDate = DateUtils.formatMonthEnd(currentYear, currentMonth, "yyyy-MM-dd")
        // If either bound is null or empty, no request is sent, and nothing else in this method
        // loads the first month.
        if (!monthStartDate.isNullOrEmpty() && !monthEndDate.isNullOrEmpty()) {
            taskId?.let {
                val startDate = monthStartDate!!
                val endDate = monthEndDate!!
                presenter.getTaskDetail(startDate, endDate, it)
            }

        }


        calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {

                // The same month reported again is ignored, so no duplicate request is sent.
                // initView and initData seed currentYear and currentMonth with the displayed
                // month, so the first month does not trigger a fetch here.
                if (currentYear == year && currentMonth == month) {
                    return
                }
                currentYear = year
                currentMonth = month
                // A tapped day sets this back to false. Until then, later responses only refresh
                // marks and recordMap, and the list is rebuilt in onCalendarSelect.
                isSwitchMonth =true
                // The month label follows swipes; tapping a day sets it again in onCalendarSelect.
                tv_month.text = "$month" + "月"
                val startDate = DateUtils.formatMonthStart(year, month, "yyyy-MM-dd")
                val endDate = DateUtils.formatMonthEnd(year, month, "yyyy-MM-dd")
                // Stored before the request so a retry from the error view asks for the swiped
                // month.
                monthStartDate = startDate
                monthEndDate = endDate
                if (!startDate.isNullOrEmpty() && !endDate.isNullOrEmpty()) {
                    taskId?.let {
                        presenter.getTaskDetail(startDate, endDate, it)
                    }
                }
            }

        })
    }


    override fun initListener() {
        //错误点击重新加载
        errorView.setOnClickListener {
            // Retries with the last range stored in monthStartDate and monthEndDate. These are set
            // in initData, onCalendarSelect and on a month swipe.
            if (!monthStartDate.isNullOrEmpty() && !monthEndDate.isNullOrEmpty()) {
                taskId?.let {
                    presenter.getTaskDetail(monthStartDate!!, monthEndDate!!, it)
                }
            }
        }
        /*评论点击事件*/
        imageViewSubmit.setOnClickListener {
            val editTextComment = findViewById<CustomEditText>(R.id.editTextComment)
            // Sent unchanged. The watcher below enables the submit button only for lengths 1 to
            // 300, so a disabled button gets no clicks.
            val inputContent: String = editTextComment.getText().toString() //评论内容

            // currentPosition defaults to 0, so before any row was tapped the comment goes to the
            // first row, if the list has one.
            if (currentPosition >= 0 && currentPosition < mAdapter.data.size) {
                val item = mAdapter.getItem(currentPosition) ?: return@setOnClickListener
                item as RecordsBean

                // No request is sent when the record has no recordId.
                item.recordId?.let { details_id ->
                    presenter.studyCheckInComment(details_id, inputContent)
                }
            }

        }
        /*输入框监听*/
        editTextComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (editTextComment == null) {
                    return
                }
                val inputLength = editTextComment.length()
                // Outside 1..300 the button is greyed and disabled. For example, 0 characters
                // hides the counter, while 305 characters shows "305/300" with the count in red.
                if (1 > inputLength || 300 < inputLength) {
                    imageViewSubmit.setEnabled(false)
                    imageViewSubmit.setImageResource(R.mipmap.comment_submit_gray)
                    val commentContent: String
                    if (editTextComment.length() > 300) {
                        // The "#" pattern prints the limit as plain 300 with no grouping.
                        textViewEditNum.setText(MessageFormat.format("{0}/{1,number,#}", editTextComment.length(), 300))
                        // The span runs from the start up to the slash, so only the current count
                        // is coloured.
                        val index = textViewEditNum.getText().toString().indexOf("/")
                        commentContent = textViewEditNum.getText().toString()
                        val commentStyleContent = SpannableString(commentContent)
                        val color = resources.getColor(R.color.color_F32735)
                        commentStyleContent.setSpan(ForegroundColorSpan(color), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        textViewEditNum.setText(commentStyleContent)
                        textViewEditNum.setVisibility(View.VISIBLE)
                    } else {
                        textViewEditNum.setVisibility(View.GONE)
                    }
                } else {
                    // Within the limit: submit enabled and a counter such as "12/300".
                    imageViewSubmit.setEnabled(true)
                    imageViewSubmit.setImageResource(R.mipmap.comment_submit)

                    textViewEditNum.setVisibility(View.VISIBLE)
                    textViewEditNum.setText("${editTextComment.length()}/300")
                }
            }
        })
        /*答题事件*/
        tv_task_record_content.setOnClickListener {
            EventReporter.track("clockin_taskdedail_onedaytopic", "", pageTag)
            selectedRecordBean?.apply {
                // Nothing opens when no day record is selected or it has no question ids.
                if (questionIds.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                val bundle = Bundle()
                // Comma-separated ids are joined with underscores for the URL, e.g. "11,12"
                // becomes "11_12"; a single id is passed as it is.
                if (questionIds.contains(",")) {
                    bundle.putString("url", WebPageUrlService.getStudyCheckInUrl(true, 0, questionIds.replace(",", "_")))
                } else {
                    bundle.putString("url", WebPageUrlService.getStudyCheckInUrl(true, 0, questionIds))
                }

                launchActivity(QuestionListWebViewActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
            }
        }
/*分享*/
        emptyView.textViewAction.setOnClickListener {
            taskId?.let {
                ShareHelper.share(
                    this@StudyClockInCalendarActivity,
                    WebPageUrlService.CreateClockInSuccessShare(it),
                    "今日还没打卡哦，点击立即去打卡吧",
                    "每日打卡小练习，培养学习好习惯～",
                    shareMedias = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE),
                    onShare = {
                        EventReporter.track("clockin_taskdedail_remind", "", pageTag)
                    }
                )
            }
        }


        /**
         * 设置日期拦截事件，当方法 return true 时拦截：
         * 不在任务开始日期与结束日期之间的日期不可选
         */
        calendarView.setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
            override fun onCalendarIntercept(day: com.haibin.calendarview.Calendar?): Boolean {
                // Returning true blocks the day. The day is turned into a zero-padded yyyy-MM-dd
                // string like selectedDay and checked against the task's start and end dates, so
                // days outside that span cannot be selected.
                return !DateUtils.isInRange(
                    DateUtils.parseDate(
                        "${day?.year}-${if (day?.month.intOrDefault() < 10) "0" + day?.month else day?.month}-${if (day?.day.intOrDefault() < 10) "0" + day?.day.toString() else day?.day}"
                    ),
                    DateUtils.parseDate(startDate),
                    DateUtils.parseDate(endDate)
                )
            }

            override fun onCalendarInterceptClick(day: com.haibin.calendarview.Calendar?, isClick: Boolean) {

            }


        })
        calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                // Selections the calendar reports with isClick false are ignored, so only taps
                // rebuild the list.
                if (!isClick) {
                    return
                }
                // Clears the swipe flag so the next response, including the fetch below, rebuilds
                // the list for this day.
                isSwitchMonth = false
                selectedDay =
                    "${calendar?.year}-${if (calendar?.month.intOrDefault() < 10) "0" + calendar?.month else calendar?.month}-${if (calendar?.day.intOrDefault() < 10) "0" + calendar?.day.toString() else calendar?.day}"
                var mYear = calendar?.year.intOrDefault();
                var mMonth = calendar?.month.intOrDefault();
                tv_month.text = "$mMonth" + "月"
                // The tapped day's month becomes the range for the fetch below and for retries.
                val startCalendar = DateUtils.formatMonthStart(mYear, mMonth, "yyyy-MM-dd")
                val endCalendar = DateUtils.formatMonthEnd(mYear, mMonth, "yyyy-MM-dd")
                monthStartDate = startCalendar
                monthEndDate = endCalendar
                // An empty recordMap means the latest response had no records, so the tapped month
                // is fetched and getTaskDetail builds the list. Otherwise the list is built here
                // from the cached response without a request.
                if (recordMap.isEmpty()) {
                    if (startCalendar != null && endCalendar != null) {
                        taskId?.let {
                            val startDate = startCalendar!!
                            val endDate = endCalendar!!
                            presenter.getTaskDetail(startDate, endDate, it)
                        }
                    }
                } else {

                    val items = mutableListOf<HolderData>()
                    if (recordMap.containsKey(selectedDay)) {
                        selectedRecordBean = recordMap[selectedDay]
                        recordMap[selectedDay]?.apply {
                            items.add(this)
                            // showEmptyView runs before setNewData and, unless it returns early,
                            // ends with setNewData(null). So the row shows only when the code
                            // below sets items again, i.e. for progress 1 or 2 with checkInState 1
                            // or 2. Other cases keep the cleared list and the empty view.
                            setTaskContent(this, true)
                            showEmptyView(this)
                            if (progressState == 1 || progressState == 2) {
                                if (checkInState == 1) {
                                    //待打卡
                                    mAdapter.setNewData(items)
                                } else if (checkInState == 2) {
                                    //已打卡
                                    mAdapter.setNewData(items)
                                }
                            }
                        }
                    } else {
                        // With no record for the day, the list is emptied and the empty view
                        // depends only on progressState, because item is null.
                        setTaskContent(null, false)
                        mAdapter.setNewData(items)
                        showEmptyView(null)
                    }
                }
                if (llPublishComment.visibility == View.VISIBLE) {
                    llPublishComment.setGone(false)
                }
                EventReporter.track("clockin_taskdedail_date", "", pageTag)
            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

            }
        })
        // The position is stored first so the like and comment success callbacks, which arrive
        // later, act on this row.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            if (position >= 0 && position < adapter.data.size) {
                currentPosition = position
                val item = adapter.getItem(position) ?: return@setOnItemChildClickListener
                item as RecordsBean
                when (view.id) {
                    R.id.img_comment -> {//评论
                        // checkInState 1 opens the comment box and keyboard, and 2 shows a toast.
                        // Comment success sets the row to 2, so a second comment on the same row
                        // gets the toast.
                        if (item.checkInState == 1) {
                            if (llPublishComment.visibility != View.VISIBLE) {
                                //打开评论框
                                llPublishComment.setVisible(true)
                                editTextComment.setFocusable(true)
                                editTextComment.setFocusableInTouchMode(true)
                                editTextComment.requestFocus()
                                InputUtils.showKeyboard(editTextComment, this)
                            }
                        } else if (item.checkInState == 2) {
                            showToast("您不能再次评论")
                        }
                    }
                    R.id.img_like -> {//点赞

                        // Only sent when liked is not 1. checkInLikeSuccess then flips the flag,
                        // so a successful like takes it to 1.
                        if (!(item.liked == 1)) {
                            item.recordId?.let { record_id ->

                                presenter.studyCheckInLike(record_id)
                            }


                        }
                    }
                    R.id.tv_question_detail -> {//回看答案
                        EventReporter.track("clockin_taskdedail_answer", "", pageTag)
                        val bundle = Bundle()
                        // Query parameters are appended with "&", so answerQuestionDetailUrl is
                        // expected to already carry a query string.
                        bundle.putString("url", item.answerQuestionDetailUrl + "&device=android&deviceVersion=android" + DisplayUtil.getSystemVersion())
                        launchActivity(StudyCheckInQuestionDetailActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
                    }
                }
            }
        }
    }

    override fun initView() {
        setGestureEnabled(false)

        val layoutManager = LinearLayoutManager(this)
        mAdapter = BaseAdapter(this)

        // 按 TaskHolder 对应的数据类型注册 Holder
        val dataClass = SuperTypeResolver.resolveTypeArgument(TaskHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            mAdapter.holderManager.holderClasses.put(dataClass.name.hashCode(), TaskHolder::class.java)
        }


        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        this.emptyView = StudyCheckInEmptyView(this)
        emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_started_task)
        emptyView.setEmptyViewDesc("${DateUtils.convertDateToChineseMonthDay(intent.getStringExtra("startDate"))}开始打卡")

        mAdapter.setEmptyView(emptyView)
        // Seeded from the calendar's current date so onMonthChange ignores that month; initData
        // later overwrites both with the month it scrolls to.
        currentYear = calendarView.curYear
        currentMonth = calendarView.curMonth
        tv_month.text = "${calendarView.curMonth}" + "月"

        // Extras are read here, after the empty view text above already used "startDate" straight
        // from the intent.
        taskId = intent.getIntExtra("taskId", 0)
        startDate = intent.getStringExtra("startDate")
        endDate = intent.getStringExtra("endDate")
        // Every day of the task range gets an entry up front; fetched records replace entries with
        // matching keys.
        dateRecordMap = getDateMap(startDate, endDate)
        dataSize = dateRecordMap.size


    }

    override fun configToolbar(): ToolbarConfig {
        // Read here because the toolbar's action text depends on it; initData and showEmptyView
        // also branch on it. A missing extra gives 0.
        progressState = intent.getIntExtra("progressState", 0)
        return createToolbarConfig(1) {
            //标题部分
            it.title.apply {
                this.text = "打卡日历"
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                this.setTextColor(0xff333333.toInt())
                this.typeface = Typeface.DEFAULT_BOLD
            }
            it.divide.setGone(false)
            //右侧操作
            it.tvRight.apply {
                this.text = "操作"
                // The action menu is hidden only for an ended task (state 2).
                setVisible(progressState == null || progressState != 2)
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                this.setTextColor(0xff333333.toInt())

                // Each tap builds a new bottom sheet. Finishing the task dismisses it and calls
                // cancelTask, whose success leads to cancelTaskSuccess.
                delayClick {

                    val dialog = MyBottomSheetDialog(this@StudyClockInCalendarActivity)

                    val root_view: View = View.inflate(this@StudyClockInCalendarActivity, R.layout.layout_study_check_in_operation_task, null)

                    val finish_task = root_view.findViewById<RadiusTextView>(R.id.tv_finish_task)
                    val cancel = root_view.findViewById<RadiusTextView>(R.id.tv_cancelBtn)
                    //结束任务的点击事件
                    finish_task.setOnClickListener {
                        dialog.dismiss()
                        taskId?.let {
                            presenter.cancelTask(it)
                        }
                    }
                    cancel.setOnClickListener { dialog.dismiss() }
                    dialog.setContentView(root_view)
                    dialog.show()
                }

            }
        }
    }

    override fun createPresenter(): StudyClockInCalendarPresenter {
        return StudyClockInCalendarPresenter()
    }

    override fun getTaskDetail(bean: StudyCheckInTaskDetailBean) {
        // Shows the content again and reverses showError after a successful response.
        scrollView.setVisible(true)
        errorView.setGone(false)
        bean.records?.forEach {
            dateRecordMap[it.key] = it.value
        }
        // Example: state 1 with finishDay 3 and totalDay 10 gives "进行中 3/10". Other values leave
        // the previous text.
        when (bean.progressState) {
            0 -> tv_task_state.text = "未开始"
            1 -> tv_task_state.text = "进行中" + " ${bean.finishDay}/${bean.totalDay}"
            2 -> tv_task_state.text = "已结束"

        }
        // A frequency list with all 7 entries reads as every day; any other list is rendered by
        // getFrequency.
        tv_frequency.text = "${DateUtils.convertDateToChineseMonthDay(bean.startDate)}-${DateUtils.convertDateToChineseMonthDay(bean.endDate)}" + " · ${if (bean.frequencyList?.size == 7) "每天" else getFrequency(bean.frequencyList)}"
        calendarView.setSchemeDate(initSchemes(dateRecordMap))

        // Unlike dateRecordMap, recordMap is replaced on each response, so it holds only the
        // latest fetched range.
        recordMap.clear()
        if (!bean.records.isNullOrEmpty()) {
            bean.records?.forEach {
                recordMap[it.key] = it.value
            }
        }
        // 切换月..不用设置
        if(isSwitchMonth) return
        val items = mutableListOf<HolderData>()

        if (recordMap.containsKey(selectedDay)) {
            selectedRecordBean = recordMap[selectedDay]
            recordMap[selectedDay]?.apply {
                items.add(this)
                setTaskContent(this, true)
                showEmptyView(this)


                // Same ordering as in onCalendarSelect: showEmptyView has already cleared the
                // list, so only checkInState 1 or 2 in progress 1 or 2 puts the record back.
                if (progressState == 1 || progressState == 2) {

                    if (checkInState == 1) {
                        //待打卡
                        mAdapter.setNewData(items)
                    } else if (checkInState == 2) {
                        //已打卡
                        mAdapter.setNewData(items)
                    }
                }
            }
        } else {
            setTaskContent(null, false)
            mAdapter.setNewData(items)
            //无数据
            showEmptyView(null)
        }

    }

    override fun checkInLikeSuccess() {
        EventReporter.track("clockin_taskdedail_like", "", pageTag)

        // Stores the "tip_two" flag, as the comment callback does too.
        SpHelper.putBoolean(this, "tip_two", true)

        if (currentPosition >= 0 && currentPosition < mAdapter.data.size) {
            val item = mAdapter.getItem(currentPosition) ?: return
            item as RecordsBean
            // Flips the stored row's flag and redraws only that row, without reloading from the
            // server.
            if (item.liked == 1) {
                item.liked = 0
            } else {
                item.liked = 1
            }
            mAdapter.notifyItemChanged(currentPosition)
        }
    }

    override fun studyCheckInCommentSuccess() {

        EventReporter.track("clockin_taskdedail_comment", "", pageTag)
        SpHelper.putBoolean(this, "tip_two", true)
        // An open comment box is passed to setGone(false) after a successful comment.
        if (llPublishComment.visibility == View.VISIBLE) {
            llPublishComment.setGone(false)
        }

        if (currentPosition >= 0 && currentPosition < mAdapter.data.size) {
            val item = mAdapter.getItem(currentPosition) ?: return
            item as RecordsBean
            // Setting state 2 makes a later comment tap on this row show the toast. The comment
            // text is copied from the input as it is now, and the input is not cleared here.
            item.checkInState = 2
            item.commentContent = editTextComment.text.toString()
            mAdapter.notifyItemChanged(currentPosition)
        }

    }

    override fun cancelTaskSuccess() {
        // Reports RESULT_OK to the caller before leaving the screen.
        setResult(Activity.RESULT_OK)
        back2Pre()
    }

    fun setTaskContent(item: RecordsBean?, isShow: Boolean) {
        // Counts objective plus subjective questions, e.g. 3 + 2 gives "5道题"; a null item uses the
        // intOrDefault fallbacks for both.
        tv_task_record_content.text = "${item?.objectiveNum.intOrDefault() + item?.subjectiveNum.intOrDefault()}道题"
        rl_task_content.setGone(isShow)

    }

    override fun showError() {
        // getTaskDetail reverses this on the next successful response.
        errorView.setVisible(true)
    }

    fun showEmptyView(item: RecordsBean?) {
        // Only reconfigures the single emptyView. Except for the early returns, it always ends by
        // clearing the list, so callers that want the record shown call setNewData after it.
        when (progressState) {
            0 -> {
                emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_started_task)
                emptyView.setEmptyViewDesc("${DateUtils.convertDateToChineseMonthDay(startDate)}开始打卡")
                emptyView.textViewAction.setVisible(false)
            }
            1 -> {
                // No record or no check-in state: shows the no-task view and returns without
                // clearing the list.
                if (item?.checkInState == null) {
                    emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_clock_task)
                    emptyView.setEmptyViewDesc("没有打卡任务")
                    emptyView.textViewAction.setVisible(false)
                    mAdapter.setEmptyView(emptyView)
                    return
                }
                when (item?.checkInState) {
                    -1 -> {
                        emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_started_task)
                        emptyView.setEmptyViewDesc("任务未开始")
                        emptyView.textViewAction.setVisible(false)

                    }
                    // The only case that shows the reminder share button, whose click is wired in
                    // initListener.
                    0 -> {
                        emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_clock)
                        emptyView.setEmptyViewDesc("学生还未打卡")
                        emptyView.textViewAction.setVisible(true)
                        emptyView.textViewAction.text = "提醒学生打卡"

                    }
                    3 -> {
                        emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_clock_yuqi)
                        emptyView.setEmptyViewDesc("逾期未打卡")
                        emptyView.textViewAction.setVisible(false)
                    }
                }
            }
            // For an ended task only checkInState 3 changes the view; other values keep the icon
            // and text from the previous call.
            2 -> {
                if (item?.checkInState == null) {
                    emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_clock_task)
                    emptyView.setEmptyViewDesc("没有打卡任务")
                    emptyView.textViewAction.setVisible(false)
                    mAdapter.setEmptyView(emptyView)
                    return
                }
                when (item?.checkInState) {
                    3 -> {
                        emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_clock_yuqi)
                        emptyView.setEmptyViewDesc("逾期未打卡")
                        emptyView.textViewAction.setVisible(false)
                    }
                }
            }
        }
        mAdapter.setEmptyView(emptyView)
        mAdapter.setNewData(null)
    }
}
