/*
 * Builds the teacher home page by zipping eight requests into one HomeDataSet, turning each part
 * into a section model and caching it in tempMap under a section key. The cached sections are then
 * returned in the fixed order of sectionSort. Each request falls back to an empty or default value
 * on error, so one failing endpoint empties its own section instead of failing the page.
 * refreshTestData reloads only the assessment-lesson section and reuses the other cached sections.
 * personalInfo, updateIsSigned and getSmartTestLessonLastPushId read or patch the same map, so
 * they give null, no-op or 0 until a load has stored data.
 */
package com.cyvozo.teacher.am.homepage.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.homepage.IntelligentLessonListBody
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeBody
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry
import com.cyvozo.teacher.am.model.TestLessonSquareListParam
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.NumberFormatUtils
import com.cyvozo.teacher.common.util.UserRoleUtils
import io.reactivex.Observable

class HomeRepo {

    companion object {
        /**
         * Keys into tempMap. PERSONAL_INFO is not in sectionSort, so the header data is cached but
         * never emitted in the section list; callers read it through personalInfo().
         */
        private const val PERSONAL_INFO = "personal_info"
        private const val MAIN_PANEL_DATA = "main_panel_data"
        private const val TEST_DATA = "test_data"
        private const val TODO_DATA = "todo_data"
        private const val TASK_DATA = "task_data"
        private const val VIDEO_DATA = "video_data"

        /**
         * TEST_DATA_SIZE is both the lesson count sent in every test-lesson request and the cap
         * applied in saveTestData. VIDEO_DATA_SIZE caps the videos shown and decides whether the
         * video title offers more.
         */
        const val TEST_DATA_SIZE = 6
        const val VIDEO_DATA_SIZE = 4

        /**
         * Display order of the list built by loadDataFromTempMap; a key left out of this list is
         * cached but never shown.
         */
        private val sectionSort = listOf(
            MAIN_PANEL_DATA,
            TEST_DATA,
            TODO_DATA,
            TASK_DATA,
            VIDEO_DATA
        )

        /**
         * 1000 * 60 gives 60,000 milliseconds.
         */
        const val ONE_MINUTE = 1000 * 60L
    }

    /**
     * Per-instance cache of section models. A key may map to null (task or video with nothing to
     * show), and loadDataFromTempMap drops those entries. Each pageData run rewrites every key.
     */
    private val tempMap = mutableMapOf<String, HolderData?>()

    /**
     * 测评课标题
     */
    private val titleTest by lazy {
        // Lazy, so one title instance is kept per repo; its lambda reports a tracking event and
        // the matching trackEnd event.
        HomeTitleData("测评课", true, HomeEntry.TEST_LESSON_LIST) {
            EventReporter.track("homepage_assessmentcourse_more")
            EventReporter.trackEnd("wrz_homepage_assessmentcourse_more")
        }
    }

    /**
     * 待办工作标题
     */
    private val titleTodo by lazy { HomeTitleData("待办工作") }

    /**
     * 任务专区标题
     */
    private val titleTask by lazy { HomeTitleData("任务专区") }

    /**
     * 好课视频标题
     */
    private val titleVideo by lazy {
        // The hasMore given here is not used directly: saveVideoData stores a copy with hasMore
        // recomputed on each load.
        HomeTitleData("好课示范", true, HomeEntry.ALL_EXCELLENT_DEMO_LIST) {
            EventReporter.track("homepage_goodlessondemonstration_clickwhole")
            EventReporter.trackEnd("wrz_homepage_goodlessondemonstration_clickwhole")
        }
    }

    /**
     * 获取首页数据
     */
    fun pageData(callback: ((HomeDataSet) -> Unit)? = null): Observable<List<HolderData>> {
        // zip emits once all eight sources have emitted. Every source has its own onErrorReturn,
        // so a failed request yields a default value. The map step calls the callback with the raw
        // data set first, then writes each section into tempMap. loadDataFromTempMap must run last
        // so the list reflects this load.
        return Observable.zip(
            // 学生打卡
            apiClient.getStudyClockInStatus().map { it.data }.onErrorReturn { StudyClockInStatus(false, false) },
            // 首页未读消息
            apiClient.homeUnReadMessage().map { it.data }.onErrorReturn { CheckHomePageMessageModel() },
            // 首页数据
            apiClient.homePageInfo().map { it.data }.onErrorReturn { HomePageModel() },
            // 今日概况
            apiClient.homeSummary().map { it.data }.onErrorReturn { HomeSummaryBean(null, null, null, null) },
            // 测评课
            getTestData().onErrorReturn { emptyList() },
            // 待办工作
            apiClient.homeTodo().map { it.data }.onErrorReturn { ToDoItemModel() },
            // 任务专区
            apiClient.homeTaskZone().map { it.data }.onErrorReturn { emptyList() },
            // 优质课程视频
            apiClient.homeVideo().map { it.data }.onErrorReturn { HomeExcellentVideoBean(null, null) }
        ) { ssm, chpmodel, phmodel, hsbean, tdata, todo, task, video ->
            // 数据整合
            HomeDataSet(ssm, chpmodel, phmodel, hsbean, tdata, todo, task, video)
        }.map { data ->
            callback?.invoke(data)
            // 首页头部数据
            savePersonalInfoData(data)
            // 首页主面板数据
            saveMainPanelData(data)
            // 测评课数据
            saveTestData(data.homeTestData)
            // 待办工作数据
            saveTodoData(data)
            // 任务专区数据
            saveTaskData(data)
            // 优质课程数据
            saveVideoData(data)
            // 临时 HashMap 数据转为 List
            loadDataFromTempMap()
        }
    }

    /**
     * 首页头部数据
     */
    private fun savePersonalInfoData(dataSet: HomeDataSet) {
        // Both values fall back through stringOrEmpty when the user has no head image or real
        // name.
        val icon = GlobalValue.getUser().headImage.stringOrEmpty()
        val name = GlobalValue.getUser().realName.stringOrEmpty()
        // Only the first character of the name is used, so 李明 gives 李老师， followed by the greeting
        // text and 好. An empty name leaves just 老师， before the greeting.
        val firstName = if (name.isNotEmpty()) name[0].toString() else ""

        val greetingInfo = firstName +
                "老师，" +
                NumberFormatUtils.timeFormatter.greeting() +
                "好"

        // A missing message model or count goes through intOrDefault. The highlight shows only for
        // a count above zero. formatCount receives the bounds 1 and 99 and the overflow text 99+.
        val unReadCount = dataSet.homeMessageModel?.unReadCount.intOrDefault()
        val isUnReadHighLightVisible = unReadCount > 0
        val unReadCountText = NumberFormatUtils.timeFormatter.formatCount(unReadCount, 1, 99, "", "", "99+")
        // Signed only when the flag is exactly true; a missing model, bbsData or flag counts as
        // not signed.
        val isSigned = dataSet.homePageModel?.bbsData?.isSignFlag == true
        tempMap[PERSONAL_INFO] = HomePersonalInfo(
            icon,
            greetingInfo,
            isUnReadHighLightVisible,
            unReadCountText,
            isSigned
        )
    }

    /**
     * 首页 banner，操作栏，今日概况数据
     */
    private fun saveMainPanelData(dataSet: HomeDataSet) {
        // A missing bbsData or banner list gives an empty banner list instead of null.
        val dataBanners =
            dataSet.homePageModel?.bbsData?.banners?.map { HomeBanner.create(it) } ?: emptyList()

        // actionList
        val actionList = getActionList(dataSet)


        // Three summary tiles in fixed order. Each value passes "0" to valueOrDefault as its
        // fallback when the summary or field is missing. Each tile carries its entry target and a
        // lambda reporting a tracking pair.
        val todayLesson = listOf(
            HomeTodayLesson(
                "今日待上课",
                dataSet.homeSummaryBean?.waitAttendLessons.valueOrDefault("0"),
                "节",
                HomeEntry.COURSE_CALENDAR_RECENT
            ) {
                EventReporter.track("homepage_clickstayinclass")
                EventReporter.trackEnd("wrz_homepage_clickstayinclass")
            },
            HomeTodayLesson(
                "已上课时",
                dataSet.homeSummaryBean?.attendedHours.valueOrDefault("0"),
                "h",
                HomeEntry.TEACHING_ACHIEVEMENT_TODAY
            ) {
                EventReporter.track("homepage_clicklessonhours")
                EventReporter.trackEnd("wrz_homepage_clicklessonhours")
            },
            HomeTodayLesson(
                "击败老师",
                dataSet.homeSummaryBean?.winRate.valueOrDefault("0"),
                "%",
                HomeEntry.LESSON_HOUR_BOARD_DAY
            ) {
                EventReporter.track("homepage_clickdefeatrate")
                EventReporter.trackEnd("wrz_homepage_clickdefeatrate")
            }
        )

        // 今日消息
        val todayMessage = dataSet.homeSummaryBean?.messages?.map { HomeTodayMessage.create(it) }

        // A missing message list becomes empty, so HomeToday never holds a null message list.
        val lesson = HomeToday(
            todayLesson,
            todayMessage ?: emptyList()
        )

        tempMap[MAIN_PANEL_DATA] = HomeMainPanelData(
            dataBanners,
            actionList,
            lesson
        )
    }

    /**
     * 测评课数据
     */
    private fun saveTestData(testData: List<HolderData>?) {
        // Caps the list: nine lessons keep the first six, taken as a subList view; a null list
        // becomes empty. This section is stored even with zero lessons, unlike task and video, so
        // it is always emitted.
        val list: List<HolderData> = if (testData != null && testData.size > TEST_DATA_SIZE) {
            testData.subList(0, TEST_DATA_SIZE)
        } else {
            testData.orEmpty()
        }
        tempMap[TEST_DATA] = HomeTestLesson(titleTest, list)
    }

    /**
     * 待办工作
     */
    private fun saveTodoData(dataSet: HomeDataSet) {
        val prepareNum = dataSet.homeTodo?.waitClassPrepareNum.intOrDefault()
        val summaryNum = dataSet.homeTodo?.waitLessonSummaryNum.intOrDefault()
        val assignHomeworkNum = dataSet.homeTodo?.waitAssignmentHomeworkNum.intOrDefault()
        val correctHomeworkNum = dataSet.homeTodo?.waitCorrectHomeworkNum.intOrDefault()

        tempMap[TODO_DATA] = HomeTodoWork(
            titleTodo,
            prepareNum,
            summaryNum,
            assignHomeworkNum,
            correctHomeworkNum
        )
    }

    /**
     * 任务专区数据，有数据才展示
     */
    private fun saveTaskData(dataSet: HomeDataSet) {
        // A null or empty task list stores null under TASK_DATA, which removes the task section
        // from the emitted list.
        val taskBeanList: List<HomeTaskItem>? =
            dataSet.homeTaskBeanList?.map { HomeTaskItem.create(it) }
        tempMap[TASK_DATA] = if (!taskBeanList.isNullOrEmpty())
            HomeTask(
                titleTask,
                taskBeanList
            )
        else null
    }

    /**
     * 优质课程视频
     */
    private fun saveVideoData(dataSet: HomeDataSet) {
        // With seven elements, the first four are mapped and hasMore is true. With exactly four,
        // all four are mapped and hasMore is false. A null or empty list stores null and the
        // section is dropped.
        val list = dataSet.homeVideo?.elements
        val data: List<HomeVideoItem> =
            if (list != null && list.size > VIDEO_DATA_SIZE) {
                list.subList(0, VIDEO_DATA_SIZE).map { HomeVideoItem.create(it) }
            } else {
                list.orEmpty().map { HomeVideoItem.create(it) }
            }
        val hasMoreData = list != null && list.size > VIDEO_DATA_SIZE
        tempMap[VIDEO_DATA] = if (data.isNotEmpty())
            // copy leaves the lazy title untouched, so each load sets its own hasMore.
            HomeVideo(titleVideo.copy(hasMore = hasMoreData), data)
        else null
    }

    /**
     * 获取操作栏 List
     */
    private fun getActionList(dataSet: HomeDataSet): ArrayList<HomeAction> {
        // The branch depends on whether waitFollowUpAndAnswerNum is present. When present and in
        // state three, the bar has five actions: 我的学生, 教学资源, 课后答疑 with that count, 学生打卡 and 我的薪资.
        // When present otherwise, it has three: 我的学生, 教学资源 and 临时开课. When absent, 我的学生, 教学资源 and
        // 临时开课 come first, and state three appends 学生打卡 and 我的薪资.
        val actionList: ArrayList<HomeAction> = ArrayList()
        val stateThree = UserRoleUtils.isEntryStateThree()
        if (dataSet.homePageModel?.waitFollowUpAndAnswerNum != null) {
            // Outside state three, the tracking name takes the wrz_ prefix.
            with(HomeAction("我的学生", R.mipmap.icon_my_student, HomeEntry.MY_STUDENT,
                if (stateThree) "homepage_clickmystudent" else "wrz_homepage_clickmystudent", null)) {
                actionList.add(this)
            }
            with(HomeAction(
                "教学资源",
                R.mipmap.icon_teaching_resource,
                HomeEntry.TEACHING_RESOURCE,
                if (stateThree) "homepage_clickteachingresource" else "wrz_homepage_clickteachingresource",
                null
            )) {
                actionList.add(this)
            }
            if (UserRoleUtils.isEntryStateThree()) {
                actionList.add(
                    HomeAction(
                        "课后答疑",
                        R.mipmap.icon_after_class_answer_question,
                        HomeEntry.AFTER_CLASS_ANSWER_QUESTION,
                        "",
                        dataSet.homePageModel?.waitFollowUpAndAnswerNum
                    )
                )
                // A null notUsed flag defaults to true. When the clock-in request fails, pageData
                // supplies StudyClockInStatus(false, false) instead.
                actionList.add(
                    HomeAction(
                        "学生打卡",
                        R.mipmap.icon_student_clock_in,
                        HomeEntry.STUDENT_TO_CLOCK_IN,
                        "",
                        null,
                        dataSet.studyClockInStatus.notUsed ?: true
                    )
                )
                actionList.add(HomeAction("我的薪资", R.mipmap.icon_my_salary, HomeEntry.MY_SALARY, "homepage_clickmysalary", null))
            } else {
                actionList.add(
                    HomeAction(
                        "临时开课",
                        R.mipmap.icon_schedule_course,
                        HomeEntry.SCHEDULE_COURSE,
                        if (stateThree) "homepage_clicktemporaryclass" else "wrz_homepage_clicktemporaryclass",
                        null
                    )
                )
            }
        } else {
            with(HomeAction(
                "我的学生",
                R.mipmap.icon_my_student,
                HomeEntry.MY_STUDENT,
                if (stateThree) "homepage_clickmystudent" else "wrz_homepage_clickmystudent",
                null
            )) {
                actionList.add(this)
            }
            with(HomeAction(
                "教学资源",
                R.mipmap.icon_teaching_resource,
                HomeEntry.TEACHING_RESOURCE,
                if (stateThree) "homepage_clickteachingresource" else "wrz_homepage_clickteachingresource",
                null
            )) {
                actionList.add(this)
            }
            with(HomeAction(
                "临时开课",
                R.mipmap.icon_schedule_course,
                HomeEntry.SCHEDULE_COURSE,
                if (stateThree) "homepage_clicktemporaryclass" else "wrz_homepage_clicktemporaryclass",
                null
            )) {
                actionList.add(this)
            }
            if (UserRoleUtils.isEntryStateThree()) {
                // 学生打卡
                with(HomeAction(
                    "学生打卡",
                    R.mipmap.icon_student_clock_in,
                    HomeEntry.STUDENT_TO_CLOCK_IN,
                    "",
                    null,
                    dataSet.studyClockInStatus.notUsed ?: true
                )) {
                    actionList.add(this)
                }
                // 我的薪资
                with(HomeAction("我的薪资", R.mipmap.icon_my_salary, HomeEntry.MY_SALARY, "homepage_clickmysalary", null)) {
                    actionList.add(this)
                }
            }
        }
        return actionList
    }

    /**
     * 获取测评课
     */
    private fun getTestData(): Observable<List<HolderData>> {
        // Only users passing enableTestData get lessons. Smart-schedule errors become an empty
        // list, and an empty smart list falls back to the self-request list. Errors from that
        // fallback are not caught here: pageData catches them itself, while refreshTestData passes
        // them to its subscriber.
        return if (enableTestData()) {
            getSmartLessonData().onErrorReturn { emptyList() }.flatMap { data ->
                if (data.isEmpty()) getGrabLessonData() else Observable.just(data)
            }
        } else {
            Observable.just(emptyList())
        }
    }

    /**
     * 获取智能排课
     */
    private fun getSmartLessonData(): Observable<List<HolderData>> {
        val user = GlobalValue.getUser()
        // Full-time and part-time teachers use different endpoints and request bodies (startAt 1
        // versus 0, testModes as a list versus a single value). Both branches ask for
        // TEST_DATA_SIZE lessons.
        return if (user.fullTime) {
            apiClient.getFullTimeCourseArrangeList(
                IntelligentLessonListBody(
                    startAt = 1,
                    lessonNum = TEST_DATA_SIZE,
                    testModes = listOf(0)
                )
            ).map { response ->
                val data = response.data
                val list: List<SmartTestLessonFullTimeModel> = data?.list ?: emptyList()
                // Only smart-schedule results are filtered by remaining time; the self-request
                // list from getGrabLessonData is mapped but not filtered.
                filterByRemainDuration(mapTestLesson(list))
            }
        } else {
            apiClient.getPartTimeCourseArrangeList(
                SmartTestLessonPartTimeBody(
                    startAt = 0,
                    lessonNum = TEST_DATA_SIZE,
                    testModes = 0
                )
            ).map { response ->
                val data = response.data
                val list: List<SmartTestLessonPartTimeModel> = data?.personCourseList ?: emptyList()
                filterByRemainDuration(mapTestLesson(list))
            }
        }
    }

    /**
     * 获取自主约课
     */
    private fun getGrabLessonData(): Observable<List<HolderData>> {
        val param = TestLessonSquareListParam(1, TEST_DATA_SIZE, 0, null, null)
        return apiClient.getTestLessonList(param).map {
            mapTestLesson(it.data?.list.orEmpty())
        }
    }

    /**
     * 判断是否显示测评课数据
     */
    fun enableTestData(): Boolean {
        // True only outside the children BU and only for entry state three or four.
        return UserRoleUtils.isNotChildrenBU() &&
                (UserRoleUtils.isEntryStateThree() || UserRoleUtils.isEntryStateFour())
    }

    /**
     * 过滤掉已经超过容许预约时间的智能排课
     */
    private fun filterByRemainDuration(list: List<HolderData>): List<HolderData> {
        val result = mutableListOf<HolderData>()
        list.forEach {
            // Smart schedules with no remaining time are skipped and other items pass through. If
            // all six fetched lessons have expired, the result is empty, which makes getTestData
            // fall back to the self-request list.
            if (it is HomeSmartSchedule && it.remainDuration() <= 0) {
                return@forEach
            }
            result.add(it)
        }
        return result
    }

    private fun mapTestLesson(list: List<HolderData>): List<HolderData> {
        return list.map {
            // Raw models are converted, and already-converted items pass through unchanged, so
            // mapping twice is harmless. Any other type throws, which the surrounding map turns
            // into an error of the Observable.
            when (it) {
                is SmartTestLessonFullTimeModel -> HomeSmartSchedule.create(it)
                is SmartTestLessonPartTimeModel -> HomeSmartSchedule.create(it)
                is LibertyTestLessonModel -> HomeSelfRequest.create(it)
                is HomeSmartSchedule -> it
                is HomeSelfRequest -> it
                else -> throw IllegalArgumentException("unknown class: ${it::class.java}")
            }
        }
    }

    /**
     * 取测评课列表第一节智能排课的 pushId
     */
    fun getSmartTestLessonLastPushId(): Long {
        // Returns 0 when no test section is cached, when it has no lessons, or when the first
        // lesson is a self-request. The cast relies on saveTestData being the only writer of
        // TEST_DATA.
        if (tempMap[TEST_DATA] == null) return 0L
        val testLesson = tempMap[TEST_DATA] as HomeTestLesson
        if (testLesson.lessonList.isEmpty()) return 0L
        val data = testLesson.lessonList[0]
        if (data is HomeSmartSchedule) {
            return data.model.pushId
        }
        return 0L
    }

    /**
     * 刷新测评课数据
     */
    fun refreshTestData(): Observable<List<HolderData>> {
        // Only the test section is reloaded; the rest of the list comes from the last pageData. If
        // this runs before any pageData, the list holds just the test section.
        return getTestData().map {
            saveTestData(it)
            loadDataFromTempMap()
        }
    }

    /**
     * 根据展示次序为 Map 里的缓存排序，返回的 list 是用来更新界面的
     */
    private fun loadDataFromTempMap(): List<HolderData> {
        return sectionSort.mapNotNull { tempMap[it] }
    }

    fun personalInfo(): HomePersonalInfo? {
        return tempMap[PERSONAL_INFO] as? HomePersonalInfo
    }

    fun updateIsSigned(isSigned: Boolean) {
        // A no-op until pageData has stored the header. The updated copy replaces the cached value
        // but is not emitted, because loadDataFromTempMap never includes PERSONAL_INFO.
        val personalInfo = tempMap[PERSONAL_INFO] as? HomePersonalInfo
        if (personalInfo != null)
            tempMap[PERSONAL_INFO] = personalInfo.copy(isSigned = isSigned)
    }

}
