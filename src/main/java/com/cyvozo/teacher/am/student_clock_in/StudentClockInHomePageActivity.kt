/*
 * Hosts the study clock-in task screen: a two-page pager of StudyClockInListFragment instances
 * under a tab strip, one shared drop-down for filtering by task state or by student, and a bottom
 * comment bar. Filter choices are kept as indexes into stateList and stuList and pushed into both
 * fragments through setFragmentsParams. The public inputComment opens the comment bar and stores a
 * record id and callback, which sendComment and commitComment later use. A
 * CreateStudentClockInEvent received on the main thread refreshes both pages. The fragment lookups
 * by index assume initFragment has already added the pages in order.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aries.ui.view.radius.RadiusEditText
import com.cyvozo.lib.common.adapter.BaseFspAdapter
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getScreenHeight
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.ClockInStudentsParams
import com.cyvozo.teacher.am.model.StudentClockInTaskCommentParams
import com.cyvozo.teacher.am.student_clock_in.model.CreateStudentClockInEvent
import com.cyvozo.teacher.am.student_clock_in.model.SelectionState
import com.cyvozo.teacher.am.student_clock_in.model.StudentClockInTaskListFilterData
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.am.widget.SingleListPopupWindow
import com.cyvozo.teacher.lib_faceview.faceview.InputUtils
import com.cyvozo.teacher.lib_faceview.faceview.KeyboardChangeHelper
import kotlinx.android.synthetic.main.activity_study_clock_in_home_page.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudentClockInHomePageActivity : SimpleActivity() {
    /**
     * Student filter entries, rebuilt by getStudents; index 0 is always the all-students entry,
     * whose position is null.
     */
    private var stuList: ArrayList<StudentClockInTaskListFilterData> = arrayListOf()
    /**
     * Task state entries filled once by getStates; their positions, -1 to 2, are what setState
     * receives.
     */
    private var stateList: ArrayList<StudentClockInTaskListFilterData> = arrayListOf()
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    /**
     * Records which filter the single shared popup is serving. The popup's listeners are created
     * only once, so they read this field rather than capturing an argument.
     */
    private var isSelectState: Boolean = false
    /**
     * This is an index into stateList, so the default 2 passes position 1 to the fragments.
     */
    private var selectedStateIndex = 2  // 筛选 默认进行中
    private var selectedStudentIndex = 0 // 筛选 默认全部

    private var ppwFilter: SingleListPopupWindow? = null

    /**
     * Set by inputComment and cleared by commitComment; sendComment does nothing while it is null.
     */
    private var commentRecordId: Int? = null
    private var commentCallback: (() -> Unit)? = null

    @field:FieldOption
    private var isSetStudyClockIn: Boolean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_study_clock_in_home_page
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("学习打卡")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCreateStudyClockInEvent(event: CreateStudentClockInEvent) {
        if (emptyView.isVisible) {
            emptyView.isVisible = false
            contentView.isVisible = true
        }
        // Both casts assume initFragment has added the two fragments. Refreshing both keeps the
        // two tabs in step with the new task.
        val cmListFragment = fragments[0] as StudyClockInListFragment
        val tplListFragment = fragments[1] as StudyClockInListFragment
        cmListFragment.refreshData()
        tplListFragment.refreshData()
    }

    override fun initView() {
        setGestureEnabled(false)
        vp.adapter = BaseFspAdapter(titles, fragments, supportFragmentManager)
        tabLayout.setViewPager(vp)
        vp.setSlide(true)
        // When the value is null, the empty and content views keep the visibility set in the
        // layout.
        isSetStudyClockIn?.let {
            emptyView.isVisible = !it
            contentView.isVisible = it
        }
    }

    override fun initData() {
        initTitle()
        initFragment()
        // The titles and fragments handed to the adapter in initView are filled just above, so the
        // pager and tab strip are told to redraw.
        vp.adapter?.notifyDataSetChanged()
        tabLayout.notifyDataSetChanged()
        getStates()
        getStudents()
        attachView()
    }

    override fun initListener() {
        super.initListener()
        rtvAdd.setOnClickListener {
            launchActivity(CreateQuestionsClockInTaskActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        }
        // Retries the student request whose failure showed the error view.
        errorView.delayClick { getStudents() }
        tvFilterState.delayClick { filterState() }
        tvFilterStudent.delayClick { filterStudent() }
        ivCreateNewTask.delayClick {
            launchActivity(CreateQuestionsClockInTaskActivity::class.java, TransitionType.CAN_BACK.setExtras(Bundle()))
        }
        ivSend.delayClick {
            sendComment()
        }
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }

    private fun initTitle() {
        titles.add("全部")
        titles.add("今日打卡")
    }

    private fun initFragment() {
        fragments.add(StudyClockInListFragment.newInstance(false))
        fragments.add(StudyClockInListFragment.newInstance(true))
    }

    private fun sendComment() {
        val etComment = findViewById<RadiusEditText>(R.id.etComment)
        val comment = etComment.text.toString()
        // Empty text sends nothing and leaves the input open.
        if (comment.isEmpty()) return
        commentRecordId?.let { recordId ->
            val disposable = apiClient.sendStudentClockInTaskComment(StudentClockInTaskCommentParams(comment, recordId))
                .withActionLoading(this).subscribe({ commitComment(recordId) }, { it.printStackTrace() })
            // Only a successful response reaches commitComment; an error is just printed and the
            // bar stays open.
            removeOnDestroy(disposable)
        }
    }

    /**
     * 键盘弹出时上移输入框，收起时隐藏输入框
     */
    private fun attachView() {
        // Showing the keyboard lifts the bar by the keyboard height. Hiding the keyboard resets
        // the offset and also hides the bar, so dismissing the keyboard closes the comment input.
        KeyboardChangeHelper(this).setKeyboardChangeListener { isShow, keyboardHeight ->
            if (isShow) {
                llInput.translationY = llInput.translationY - keyboardHeight
            } else {
                llInput.translationY = 0f
                llInput.isVisible = false
            }
        }
    }

    /**
     * Copies the current selection of one filter into both fragments and leaves the other filter's
     * value as it was. For students, index 0 passes a null id.
     */
    private fun setFragmentsParams(isSetState: Boolean) {
        val cmListFragment = fragments[0] as StudyClockInListFragment
        val tplListFragment = fragments[1] as StudyClockInListFragment
        if (isSetState) {
            stateList[selectedStateIndex].position?.let { cmListFragment.setState(it);tplListFragment.setState(it) }
        } else {
            val stuId = stuList[selectedStudentIndex].position
            cmListFragment.setStudentId(stuId)
            tplListFragment.setStudentId(stuId)
        }
    }

    private fun filterState() {
        // The arrow and colour change only when the popup opens. A second tap dismisses the popup,
        // and its dismiss listener restores the style.
        if (showFilterView(true)) changeFilterViewStyle(true, findViewById(R.id.tvFilterState))
    }

    private fun filterStudent() {
        if (showFilterView(false)) changeFilterViewStyle(true, findViewById(R.id.tvFilterStudent))
    }

    /**
     * 筛选
     *
     * @param isSelectState true，筛选状态；false，筛选学生
     * @return true 显示筛选view，false 隐藏筛选View
     *
     */
    private fun showFilterView(isSelectState: Boolean): Boolean {
        // A tap from either filter while the popup is open only closes it and returns false.
        if (ppwFilter?.isShowing == true) {
            ppwFilter?.dismiss()
            return false
        }
        this.isSelectState = isSelectState

        if (ppwFilter == null) {
            // Built once and reused for both filters, using the pager's y position. Its list is
            // capped at three fifths of the screen height, for example 1200 px on a 2000 px
            // screen.
            ppwFilter = SingleListPopupWindow(this, vp.y.toInt(), null).apply {
                setOnDismissListener { changeFilterViewStyle(false, findViewById(if (this@StudentClockInHomePageActivity.isSelectState) R.id.tvFilterState else R.id.tvFilterStudent)) }
                setOnItemSelectListener(object : SingleListPopupWindow.OnItemSelectListener {
                    override fun onItemSelected(item: String, index: Int) {
                        // Writes the chosen text onto the filter tab that opened the popup, then
                        // stores the index and forwards it to the fragments.
                        findViewById<TextView>(if (this@StudentClockInHomePageActivity.isSelectState) R.id.tvFilterState else R.id.tvFilterStudent).text = item
                        if (this@StudentClockInHomePageActivity.isSelectState) {
                            selectedStateIndex = index
                            EventReporter.track("clockin_list_clickstate", null, "ZMTPunchCardTaskListVC")
                        } else {
                            selectedStudentIndex = index
                            EventReporter.track("clockin_list_clickstudent", null, "ZMTPunchCardTaskListVC")
                        }
                        setFragmentsParams(this@StudentClockInHomePageActivity.isSelectState)
                    }
                })
                setMaxListHeight(getScreenHeight() * 3 / 5)
            }
        }
        // Items are rebuilt on every open, so a reloaded stuList is picked up; the stored index is
        // preselected.
        val itemList = mutableListOf<String>()
        val defaultIndex = if (isSelectState) selectedStateIndex else selectedStudentIndex

        if (isSelectState) {
            stateList.forEach { itemList.add(it.name) }
        } else {
            stuList.forEach { itemList.add(it.name) }
        }
        ppwFilter?.setItems(itemList)
        ppwFilter?.setSelectedIndex(defaultIndex)
        ppwFilter?.showAsDropDown(tabLayout)
        return true
    }

    /**
     * 获取学生列表
     */
    private fun getStudents() {
        // Each success replaces stuList entirely. On failure the old list stays and errorView is
        // shown for a retry.
        val disposable = apiClient.getClockInStudents(ClockInStudentsParams(false, 1, 400))
            .withActionLoading(this)
            .subscribe(
                {
                    errorView.isVisible = false
                    stuList.clear()
                    stuList.add(StudentClockInTaskListFilterData("全部学生", null))
                    // A student without a name appears as an empty entry.
                    it.data?.forEach { stu -> stuList.add(StudentClockInTaskListFilterData(stu.name ?: "", stu.stuUserId)) }
                }, {
                    it.printStackTrace();errorView.isVisible = true
                }
            )
        removeOnDestroy(disposable)
    }

    /**
     * 获取过滤状态
     */
    private fun getStates() {
        // Appends to the list, so it must run only once; initData is its only caller.
        stateList.add(StudentClockInTaskListFilterData("全部进度", -1))
        stateList.add(StudentClockInTaskListFilterData("未开始", 0))
        stateList.add(StudentClockInTaskListFilterData("进行中", 1))
        stateList.add(StudentClockInTaskListFilterData("已结束", 2))
    }

    private fun changeFilterViewStyle(isShow: Boolean, view: TextView) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isShow) R.mipmap.icon_course_filter_arrow_up else R.mipmap.icon_course_filter_arrow_down, 0)
        // Red text and an up arrow while the popup is open; dark grey text and a down arrow once
        // it is closed.
        view.setTextColor(Color.parseColor(if (isShow) "#F32735" else "#333333"))
    }

    /**
     * Public entry point that toggles the bar. A call while the bar is open only closes it and
     * keeps the earlier record id and callback. Otherwise it stores the new pair, clears the text
     * and raises the keyboard.
     */
    fun inputComment(recordId: Int, callback: () -> Unit) {
        if (llInput.isVisible) {
            InputUtils.hideKeyboardFromView(findViewById(R.id.etComment), this)
            llInput.isVisible = false
        } else {
            commentCallback = callback
            etComment.setText("")
            commentRecordId = recordId
            llInput.isVisible = true
            InputUtils.showKeyboard(etComment, this)
        }
    }

    /**
     * Runs after the server accepts the comment. It clears the record id so a repeated send does
     * nothing, closes the input, posts SelectionState for the record with false, then invokes the
     * caller's callback.
     */
    private fun commitComment(recordId: Int) {
        commentRecordId = null
        InputUtils.hideKeyboardFromView(findViewById(R.id.etComment), this)
        llInput.isVisible = false
        etComment.setText("")
        EventBus.getDefault().post(SelectionState(recordId, false))
        commentCallback?.invoke()
    }

    override fun pageName(): String {
        return "学习打卡"
    }

}
