/*
 * Lets a teacher build and publish a question-based clock-in task for one student. On start it
 * loads the student list and then fills a RecyclerView with ClockInItem rows built from
 * studentClockInData. Tapping a row opens a picker: student, questions page, amount per time,
 * weekdays, start date or remind time. Each picker writes into studentClockInData and refreshes
 * its row, and the inputs that affect scheduling also rerun calculateEndDate. That method walks
 * forward from the start date to fix the end date and the number of clock-in days, and shows a tip
 * when the question total and the schedule disagree. Commit checks every row, trims the question
 * list to what the schedule uses and publishes the task; back navigation asks for confirmation
 * first.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseItemDecoration
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.createToolbarConfig
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.ClockInStudentData
import com.cyvozo.teacher.am.model.ClockInStudentsParams
import com.cyvozo.teacher.am.model.StudentClockInData
import com.cyvozo.teacher.am.student_clock_in.model.ClockInField
import com.cyvozo.teacher.am.student_clock_in.model.ClockInItem
import com.cyvozo.teacher.am.student_clock_in.model.EndDateItem
import com.cyvozo.teacher.am.student_clock_in.model.ListSelectParentModel
import com.cyvozo.teacher.am.student_clock_in.model.StudentClockInHolder
import com.cyvozo.teacher.am.student_clock_in.view_holder.EndDateHolder
import com.cyvozo.teacher.am.student_clock_in.view_holder.MultipleInputHolder
import com.cyvozo.teacher.am.student_clock_in.view_holder.SelectHolder
import com.cyvozo.teacher.am.student_clock_in.view_holder.SingleInputHolder
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.CustomDialog
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_create_clock_in_task.*
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * 布置打卡任务
 */
class CreateQuestionsClockInTaskActivity : SimpleActivity() {

    /**
     * Adapter whose data holds ClockInItem rows; every handler below casts entries to ClockInItem
     * and finds the row it needs by its content field.
     */
    private val baseAdapter = BaseAdapter(this)

    /**
     * Task being edited: the pickers write into it, calculateEndDate reads and updates it, and
     * checkClockInData sends it. While it is null the ?. calls below do nothing; getStudentList
     * replaces a null value with StudentClockInData.dailyPracticeEmptyObject.
     */
    @FieldOption
    private var studentClockInData: StudentClockInData? = null
    /**
     * Options for the student dialog, appended by getStudentList; while it is empty, a tap on the
     * student row reloads the list instead of opening the dialog.
     */
    private var stuSelectList = arrayListOf<ListSelectParentModel<ClockInStudentData>>()
    /**
     * Chosen or preselected student; its gradeCode goes to the questions page, and the logged-in
     * user's taught grade is used while it is null.
     */
    private var selectedStu: ClockInStudentData? = null
    /**
     * Built on the first returnPage call and reused afterwards.
     */
    private var backDialog: CustomDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_create_clock_in_task
    }

    override fun pageName(): String {
        return "打卡发布页"
    }

    override fun configToolbar(): ToolbarConfig {
        return createToolbarConfig(1) {
            it.title.text = "布置打卡任务"
            it.title.textSize = 18f
            it.title.typeface = Typeface.DEFAULT_BOLD
            it.title.setTextColor(Color.parseColor("#333333"))
            // The toolbar arrow goes through the same exit confirmation as the hardware back key.
            it.ivLeft.setOnClickListener {
                returnPage()
            }
        }
    }

    override fun initData() {
        // Rows are only built once this load succeeds, so the form stays empty until then.
        getStudentList()
        EventReporter.track("clockin_open_publishpage", null, "ZMTArrangeDailyTaskEditViewController")
    }

    override fun initListener() {
        super.initListener()
        // Both clicks land in processClick; errorView retries the student load.
        errorView.setOnClickListener(this)
        rtvCommit.setOnClickListener(this)
    }

    override fun initView() {
        baseAdapter.holderManager.let {
            // Each holder class is stored under the hash of the name of the HolderData type it
            // resolves to; a holder whose type argument cannot be resolved is left unregistered.
            SuperTypeResolver.instance.resolveTypeArgument(SingleInputHolder::class.java, HolderData::class.java)?.let { type ->
                it.holderClasses[type.name.hashCode()] = SingleInputHolder::class.java
            }
            SuperTypeResolver.instance.resolveTypeArgument(MultipleInputHolder::class.java, HolderData::class.java)?.let { type ->
                it.holderClasses[type.name.hashCode()] = MultipleInputHolder::class.java
            }
            SuperTypeResolver.instance.resolveTypeArgument(SelectHolder::class.java, HolderData::class.java)?.let { type ->
                it.holderClasses[type.name.hashCode()] = SelectHolder::class.java
            }
            SuperTypeResolver.instance.resolveTypeArgument(EndDateHolder::class.java, HolderData::class.java)?.let { type ->
                it.holderClasses[type.name.hashCode()] = EndDateHolder::class.java
            }
        }
        rvContent.also {
            it.adapter = baseAdapter
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(BaseItemDecoration.create(true))
        }
        // Dispatches on the tapped row's ClockInField; task name, description and end date rows do
        // nothing on tap.
        baseAdapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.data[position] as ClockInItem
            when (item.content) {
                ClockInField.STUDENT -> {
                    if (stuSelectList.isEmpty()) {
                        getStudentList()
                        return@setOnItemChildClickListener
                    }
                    selectStudent(item, position)
                }
                ClockInField.QUESTIONS -> {
                    // Prefers the chosen student's grade so the questions page is filtered for
                    // that student.
                    val grade = selectedStu?.gradeCode ?: run {
                        val user = GlobalValue.getUser()
                        user.teaTaughtStuGradeCode
                    }
                    val intent = Intent(activity, SelectQuestionsActivity::class.java)
                    intent.putExtras(bundleOf(
                            "studentGrade" to grade,
                            "studentClockInData" to studentClockInData
                    ))
                    // The launched page returns its picks to the callback below; a registration is
                    // made each time the row is tapped.
                    activityResultRegistry.register("questions", ActivityResultContracts.StartActivityForResult()) {
                        // The result is a comma-separated id list under "questions". A page left
                        // without picking changes nothing.
                        if (it.resultCode != RESULT_OK) return@register
                        studentClockInData?.checkInTarget = it.data?.getStringExtra("questions")
                        run questions@{
                            // Only the first QUESTIONS row is changed, for example ids "12,15,20"
                            // give "共3道". If the extra is absent, checkInTarget becomes null and
                            // the text is left alone, but the row is still refreshed and the end
                            // date recalculated.
                            baseAdapter.data.forEachIndexed { index, data ->
                                data as ClockInItem
                                if (data.content != ClockInField.QUESTIONS) {
                                    return@forEachIndexed
                                }
                                studentClockInData?.checkInTarget?.let { target ->
                                    data.text = if (TextUtils.isEmpty(target)) {
                                        null
                                    } else {
                                        "共" + target.split(",").size + "道"
                                    }
                                }
                                baseAdapter.notifyItemChanged(index)
                                calculateEndDate()
                                EventReporter.track("clockin_publishpage_topic", null, "ZMTArrangeDailyTaskEditViewController")
                                return@questions
                            }
                        }
                    }.launch(intent)
                }
                ClockInField.ONCE_QUESTIONS -> {
                    selectOnceQuestions(item, position)
                }
                ClockInField.FREQUENCY -> {
                    selectFrequency(item, position)
                }
                ClockInField.START_DATE, ClockInField.REMIND_TIME -> {
                    // The picker opens only when task data exists, and it receives that data.
                    studentClockInData?.let { data ->
                        item.content.showDateTimePicker(this, data) {
                            when (item.content) {
                                ClockInField.START_DATE -> {
                                    studentClockInData?.startDate = it
                                    // The picked string is stored unchanged and shown in month-day
                                    // form.
                                    item.text = DateUtils.getMonthDayFormat().format(DateUtils.parseDate(it))
                                    calculateEndDate()
                                }
                                ClockInField.REMIND_TIME -> {
                                    studentClockInData?.remindTime = it
                                    item.text = it
                                }
                                else -> return@showDateTimePicker
                            }
                            // Reached only for the two handled fields, since the else branch
                            // returns first.
                            baseAdapter.notifyItemChanged(position)

                            if (item.content == ClockInField.START_DATE) {
                                EventReporter.track("clockin_publishpage_startdate", null, "ZMTArrangeDailyTaskEditViewController");
                            } else {
                                EventReporter.track("clockin_publishpage_finishdate", null, "ZMTArrangeDailyTaskEditViewController");
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun calculateEndDate() {
        // Called after every change to start date, questions, amount per time or weekdays.
        val data = studentClockInData ?: return
        // Does nothing until all four inputs are chosen (weekdays: at least one). Each picker calls
        // this again after its own change, so the result appears once the last input is set.
        if (data.startDate == null || data.checkInTarget == null || data.frequencyList.isNullOrEmpty() || data.onceAmount == null) {
            return
        }
        // count is the number of chosen question ids.
        val targetList = data.checkInTarget?.split(",")
        val count = targetList?.size ?: 0
        // For example, 1 question at 2 per time cannot fill a single clock-in. The end date row is
        // then set to "" with total 0, which makes checkClockInData treat it as empty and block
        // publishing with the END_DATE message.
        if (count < data.onceAmount!!) {
            findViewById<TextView>(R.id.tvQuestionCountTips).also {
                it.visibility = View.VISIBLE
                it.text = "总题量需至少满足1次打卡哦"
            }
            run endDate@{
                baseAdapter.data.forEachIndexed { index, any ->
                    any as ClockInItem
                    if (any.content != ClockInField.END_DATE) {
                        return@forEachIndexed
                    }
                    any as EndDateItem
                    any.text = ""
                    any.total = 0
                    baseAdapter.notifyItemChanged(index)
                    return@endDate
                }
            }
            return
        }

        val startCal = DateUtils.newCalendar()
        startCal.time = DateUtils.parseDate(data.startDate!!)
        val totalCal = DateUtils.newCalendar()
        totalCal.time = DateUtils.parseDate(data.startDate!!)
        // 已分配的题目数
        var currentCount = 0
        var entryCount = 0
        // Example: start on a Monday, weekdays [1,3], 2 per time, 5 questions. Monday gives 2;
        // Tuesday adds nothing; Wednesday gives 4, and 4+2 > 5 stops the loop. The end date is
        // that Wednesday, with 2 clock-in days and 1 question left over.
        while (currentCount < count) {
            // 转换为周一 = 1 ... 周日 = 7
            var dayFlag = totalCal.get(Calendar.DAY_OF_WEEK)
            // Calendar numbers Sunday as 1 and Monday as 2. Here MONDAY (2) becomes 1 and SUNDAY
            // (1) becomes 7, matching the values selectFrequency stores.
            when {
                dayFlag == Calendar.SUNDAY -> dayFlag = 7
                dayFlag > 1 -> dayFlag--
            }
            data.frequencyList?.forEach {
                if (dayFlag == it) {
                    currentCount += data.onceAmount!!
                    entryCount++
                }
            }
            // The check runs on every day, chosen or not, so totalCal stays on the last day that
            // could still take a full clock-in.
            if (currentCount + data.onceAmount!! > count) {
                break
            }
            totalCal.add(Calendar.DAY_OF_YEAR, 1)
        }
        // endDate and totalDay are saved on the task; checkClockInData later uses totalDay to trim
        // the questions.
        data.endDate = DateUtils.formatDate(totalCal.time)
        data.totalDay = entryCount
        run endDate@{
            baseAdapter.data.forEachIndexed { index, any ->
                any as ClockInItem
                if (any.content != ClockInField.END_DATE) {
                    return@forEachIndexed
                }
                any as EndDateItem
                any.text = DateUtils.getMonthDayFormat().format(DateUtils.parseDate(data.endDate!!))
                any.total = entryCount
                baseAdapter.notifyItemChanged(index)
                return@endDate
            }
        }

        // Equal totals hide the tip. With fewer scheduled than chosen, the tip names the surplus,
        // which checkClockInData drops before sending.
        if (currentCount == count) {
            findViewById<TextView>(R.id.tvQuestionCountTips).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvQuestionCountTips).also {
                it.visibility = View.VISIBLE
                if (currentCount < count) {
                    val lCount = count - currentCount
                    it.text = "所选周期只需${currentCount}道题，目前多${lCount}道，最后${lCount}题将不会下发给学生"
                } else {
                    it.text = "所选周期至少需${currentCount}道题，目前还少${currentCount - count}道，请继续添加题目"
                }
            }
        }
    }

    /**
     * Copies the typed name and description into the task and flags every empty row. The first
     * empty row in list order decides the toast. If no row is empty, the question ids are trimmed
     * to fit the schedule and the task is published.
     */
    private fun checkClockInData() {
        var canPublish = true
        var warningMessage: String? = null
        baseAdapter.data.forEach {
            it as ClockInItem
            when (it.content) {
                ClockInField.TASK_NAME -> {
                    studentClockInData?.name = it.text
                }
                ClockInField.DESCRIPTION -> {
                    studentClockInData?.description = it.text
                }
                else -> {
                }
            }
            // Every row is checked, including the end date row that calculateEndDate clears when
            // there are too few questions.
            it.showTips = TextUtils.isEmpty(it.text)
            if (it.showTips) {
                canPublish = false
            }
            // canPublish stays false after the first empty row, so only that row's message is
            // kept.
            if (warningMessage == null && !canPublish) {
                warningMessage = when (it.content) {
                    ClockInField.TASK_NAME -> "请输入任务名"
                    ClockInField.DESCRIPTION -> "请输入任务介绍"
                    ClockInField.STUDENT -> "请添加学生"
                    ClockInField.QUESTIONS -> "请添加题目"
                    ClockInField.ONCE_QUESTIONS -> "请选择每次题量"
                    ClockInField.FREQUENCY -> "请选择打卡频次"
                    ClockInField.START_DATE -> "请选择开始日期"
                    ClockInField.END_DATE -> "总题量需至少满足1次打卡哦"
                    ClockInField.REMIND_TIME -> "请选择提醒打卡时间"
                }
            }
        }
        if (!canPublish) {
            warningMessage?.let { it.toast() }
            // Full refresh so every flagged row shows its tip at once.
            baseAdapter.notifyDataSetChanged()
            return
        }
        studentClockInData?.let { data ->
            val targetList = data.checkInTarget!!.split(",")
            // Example: 5 ids with totalDay 2 and 2 per time keeps the first 4 ids, the same
            // surplus the tip warned about.
            if (data.totalDay * data.onceAmount!! < targetList.size) {
                val entryCount = data.totalDay
                val targetCount = entryCount * data.onceAmount!!
                val sbTarget = StringBuilder()
                targetList.subList(0, targetCount).forEach {
                    sbTarget.append("$it,")
                }
                // Drops the comma appended after the last kept id.
                sbTarget.deleteCharAt(sbTarget.length - 1)
                data.checkInTarget = sbTarget.toString()
            }
            apiClient.publishStudentClockInTask(data)
                    .withActionLoading(this)
                    .subscribe(Consumer<BaseResponse<Int>> {
                        // Tells listeners about the new task, then opens the success page with the
                        // id returned by the server.
                        EventBus.getDefault().post(StudentClockInHolder(studentClockInData!!))
                        launchActivity(CreateClockInTaskSuccessActivity::class.java, TransitionType.JUST_FINISH.apply {
                            extras = bundleOf("taskId" to it.data)
                        })
                    }, ErrorPrintConsumer)
                    .removeOnDestroy(this)
        }
    }

    private fun getStudentList() {
        // On success the rows are rebuilt from studentClockInData; on failure errorView is shown,
        // and tapping it calls this again.
        apiClient.getClockInStudents(ClockInStudentsParams(false, 1, 400))
                .withActionLoading(this)
                .subscribe(Consumer<BaseResponse<List<ClockInStudentData>>> {
                    it.data?.let { stuList ->
                        val stuId = studentClockInData?.stuUserId ?: -1
                        stuList.forEach { stu ->
                            val model = ListSelectParentModel(stu, stuId == stu.stuUserId)
                            stuSelectList.add(model)
                            if (model.selected) {
                                studentClockInData?.studentInfo = getStudentInfo(stu)
                                selectedStu = stu
                            }
                        }
                    }
                    if (studentClockInData == null) {
                        studentClockInData = StudentClockInData.dailyPracticeEmptyObject
                    }
                    // setNewData replaces all rows, so anything typed into the old rows is not
                    // carried over.
                    baseAdapter.setNewData(ClockInItem.buildItems(studentClockInData))
                    errorView.visibility = View.GONE
                }, Consumer<Throwable> {
                    it.printStackTrace()
                    errorView.visibility = View.VISIBLE
                })
                .removeOnDestroy(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed and always goes through the exit confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun returnPage() {
        if (backDialog == null) {
            backDialog = CustomDialog(this)
            backDialog?.cancelText = "取消"
            backDialog?.positiveText = "退出"
            backDialog?.titleText = "打卡任务还没发布，要退出吗？"
            backDialog?.contentText = "退出后，数据将不会保存"
            backDialog?.setContentColor(Color.parseColor("#999999"))
            // Confirming dismisses the dialog and leaves the page without saving anything.
            backDialog?.setPositiveListener {
                backDialog?.dismiss()
                back2Pre()
            }
        }
        backDialog?.show()
    }

    override fun onPause() {
        super.onPause()
        // Keeps the dialog from staying open while the page is paused.
        backDialog?.dismiss()
    }

    override fun processClick(v: View?) {
        super.processClick(v)
        when (v?.id) {
            R.id.rtvCommit -> {
                // Publishing starts only from the commit button.
                checkClockInData()
            }
            R.id.errorView -> {
                getStudentList()
            }
            else -> {
            }
        }
    }

    /**
     * Example: name N, grade G and textbook T give "N G · T"; a missing grade or textbook is
     * skipped.
     */
    private fun getStudentInfo(stu: ClockInStudentData): String {
        var studentInfo = "${stu.name} "
        stu.grade?.let {
            studentInfo += it
        }
        stu.textbook?.let {
            studentInfo = "$studentInfo · $it"
        }
        return studentInfo
    }

    private fun selectOnceQuestions(item: ClockInItem, position: Int) {
        val questListSelect = arrayListOf<ListSelectParentModel<String>>()
        // The options are "1道题" to "10道题", and the one equal to the current onceAmount is
        // preselected.
        for (index in 1..10) {
            questListSelect.add(ListSelectParentModel("${index}道题", studentClockInData?.onceAmount != null && studentClockInData?.onceAmount == index))
        }
        item.content.showSelectDialog(this, questListSelect) { model ->
            val quest = (model as ListSelectParentModel<*>).data as String
            // The picked label's position plus one becomes onceAmount, so "3道题" gives 3.
            for ((index, value) in questListSelect.withIndex()) {
                if (value.data != quest) {
                    continue
                }
                studentClockInData?.onceAmount = index + 1
                break
            }
            item.text = quest
            baseAdapter.notifyItemChanged(position)
            calculateEndDate()
            EventReporter.track("clockin_publishpage_topicnumber", null, "ZMTArrangeDailyTaskEditViewController")
        }
    }

    private fun selectFrequency(item: ClockInItem, position: Int) {
        val frequencySelect = arrayListOf<ListSelectParentModel<String>>()
        // Options 1 to 7 are Monday to Sunday, and the days already in frequencyList are
        // preselected.
        for (index in 1..7) {
            val data = when (index) {
                1 -> {
                    "周一"
                }
                2 -> {
                    "周二"
                }
                3 -> {
                    "周三"
                }
                4 -> {
                    "周四"
                }
                5 -> {
                    "周五"
                }
                6 -> {
                    "周六"
                }
                7 -> {
                    "周日"
                }
                else -> ""
            }
            frequencySelect.add(ListSelectParentModel(data, studentClockInData?.frequencyList?.contains(index) == true))
        }
        item.content.showSelectDialog(this, frequencySelect) {
            // The callback gets the whole option list; selected positions plus one are stored, so
            // Monday and Wednesday give [1,3].
            val list = arrayListOf<Int>()
            (it as List<ListSelectParentModel<*>>).forEachIndexed { index, model ->
                if (model.selected) {
                    list.add(index + 1)
                }
            }
            studentClockInData?.frequencyList = list
            item.text = ClockInItem.formatFrequency(studentClockInData?.frequencyList)
            baseAdapter.notifyItemChanged(position)
            calculateEndDate()
            EventReporter.track("clockin_publishpage_frequency", null, "ZMTArrangeDailyTaskEditViewController")
        }
    }

    private fun selectStudent(item: ClockInItem, position: Int) {
        // Picks one student, copies their name, id, subject and summary into the task, and sets
        // the row text to that summary.
        item.content.showSelectDialog(this, stuSelectList) {
            selectedStu = (it as ListSelectParentModel<*>).data as ClockInStudentData
            studentClockInData?.let { data ->
                selectedStu?.let {
                    data.stuName = it.name
                    data.stuUserId = it.stuUserId
                    data.subject = it.subject
                    data.studentInfo = getStudentInfo(selectedStu!!)
                }
                item.text = data.studentInfo
            }
            // Re-marks the options so that only the chosen student is preselected the next time
            // the dialog opens.
            stuSelectList.forEach {
                it.selected = it.data.stuUserId == selectedStu?.stuUserId
            }
            baseAdapter.notifyItemChanged(position)
            EventReporter.track("clockin_publishpage_student", null, "ZMTArrangeDailyTaskEditViewController")
        }
    }

}
