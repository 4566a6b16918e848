/*
 * Shows one study check-in task: its header details, a week-strip calendar limited to the task's
 * date range, and the check-in record for the selected day, where the user can like, comment on or
 * open the record. The intent extras are read first: progressState in configToolbar, then taskId
 * and the two date bounds in initView. initData then picks a starting day and asks the presenter
 * for the current week. Each presenter reply goes to getTaskDetail, which rebuilds recordMap keyed
 * by "yyyy-MM-dd" and shows the selected day's record. Later date clicks read from that map, and
 * week swipes only refresh it. Like, comment and cancel results come back through the view
 * callbacks, which patch the adapter item at currentPosition or close the page.
 */
package com.cyvozo.teacher.am.homepage

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.haibin.calendarview.CalendarView
import com.umeng.socialize.bean.SHARE_MEDIA
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.goneView
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.homepage.model.FinishTaskEvent
import com.cyvozo.teacher.am.homepage.model.RecordsBean
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailBean
import com.cyvozo.teacher.am.homepage.model.getFormatDate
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
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * Acts as both the activity and the presenter's view. Every presenter request is keyed by taskId
 * plus a week range, and replies land in getTaskDetail, showError, checkInLikeSuccess,
 * studyCheckInCommentSuccess or cancelTaskSuccess.
 */
class StudyClockInTaskDetailActivity : BaseActivity<StudyClockInTaskDetailView, StudyClockInTaskDetailPresenter>(),
    StudyClockInTaskDetailView {


    override fun getLayoutId(): Int {
        return R.layout.activity_study_clock_in_task_detail
    }

    /**
     * Comes from the intent in initView with a default of 0, so it is never null after that point,
     * and the taskId?.let guards below always run.
     */
    private var taskId: Int? = null
    /**
     * Task bounds from the intent. They are parsed with DateUtils for the calendar range and the
     * click intercept, and used as raw strings for selectedDay, so they must use the same
     * "yyyy-MM-dd" form as the recordMap keys.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * First and last day of the week strip last loaded or selected, as zero-padded date strings;
     * the error view's retry asks for this range again.
     */
    private var start: String? = null
    private var end: String? = null
    /**
     * Key into recordMap for the day whose record is shown. It is built with zero padding so that
     * a day such as month 3, day 5 matches the key "…-03-05".
     */
    private var selectedDay: String = ""
    /**
     * Record for selectedDay. The task-record-content click reads its questionIds to open that
     * day's questions.
     */
    private var selectedRecordBean: RecordsBean? = null
    /**
     * Cache of the last fetched week, rebuilt from scratch on every getTaskDetail reply. Day
     * clicks are answered from here without a new request unless it is empty.
     */
    private val recordMap: HashMap<String, RecordsBean> = HashMap()
    private var isExpand: Boolean = false
    /**
     * When true, the next getTaskDetail reply only refreshes the calendar marks and recordMap and
     * leaves the shown record alone. Week swipes set it; retries and fetches started by a date
     * click clear it.
     */
    private var isSwitchWeek = false
    private lateinit var emptyView: StudyCheckInEmptyView
    private lateinit var mAdapter: BaseAdapter
    /**
     * Adapter position of the last item child click. The submit button and the like and comment
     * callbacks all act on the item at this index, so it must be set before any of them run.
     */
    private var currentPosition = 0
    /**
     * Set in configToolbar and read by initData, the toolbar and showEmptyView; it stays null
     * until configToolbar runs.
     */
    private var progressState:Int?=null

    //打卡进度：0 未开始，1 进行中，2 已结束

    override fun configToolbar(): ToolbarConfig {
        // Missing extra defaults to 0, the not-started state.
        progressState = intent.getIntExtra("progressState",0)
        return createToolbarConfig(1) {
            it.title.apply {
                this.text = "打卡任务详情"
                this.textSize = 18f
                this.setTextColor(0xFF333333.toInt())
                this.typeface = Typeface.DEFAULT_BOLD
            }
            goneView(it.divide, false)
            it.tvRight.apply {
                this.text = "操作"
                // The operation menu is hidden once the task has ended, state 2.
                this.setVisible(progressState != 2)
                this.textSize = 18f
                this.setTextColor(0xFF333333.toInt())
                this.delayClick {
                    val bottomSheetDialog = MyBottomSheetDialog(this@StudyClockInTaskDetailActivity)
                    val inflate: View = View.inflate(
                        this@StudyClockInTaskDetailActivity,
                        R.layout.layout_study_check_in_operation_task,
                        null
                    )
                    val tvFinishTask = inflate.findViewById<RadiusTextView>(R.id.tv_finish_task)
                    val tvCancel = inflate.findViewById<RadiusTextView>(R.id.tv_cancel)
                    // Confirming asks the presenter to cancel the task. On success,
                    // cancelTaskSuccess posts FinishTaskEvent and leaves the page.
                    tvFinishTask.setOnClickListener {
                         taskId?.let {
                             // The sheet is closed here. cancelTaskSuccess closes the whole
                             // page.
                             bottomSheetDialog.dismiss()
                             presenter.cancelTask(it)
                         }
                    }
                    tvCancel.setOnClickListener { bottomSheetDialog.dismiss() }
                    bottomSheetDialog.setContentView(inflate)
                    bottomSheetDialog.show()
                }
            }
        }
    }

    /**
     * Depends on configToolbar having set progressState and on initView having read taskId,
     * startDate and endDate. With those unset, no branch of the when matches and the date parsing
     * gets null.
     */
    override fun initData() {
        setPageName("")
        val calendar = Calendar.getInstance()
        // Chooses the first selected day from the task state. State 0 uses startDate, state 1 uses
        // today and state 2 uses endDate. The calendar then scrolls there, adding 1 because
        // Calendar.MONTH counts from zero.
        when (progressState) {
            0 -> {
                calendar.time = DateUtils.parseDate(startDate)
                selectedDay = startDate.stringOrEmpty()
                findViewById<CalendarView>(R.id.calendarView)
                    .scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            }
            1 -> {
                findViewById<CalendarView>(R.id.calendarView)
                    .scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                // Formats today by hand in the same padded form as the recordMap keys. Month index
                // 2 becomes 3, then "03", and day 5 becomes "05".
                selectedDay = calendar.get(Calendar.YEAR).toString() + "-" + (if (calendar.get(Calendar.MONTH) + 1 < 10) "0${calendar.get(Calendar.MONTH) + 1}" else "${calendar.get(Calendar.MONTH) + 1}") + "-" + (if (calendar.get(Calendar.DAY_OF_MONTH) < 10) "0${calendar.get(Calendar.DAY_OF_MONTH)}" else "${calendar.get(Calendar.DAY_OF_MONTH)}")
            }
            2 -> {
                calendar.time = DateUtils.parseDate(endDate)
                selectedDay = endDate.stringOrEmpty()
                findViewById<CalendarView>(R.id.calendarView)
                    .scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            }
        }

        //设置日历的可选时间范围
        val startCalendar = Calendar.getInstance()
        // The visible range runs from the first day of startDate's month to the last day of
        // endDate's month. Days outside the task inside those months are blocked later by the
        // intercept listener.
        startCalendar.time = DateUtils.parseDate(startDate)
        val endCalendar = Calendar.getInstance()
        endCalendar.time = DateUtils.parseDate(endDate)
        // getActualMaximum gives the real month length for that year, for example 29 for a
        // leap-year February and 30 for April.
        val endDay = if (endCalendar.get(Calendar.MONTH) + 1 == 2) {
            endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        } else {
            endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        findViewById<CalendarView>(R.id.calendarView)
            .setRange(
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH) + 1,
                1,
                endCalendar.get(Calendar.YEAR),
                endCalendar.get(Calendar.MONTH) + 1,
                endDay
            )

        // Task description, content and reminder rows start collapsed, matching isExpand = false
        // and the down arrow.
        goneView(findViewById<TextView>(R.id.tv_task_desc), false)
        goneView(findViewById<TextView>(R.id.tv_task_content), false)
        goneView(findViewById<TextView>(R.id.tv_task_remind_time), false)
        findViewById<TextView>(R.id.tv_task_expand).text = "展开"
        findViewById<ImageView>(R.id.image_task_expand).setImageResource(if (isExpand) R.mipmap.icon_task_up else R.mipmap.icon_task_down)
        val calendarView = findViewById<CalendarView>(R.id.calendarView)
        // Takes the first and last days of the week now on screen after scrollToCalendar and pads
        // month and day to two digits. Month 7, day 3 gives "-07-03".
        val endWeek: com.haibin.calendarview.Calendar = calendarView.currentWeekCalendars[0]
        val beginWeek: com.haibin.calendarview.Calendar = calendarView.currentWeekCalendars[calendarView.currentWeekCalendars.size - 1]
        val formatBeginWeek = if (endWeek.month < 10) "0${endWeek.month}" else "${endWeek.month}"
        val formatLastWeek = if (beginWeek.month < 10) "0${beginWeek.month}" else "${beginWeek.month}"
        val formatBeginDay = if (endWeek.day < 10) "0${endWeek.day}" else "${endWeek.day}"
        val formatLastDay = if (beginWeek.day < 10) "0${beginWeek.day}" else "${beginWeek.day}"
        start = endWeek.year.toString() + "-" + formatBeginWeek + "-" + formatBeginDay
        end = beginWeek.year.toString() + "-" + formatLastWeek + "-" + formatLastDay
        // Loads that week. isSwitchWeek is still false here, so the reply also fills in the
        // selected day's record.
        if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
            taskId?.let {
                presenter.getTaskDetail(start!!, end!!, it)
            }
        }
    }

    override fun initView() {
        // Turns off the base activity's gesture handling for this page.
        setGestureEnabled(false)
        val layoutManager = LinearLayoutManager(this)
        // TaskHolder renders each RecordsBean. The list holds at most the one record of the
        // selected day.
        mAdapter = BaseAdapter(this).apply {
            register<TaskHolder>()
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        // Must be created before initListener and showEmptyView touch it, since the field is
        // lateinit.
        emptyView = StudyCheckInEmptyView(this)

        taskId = intent.getIntExtra("taskId", 0)
        startDate = intent.getStringExtra("startDate")

        endDate = intent.getStringExtra("endDate")

    }

    companion object {
        /**
         * Page name sent with every EventReporter.track call on this screen.
         */
        const val PAGE_TAG = "ZMTPunchCardTaskDetailVC"
        /**
         * Comment length limit used by the text watcher. Text of 1 to 300 characters enables the
         * submit button.
         */
        const val MAX_COMMENT_LENGTH = 300
        /**
         * Request code for the calendar page. A RESULT_OK reply for it closes this page.
         */
        const val REQUEST_CODE_CHECK_IN = 1000
    }

    override fun initListener() {
        super.initListener()
        // Retry reloads the stored week with isSwitchWeek cleared so the selected day is refreshed
        // as well.
        findViewById<TextView>(R.id.errorView).setOnClickListener {
            if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                isSwitchWeek = false
                taskId?.let {
                    presenter.getTaskDetail(start!!, end!!, it)
                }

            }
        }
        // The empty view's action button is shown only for a record with checkInState 0 while the
        // task is in progress. It shares a check-in link for this task to WeChat friends and
        // Moments.
        emptyView.textViewAction.setOnClickListener {
            taskId?.let {

                val shareTypes = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                val url = WebPageUrlService.CreateClockInSuccessShare(it)
                ShareHelper.share2(
                    this,
                    url,
                    "今日还没打卡哦，点击立即去打卡吧",
                    "每日打卡小练习，培养学习好习惯～",
                    null,
                    shareTypes,
                    { }
                )
            }

        }
        // Submits the typed comment against the record at currentPosition. Nothing is sent if no
        // item was clicked yet, the index is out of range or the record has no recordId.
        findViewById<ImageView>(R.id.imageViewSubmit).setOnClickListener {
            //创建评论
            val commentText = findViewById<CustomEditText>(R.id.editTextComment).text.toString();
            if(currentPosition >= 0 && currentPosition < mAdapter.data.size){
                if(null == mAdapter.getItem(currentPosition)){
                    return@setOnClickListener
                }
                (mAdapter.getItem(currentPosition) as RecordsBean)?.let {
                    if (null != it.recordId) {
                        presenter.studyCheckInComment(it.recordId!!, commentText)
                    }
                }
            }
        }
        findViewById<CustomEditText>(R.id.editTextComment).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Keeps the submit button and the counter in line with the text length: enabled with a
            // plain "n/300" counter for 1 to 300 characters, and disabled otherwise.
            override fun afterTextChanged(p0: Editable?) {
                findViewById<CustomEditText>(R.id.editTextComment)?.let {
                    val len = it.length()
                    // Empty text disables submit and hides the counter. Text over the limit
                    // disables submit and shows the counter in the over-limit style below.
                    if (1 > len || MAX_COMMENT_LENGTH < len) {
                        findViewById<ImageView>(R.id.imageViewSubmit).isEnabled = false
                        findViewById<ImageView>(R.id.imageViewSubmit).setImageResource(R.mipmap.comment_submit_gray)
                        if (findViewById<CustomEditText>(R.id.editTextComment).length() > MAX_COMMENT_LENGTH) {
                            // The #-pattern prints the limit without grouping. The count before
                            // the slash is then colored red from index 0 up to the slash, so 305
                            // characters give "305/300" with "305" red.
                            val format = "{0}/{1,number,#}"
                            findViewById<TextView>(R.id.textViewEditNum).text =
                                MessageFormat.format(
                                    format,
                                    findViewById<CustomEditText>(R.id.editTextComment).length(),
                                    MAX_COMMENT_LENGTH
                                )
                            val index = findViewById<TextView>(R.id.textViewEditNum).text.toString().indexOf("/")
                            val messageStr = findViewById<TextView>(R.id.textViewEditNum).text.toString()
                            val msp = SpannableString(messageStr)
                            msp.setSpan(
                                ForegroundColorSpan(resources.getColor(R.color.color_F32735)),
                                0,
                                index,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            findViewById<TextView>(R.id.textViewEditNum).text = msp
                            findViewById<TextView>(R.id.textViewEditNum).setVisible(true)
                        } else {
                            goneView(findViewById<TextView>(R.id.textViewEditNum), false)
                        }
                        return
                    } else {
                        findViewById<ImageView>(R.id.imageViewSubmit).isEnabled = true
                        findViewById<ImageView>(R.id.imageViewSubmit).setImageResource(R.mipmap.comment_submit)
                        findViewById<TextView>(R.id.textViewEditNum).setVisible(true)
                        findViewById<TextView>(R.id.textViewEditNum).text = "${findViewById<CustomEditText>(R.id.editTextComment).length()}/300"
                    }
                }
            }
        })
        // Opens the question list web page for the whole task. The first argument is false and the
        // task id is passed with no question ids.
        findViewById<TextView>(R.id.tv_task_content).setOnClickListener {
            taskId?.let {
                val bundle = Bundle()
                bundle.putString("url", WebPageUrlService.getStudyCheckInUrl(false, it, null))
                launchActivity(
                    QuestionListWebViewActivity::class.java,
                    TransitionType.CAN_BACK.setExtras(bundle)
                )
            }

        }
        // Opens the questions of the selected day's record. Several comma-separated ids are joined
        // with underscores, so "12,34" becomes "12_34". A single id is passed as is, and an empty
        // id list does nothing.
        findViewById<TextView>(R.id.tv_task_record_content).setOnClickListener {
            EventReporter.track("clockin_taskdedail_onedaytopic", "", PAGE_TAG)
            if (null != selectedRecordBean) {
                val qids = selectedRecordBean!!.questionIds
                if (qids.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                val bundle = Bundle()
                if (qids.contains(",")) {
                    bundle.putString(
                        "url",
                        WebPageUrlService.getStudyCheckInUrl(
                            true,
                            0,
                            qids.replace(",", "_")
                        )
                    )
                } else {
                    bundle.putString("url", WebPageUrlService.getStudyCheckInUrl(true, 0, qids))
                }

                launchActivity(
                    QuestionListWebViewActivity::class.java,
                    TransitionType.CAN_BACK.setExtras(bundle)
                )
            }

        }
        // Toggles the extra task rows. Tracking fires only when expanding, and the label and arrow
        // follow the new isExpand value.
        findViewById<RelativeLayout>(R.id.rl_expand).setOnClickListener {
            if (!isExpand) {
                EventReporter.track("clockin_taskdedail_more", "", PAGE_TAG)
            }
            goneView(findViewById<TextView>(R.id.tv_task_desc), !isExpand)
            goneView(findViewById<TextView>(R.id.tv_task_content), !isExpand)
            goneView(findViewById<TextView>(R.id.tv_task_remind_time), !isExpand)
            isExpand = !isExpand
            findViewById<TextView>(R.id.tv_task_expand).text = if (isExpand) "收起" else "展开"
            goneView(findViewById<TextView>(R.id.tv_task_desc), isExpand)
            findViewById<ImageView>(R.id.image_task_expand).setImageResource(if (isExpand) R.mipmap.icon_task_up else R.mipmap.icon_task_down)
        }
        // Opens the full calendar page for a result, passing the same task extras this page
        // received. See onActivityResult for the reply.
        findViewById<ImageView>(R.id.img_calendar).setOnClickListener {
            EventReporter.track("clockin_taskdedail_calendar", "", PAGE_TAG)
             var bundle = Bundle()
            taskId?.let {
                 bundle.putInt("taskId",it)
            }
            progressState?.let {
                   bundle.putInt("progressState",it)
            }
            bundle.putString("startDate",startDate)
            bundle.putString("endDate",endDate)

            launchActivity(
                StudyClockInCalendarActivity::class.java,
                TransitionType.FOR_RESULT.setRequestCode(
                    StudyClockInTaskDetailActivity.REQUEST_CODE_CHECK_IN
                ).setExtras(bundle)
            )

        }
        // A week swipe loads the new week's records only to refresh marks and recordMap.
        // isSwitchWeek makes getTaskDetail return before it changes the shown record or the list.
        findViewById<CalendarView>(R.id.calendarView).setOnWeekChangeListener {
            isSwitchWeek = true
            val endDate = it[0]
            val lastDate = it[it.size - 1]
            val beginTime = getFormatDate(endDate)
            val endTime = getFormatDate(lastDate)
            if (!beginTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
                taskId?.let {
                    presenter.getTaskDetail(beginTime, endTime, it)
                }
            }
        }
        // Handles a chosen day. Non-click selections, such as those caused by scrolling in
        // initData, are ignored.
        findViewById<CalendarView>(R.id.calendarView).setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                if (!isClick) {
                    return
                }
                val month =
                    if (calendar?.month.intOrDefault() < 10) "0${calendar?.month}" else "${calendar?.month}"
                val day =
                    if (calendar?.day.intOrDefault() < 10) "0${calendar?.day}" else "${calendar?.day}"
                // Rebuilds the key in padded "yyyy-MM-dd" form to match the recordMap keys.
                selectedDay = "${calendar?.year}-$month-$day"
                //更新显示区域
                val firstDays = findViewById<CalendarView>(R.id.calendarView).currentWeekCalendars.first()
                val lastDays = findViewById<CalendarView>(R.id.calendarView).currentWeekCalendars.last()
                val beginTime = getFormatDate(firstDays)
                val endTime = getFormatDate(lastDays)
                // The selected day's week becomes the stored range, so a retry reloads this week.
                start = beginTime
                end = endTime
                // With nothing cached, the day is loaded from the server and the reply renders it.
                // Otherwise the record is taken from recordMap, using the same rendering as
                // getTaskDetail.
                if (recordMap.isEmpty()) {
                    isSwitchWeek = false
                    if (beginTime != null && endTime != null) {
                        taskId?.let {
                            presenter.getTaskDetail(beginTime, endTime, it)
                        }
                    }
                } else {
                    val newData = ArrayList<HolderData>()
                    if (recordMap.containsKey(selectedDay)) {
                        selectedRecordBean = recordMap[selectedDay]
                        recordMap[selectedDay]?.let { bean ->
                            newData.add(bean)
                            findViewById<TextView>(R.id.tv_task_record_content).text =
                                "${bean.objectiveNum.intOrDefault() + bean.subjectiveNum.intOrDefault()}道题"
                            //处理暂无数据和数据的逻辑
                            showEmptyView(bean)
                            goneView(findViewById<RelativeLayout>(R.id.rl_task_content), true)
                            // showEmptyView has already cleared the list. The record goes back in
                            // only for checkInState 1 or 2, so other states show the empty view.
                            when (progressState) {
                                1, 2 -> {
                                    if (bean.checkInState == 1 || bean.checkInState == 2) {
                                        mAdapter.setNewData(newData)
                                    }
                                }
                            }
                        }
                    } else {
                        goneView(findViewById<RelativeLayout>(R.id.rl_task_content), false)
                        mAdapter.setNewData(newData)
                        showEmptyView(null)
                    }
                }
                // Any open comment bar is closed, because currentPosition may no longer match the
                // shown record.
                if (findViewById<LinearLayout>(R.id.llPublishComment).visibility == View.VISIBLE) {
                    goneView(findViewById<LinearLayout>(R.id.llPublishComment), false)
                }

                //打卡日历视图-选择日期
                EventReporter.track("clockin_taskdedail_date", "", PAGE_TAG)
            }
        })

        findViewById<CalendarView>(R.id.calendarView)
            .setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {}
                // Returning true blocks a day. Any day outside startDate to endDate inclusive, as
                // DateUtils.isInRange judges it, cannot be selected.
                override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar?): Boolean {
                    val month =
                        if (calendar?.month.intOrDefault() < 10) "0${calendar?.month}" else "${calendar?.month}"
                    val day =
                        if (calendar?.day.intOrDefault() < 10) "0${calendar?.day}" else "${calendar?.day}"
                    return !DateUtils.isInRange(
                        DateUtils.parseDate("${calendar?.year}-$month-$day"),
                        DateUtils.parseDate(startDate),
                        DateUtils.parseDate(endDate)
                    )
                }
            })

        // Stores the clicked position first, since the submit button and the like and comment
        // callbacks all read currentPosition.
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if(position < 0 || position >= mAdapter.data.size){
                return@setOnItemChildClickListener
            }
            //设置现场的position
            currentPosition = position
            if(null == mAdapter.getItem(position)){
                return@setOnItemChildClickListener
            }
            val recordsBean = mAdapter.getItem(position) as RecordsBean
            when(view.id){
                //添加评论
                R.id.img_comment -> {
                    // Comment entry opens only for checkInState 1. State 2 means a comment already
                    // exists and shows a toast instead. A second tap while the bar is open does
                    // nothing.
                    if (recordsBean.checkInState == 1) {
                        //是否正处于输入状态中
                        val flagInput = (findViewById<LinearLayout>(R.id.llPublishComment).visibility == View.VISIBLE);
                        if(!flagInput){//!当前无输入状态,拉起输入键盘
                            //展示评论输入框
                            findViewById<LinearLayout>(R.id.llPublishComment).setVisible(true)
                            //请求焦点
                            findViewById<CustomEditText>(R.id.editTextComment).isFocusable = true
                            findViewById<CustomEditText>(R.id.editTextComment).isFocusableInTouchMode = true
                            findViewById<CustomEditText>(R.id.editTextComment).requestFocus()
                            //拉起键盘
                            InputUtils.showKeyboard(findViewById<CustomEditText>(R.id.editTextComment), this)
                        }

                    } else if (recordsBean.checkInState == 2) {
                        showToast("您不能再次评论")
                    }
                }
                //点赞
                R.id.img_like ->{
                    // An already liked record sends no request; checkInLikeSuccess sets liked
                    // after the server replies.
                    if (recordsBean.liked == 1) {
                        return@setOnItemChildClickListener
                    }
                    recordsBean.recordId?.let {
                        presenter.studyCheckInLike(it)
                    }
                }
                R.id.tv_question_detail ->{
                    EventReporter.track("clockin_taskdedail_answer", "", PAGE_TAG)
                    //答题情况
                    val bundle = Bundle()
                    // Appends device parameters starting with "&", so answerQuestionDetailUrl is
                    // expected to carry a query string already.
                    bundle.putString("url", recordsBean.answerQuestionDetailUrl + "&device=android&deviceVersion=" + "android" + DisplayUtil.getSystemVersion())
                    launchActivity(
                        StudyCheckInQuestionDetailActivity::class.java,
                        TransitionType.CAN_BACK.setExtras(bundle)
                    )
                }
            }
        }
    }


    /**
     * Fills the shared empty view from progressState and the record's checkInState. It then clears
     * the list with setNewData(null), so callers that show a record must set the data again after
     * calling it.
     */
    private fun showEmptyView(bean: RecordsBean?) {
        when (progressState) {
            // Before the task starts, every day shows the start date message, whatever the record
            // says.
            0 -> {
                emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_started_task)
                emptyView.setEmptyViewDesc(DateUtils.convertDateToChineseMonthDay(startDate) + "开始打卡")
                emptyView.textViewAction.setVisible(false)
            }
            1 -> {
                // No record for the day: the view is set and the method returns early, because the
                // caller has already put an empty list in place.
                if (null == bean) {
                    emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_clock_task)
                    emptyView.setEmptyViewDesc("没有打卡任务")
                    emptyView.textViewAction.setVisible(false)
                    mAdapter.setEmptyView(emptyView)
                    return
                }
                // States -1, 0 and 3 each get their own picture and text. States 1 and 2 keep
                // whatever the empty view last showed, because the caller refills the list for
                // them.
                when (bean.checkInState) {
                    -1 -> {
                        emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_started_task)
                        emptyView.setEmptyViewDesc("任务未开始")
                        emptyView.textViewAction.setVisible(false)
                    }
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
            2 -> {
                if (null == bean) {
                    emptyView.setEmptyViewIcon(R.mipmap.home_img_time_not_clock_task)
                    emptyView.setEmptyViewDesc("没有打卡任务")
                    emptyView.textViewAction.setVisible(false)
                    mAdapter.setEmptyView(emptyView)
                    return
                }
                // After the task ends, only the overdue state 3 changes the view.
                when (bean.checkInState) {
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


    /**
     * Presenter reply for one week. It fills the header, marks the calendar, rebuilds recordMap
     * and, unless the reply came from a week swipe, renders the selected day.
     */
    override fun getTaskDetail(bean: StudyCheckInTaskDetailBean) {
        findViewById<ScrollView>(R.id.scrollView).setVisible(true)
        goneView(findViewById<TextView>(R.id.errorView), false)
        findViewById<TextView>(R.id.tv_task_title).text =
            bean.stuName.stringOrEmpty() + "-" + bean.taskName.stringOrEmpty()
        findViewById<TextView>(R.id.tv_task_desc).text = bean.taskDescription.stringOrEmpty()
        findViewById<TextView>(R.id.tv_task_time).text =
            "时间: " + DateUtils.convertDateToChineseMonthDay(bean.startDate) + "-" + DateUtils.convertDateToChineseMonthDay(
                bean.endDate
            )
        // Seven frequency entries are shown as every day. Anything else goes through getFrequency.
        findViewById<TextView>(R.id.tv_frequency).text =
            "频次: " + if (bean.frequencyList?.size == 7) "每天" else getFrequency(bean.frequencyList)

        var prefix = "内容: 共" + bean.questionAmount.intOrDefault() + "道, 每日" + bean.onceAmount.intOrDefault() + "道"
        var contentFmt: SpannableString = SpannableString(prefix + " 详情")
        // The prefix holds no such character, so startIndex is prefix.length + 1, just past the
        // space. The blue span then covers the two-character label at the end.
        val startIndex = (prefix + " 详").indexOf("详")

        contentFmt.setSpan(
            ForegroundColorSpan(getResources().getColor(R.color.color_2385EE)),
            startIndex,
            startIndex + 2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        findViewById<TextView>(R.id.tv_task_content).text = contentFmt
        findViewById<TextView>(R.id.tv_task_remind_time).text =
            "每日提醒打卡时间: " + bean.remindTime.stringOrEmpty()

        val tvTaskState = findViewById<TextView>(R.id.tv_task_state)
        when (bean.progressState) {
            0 -> tvTaskState.text = "未开始"
            // In-progress tasks show days done over total days from the reply.
            1 -> {
                tvTaskState.text = "进行中 ${bean.finishDay}/${bean.totalDay}"
            }

            2 -> {
                tvTaskState.text = "已结束"
            }
        }
        //设置打卡标记
        val records = bean.records
        if (null != records) {
            // Check-in marks on the calendar come from the week's records through initSchemes.
            findViewById<CalendarView>(R.id.calendarView).setSchemeDate(initSchemes(records))
        }
        // The map is replaced rather than merged, so only the most recent week's records are
        // cached.
        recordMap.clear()
        if (null != records && records.isNotEmpty()) {
            for ((date, recordBean) in records) {
                recordMap[date] = recordBean
            }
        }
        //切换周时不再更新选中日期的数据
        if (isSwitchWeek) {
            return
        }
        val newData = ArrayList<HolderData>()
        // The selected day is rendered from the new map. A missing key hides the record row,
        // empties the list and shows the no-task empty view.
        if (recordMap.containsKey(selectedDay)) {
            selectedRecordBean = recordMap[selectedDay]
            recordMap[selectedDay]?.let { record ->
                newData.add(record)
                findViewById<TextView>(R.id.tv_task_record_content).text =
                    "${record.objectiveNum.intOrDefault() + record.subjectiveNum.intOrDefault()}道题"
                //处理暂无数据和数据的逻辑
                showEmptyView(record)
                goneView(findViewById<RelativeLayout>(R.id.rl_task_content), true)
                when (progressState) {
                    1, 2 -> {
                        if (record.checkInState == 1 || record.checkInState == 2) {
                            mAdapter.setNewData(newData)
                        }
                    }
                }
            }
        } else {
            goneView(findViewById<RelativeLayout>(R.id.rl_task_content), false)
            mAdapter.setNewData(newData)
            showEmptyView(null)
        }
    }

    /**
     * Like succeeded: it writes true under "tip_two", as a successful comment also does. The liked
     * flag of the item at currentPosition is flipped locally and only that row is redrawn, with no
     * reload.
     */
    override fun checkInLikeSuccess() {
        //点赞的成功操作
        EventReporter.track("clockin_taskdedail_like", "", PAGE_TAG)
        //记录点过赞一次
        SpHelper.put(this, "tip_two", true)
        if(currentPosition >= 0 && currentPosition < mAdapter.data.size){

            if(null == mAdapter.getItem(currentPosition)){
                return
            }
            (mAdapter.getItem(currentPosition) as RecordsBean)?.let {
                //适配局部刷新组件的数据，免去重新刷数据接口
                if(null != it.liked && it.liked == 1){
                    it.liked = 0
                }else{
                    it.liked = 1
                }
                mAdapter.notifyItemChanged(currentPosition)
            }
        }

    }

    /**
     * Comment succeeded: the bar is closed and the record at currentPosition is marked as
     * commented (state 2) with the typed text. Its row is redrawn and further comment taps show
     * the toast.
     */
    override fun studyCheckInCommentSuccess() {
        //提交评论成功后的重新刷新界面
        EventReporter.track("clockin_taskdedail_comment", "", PAGE_TAG)
        SpHelper.put(this, "tip_two", true)
        if (findViewById<LinearLayout>(R.id.llPublishComment).visibility == View.VISIBLE) {
            goneView(findViewById<LinearLayout>(R.id.llPublishComment), false)
        }
        if(currentPosition >= 0 && currentPosition < mAdapter.data.size){
            if(null == mAdapter.getItem(currentPosition)){
                return
            }
            (mAdapter.getItem(currentPosition) as RecordsBean)?.let {
                //适配局部刷新组件的数据，免去重新刷数据接口
                it.checkInState = 2
                it.commentContent = findViewById<CustomEditText>(R.id.editTextComment).text.toString()//添加评论
                mAdapter.notifyItemChanged(currentPosition)
            }
        }
    }

    /**
     * Reveals the error view. Its click listener retries the stored week.
     */
    override fun showError() {
        goneView(findViewById<TextView>(R.id.errorView), true)
    }

    /**
     * A RESULT_OK reply from the calendar page closes this page after posting FinishTaskEvent, the
     * same way cancelTaskSuccess does. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        if (REQUEST_CODE_CHECK_IN == requestCode) {
            EventBus.getDefault().post(FinishTaskEvent())
            back2Pre()
        }
    }

    /**
     * Task cancelled: posts FinishTaskEvent on EventBus for listening screens, then leaves this
     * page.
     */
    override fun cancelTaskSuccess() {
        EventBus.getDefault().post(FinishTaskEvent())
        back2Pre()
    }
    override fun onDestroy() {
        super.onDestroy()
    }

}
