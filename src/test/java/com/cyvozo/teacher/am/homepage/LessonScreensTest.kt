package com.cyvozo.teacher.am.homepage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.perf.RecordListener
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.AppTest.click
import com.cyvozo.teacher.am.AppTest.shows
import com.cyvozo.teacher.am.AppTest.texts
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.CustomDialog
import com.cyvozo.teacher.am.widget.SelectClassTimeDialog
import com.cyvozo.teacher.common.util.VoiceRecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import java.io.File

/** Lesson screens of the home page: lists, detail, change time, evaluation, summary, knowledge points. */
@RunWith(RobolectricTestRunner::class)
class LessonScreensTest {
    private val ok = """{"code":"0","message":"ok","data":"""

    @Before
    fun setUp() {
        AppTest.login()
    }

    private fun <T : Activity> open(c: Class<T>, vararg extras: Pair<String, Any>): T {
        val i = Intent(RuntimeEnvironment.getApplication(), c)
        extras.forEach { (k, v) -> when (v) { is Int -> i.putExtra(k, v); is Long -> i.putExtra(k, v); is Boolean -> i.putExtra(k, v); else -> i.putExtra(k, v.toString()) } }
        return Robolectric.buildActivity(c, i).setup().get()
    }

    /** A children-BU teacher's 1-on-1 lesson management lists the to-do lessons getChildClassList answers. */
    @Test
    fun courseManageListsLessons() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        AppTest.backend.put("v1/teacherApp/app/childLesson/classList", ok + """{"total":1,"classListInfo":[
            {"lessonId":1,"studentName":"Wang","lessonStartTime":"2026-12-17 10:00:00","lessonEndTime":"2026-12-17 11:00:00"}]}}""")
        val a = open(HomeCourseManageActivity::class.java, "teachType" to 1)
        AppTest.await { shows(a, "Wang") }
        assertTrue(AppTest.sent("app/childLesson/classList").any { it.contains("\"01\"") })
    }

    /** Opened from a children-BU class detail, lesson management hides its 1-on-1/small-class tabs. */
    @Test
    fun courseManageFromClassDetailHidesTabs() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        val a = open(HomeCourseManageActivity::class.java, "teachType" to 2, "isFromChildBUClassDetailPage" to true)
        assertFalse(a.findViewById<View>(R.id.smallCourseButton).isShown)
    }

    /** A 1-on-1 teacher's lesson list shows its rows and, on its first page, the total. */
    @Test
    fun oneOnOneCourseManageShowsTotal() {
        AppTest.backend.put("v1/teacherApp/app/lesson/classList", ok + """{"total":1,"classListInfo":[
            {"lessonId":1,"studentName":"Wang","lesStartTimeStamp":1797300000000,"lesEndTimeStamp":1797303600000}]}}""")
        val a = open(HomeCourseManageActivity::class.java, "teachType" to 1)
        AppTest.await { shows(a, "Wang") }
        assertTrue(shows(a, "共1节课"))
    }

    /** The change-time screen shows the lesson and loads the occupied ranges of the lesson's day. */
    @Test
    fun changeCourseLoadsDay() {
        AppTest.backend.put("v1/teacherApp/app/course/getOccupiedRanges", ok + """{"resultList":[]}}""")
        val start = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-20 10:00")!!.time
        val a = open(ChangeCourseActivity::class.java, "lessonId" to 9L, "name" to "Wang", "type" to "正式课",
            "startTime" to start, "endTime" to start + 3_600_000L)
        AppTest.await { AppTest.sent("getOccupiedRanges").any { it.contains("2026-12-20") } }
        assertEquals("60分钟", a.findViewById<TextView>(R.id.tv_course_time_value).text.toString())
        assertEquals("10:00-11:00", a.findViewById<TextView>(R.id.tv_select_class_time).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.errorView).visibility)
    }

    /** A lesson whose time is taken from 10:30 on moves to the free hour before, not to 没有时间可以开课. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun changeCourseMovesToEarlierFreeTime() {
        AppTest.backend.put("v1/teacherApp/app/course/getOccupiedRanges", ok + """{"resultList":[
            {"startTime":"2026-12-20 10:30:00","endTime":"2026-12-21 05:00:00"}]}}""")
        val start = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-20 10:00")!!.time
        val a = open(ChangeCourseActivity::class.java, "lessonId" to 9L, "name" to "Wang", "type" to "正式课",
            "startTime" to start, "endTime" to start + 3_600_000L)
        AppTest.await { shows(a, "09:30-10:30") }
    }

    private fun changeTimeDialog(): Pair<ChangeCourseActivity, View> {
        AppTest.backend.put("v1/teacherApp/app/course/getOccupiedRanges", ok + """{"resultList":[]}}""")
        val start = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-20 10:00")!!.time
        val a = open(ChangeCourseActivity::class.java, "lessonId" to 9L, "name" to "Wang", "type" to "正式课",
            "startTime" to start, "endTime" to start + 3_600_000L)
        click(a.findViewById(R.id.select_class_date))
        shows(a, "")
        return a to a.supportFragmentManager.fragments.filterIsInstance<SelectClassTimeDialog>().first().dialog!!.window!!.decorView
    }

    /** The date and time that the dialog confirms are the ones the change submits. */
    @Test
    fun changeTimeSubmitsPickedTime() {
        val (a, dialog) = changeTimeDialog()
        click(dialog.findViewById(R.id.tv_confirm))
        click(a.findViewById(R.id.textViewConfirm))
        AppTest.await { AppTest.sent("app/lesson/adjustLesson").any { it.contains("-12-20 10:00:00") } }
    }

    /** A start typed on the dialog's keypad shows as the new time, the lesson's length kept. */
    @Test
    fun keypadTimeShowsInDialog() {
        val dialog = changeTimeDialog().second
        listOf(R.id.one, R.id.four, R.id.three, R.id.zero, R.id.confirm).forEach { dialog.findViewById<View>(it).performClick() }
        assertEquals("14:30-15:30", dialog.findViewById<TextView>(R.id.tv_select_class_time).text.toString())
        assertTrue(dialog.findViewById<View>(R.id.zero).height > 0) // the keypad's last keys have their room
    }

    /** A regular lesson's detail shows its knowledge point from regularLessonDetail. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun lessonDetailShowsLesson() {
        AppTest.backend.put("v1/teacherApp/app/lesson/regularLessonDetail", ok + """{"lessonId":5,"lessonUid":"u5",
            "classState":0,"classStateStr":"待上课","knowledgepoint":"分数加法","planLesStartTime":"2026-12-17 10:00:00","planLesEndTime":"2026-12-17 11:00:00"}}""")
            .put("v1/teacherApp/app/lesson/regularLessonEvaluation", ok + """{"assessmentChargeTeacher":0,"assessmentStudent":0}}""") // a regular lesson's actions show with its evaluation
        val a = open(LessonDetailActivity::class.java, "lessonId" to 5L, "lessonUid" to "u5", "lessonMode" to 0, "lessonType" to "regular-lesson")
        AppTest.await { a.findViewById<TextView>(R.id.textViewCourseContent).text.toString() == "分数加法" }
        assertEquals("待上课", a.findViewById<TextView>(R.id.textViewCourseState).text.toString())
        AppTest.await { a.findViewById<TextView>(R.id.textViewCourseContent).height > 0 }
        // the toolbar (the ⋯ in it), the state, the lesson, its prepare button, then the actions side by side at the screen's foot
        val y = { id: Int -> AppTest.windowY(a.findViewById<View>(id)) }
        AppTest.await { a.findViewById<View>(R.id.imageViewRight).parent === a.findViewById<View>(R.id.toolbar) && a.findViewById<View>(R.id.tv_cancel_this_course).isShown &&
            listOf(R.id.toolbar, R.id.textViewCourseState, R.id.textViewCourseContent, R.id.textViewPrepareButton, R.id.tv_cancel_this_course).map(y).zipWithNext().all { (p, q) -> p < q } &&
            y(R.id.tv_cancel_this_course) == y(R.id.tv_change_class_time) && y(R.id.tv_cancel_this_course) + a.findViewById<View>(R.id.tv_cancel_this_course).height <= 891 }
        assertEquals(listOf("取消课程", "换课", "课程录像"),
            listOf(R.id.tv_cancel_this_course, R.id.tv_change_class_time, R.id.textViewVideo).map { a.findViewById<TextView>(it).text.toString() })
        // no homework yet and not a test lesson: no homework button and no 课程类型 line
        assertTrue(listOf(R.id.textViewHomeWorkAction, R.id.textViewCourseType).none { a.findViewById<View>(it).isShown })
        // not finished and not a test lesson: the courseware tip and one 去备课 show, but no 无上课课件/课程录像, student list, wrong topics or evaluation
        assertTrue(listOf(R.id.textViewWareTip, R.id.textViewPrepareButton).all { a.findViewById<View>(it).isShown })
        assertEquals(listOf<String>(), listOf(R.id.textViewWare, R.id.textViewVideo, R.id.stuInfoRecyclerView, R.id.recyclerView,
            R.id.textViewEvaluationDesc, R.id.tv_prepare_lesson_test)
            .filter { a.findViewById<View>(it).isShown }.map { a.resources.getResourceEntryName(it) })
    }

    /** Without a lesson id or uid the detail page closes at once. */
    @Test
    fun lessonDetailNeedsLesson() {
        assertTrue(open(LessonDetailActivity::class.java, "lessonType" to "regular-lesson").isFinishing)
    }

    /** A children-BU teacher's lesson detail shows the lesson that lesson/details answers; its "more" opens the menu. */
    @Test
    fun childLessonDetailShowsLesson() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        AppTest.backend.put("v1/teacherApp/app/lesson/details", ok + """{"lessonId":6,"lessonUid":"u6","studentName":"Wang",
            "knowledgepoint":["分数减法"],"classStateStr":"未开始"}}""")
        val a = open(CourseDetailsActivity::class.java, "lessonId" to 6L, "lessonUid" to "u6", "lessonType" to "正式课")
        AppTest.await { shows(a, "分数减法") }
        assertTrue(AppTest.sent("lesson/details").any { it.contains("u6") })
        assertEquals(a.getColor(R.color.common_color), ((a.findViewById<View>(R.id.toolbar).parent as View).background as android.graphics.drawable.ColorDrawable).color) // the clear toolbar's white back and ⋯ on a red header
        click(a.findViewById(R.id.imageViewRight))
        assertEquals("更换时间", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_change_time).text.toString())
        assertEquals("取消课程", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel_course).text.toString())
        AppTest.await { ShadowDialog.getLatestDialog().window!!.decorView.height in 1..199 && ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_contact_teacher).isShown } // a small menu, 联系老师 its call entry
    }

    /** Choosing "good" offers the good tags from tagList and enables submitting. */
    @Test
    fun evaluateAdviserOffersTags() {
        AppTest.backend.put("v1/teacherApp/app/crAssessment/tagList", ok + """{"overallTags":[{"label":"耐心","value":"p"}],"notOverallTags":[]}}""")
        val a = open(EvaluateClassAdviserActivity::class.java, "lessonId" to 7L, "student" to "Wang", "adviser" to "Li", "eva_flag" to 0)
        AppTest.await { AppTest.sent("crAssessment/tagList").isNotEmpty() }
        AppTest.await { click(a.findViewById(R.id.rlEvaluationGood)); shows(a, "耐心") }
        assertTrue(a.findViewById<View>(R.id.textViewSubmit).isEnabled)
        assertEquals("提交", a.findViewById<TextView>(R.id.textViewSubmit).text.toString())
    }

    /** "add by hand" opens the input screen, whose confirm hands the typed point back. */
    @Test
    fun knowledgePointByHand() {
        val a = open(CourseSystemActivity::class.java, "lessonId" to 5L, "subject" to "数学", "grade" to "初二")
        click(a.findViewById(R.id.course_system_tv_add))
        assertEquals(InputKnowledgePointActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val input = open(InputKnowledgePointActivity::class.java)
        input.findViewById<EditText>(R.id.etKnowledge).setText(" 勾股定理 ")
        click(input.findViewById(R.id.textViewRight))
        assertEquals(Activity.RESULT_OK, shadowOf(input).resultCode)
        assertTrue(shadowOf(input).resultIntent.getSerializableExtra("inputKnowledgePoints").toString().contains("勾股定理"))
    }

    /** The before-class list shows the lessons to prepare and the header's rate. */
    @Test
    fun beforeClassListsLessons() {
        AppTest.backend.put("v1/teacherApp/app/lesson/beforeClassPrepareList", ok + """{"finishedRatio":80,"finishedTeacherNum":3,
            "lessonPreparedRevieMap":{"2026-12-17":[{"lessonId":1,"studentName":"Wang","lesStartTime":1797300000000,"lesEndTime":1797303600000}]}}}""")
        val a = open(BeforeClassActivity::class.java, "teacherPlatForm" to false, "withinAWeek" to true)
        AppTest.await { shows(a, "Wang") }
        assertEquals("80", a.findViewById<TextView>(R.id.tvRate).text.toString())
    }

    /** With no finished ratio the header shows "暂无" instead of a rate. */
    @Test
    fun beforeClassWithoutRate() {
        AppTest.backend.put("v1/teacherApp/app/lesson/beforeClassPrepareList", ok + """{"finishedTeacherNum":3,"lessonPreparedRevieMap":{}}}""")
        val a = open(BeforeClassActivity::class.java, "teacherPlatForm" to false, "withinAWeek" to true)
        AppTest.await { shows(a, "暂无") }
        assertTrue(shows(a, "已有3位老师达到100%"))
    }

    /** The fifth star shows the template's fifth remark; a remark under 40 characters is not sent; a voice dropped by 重录 sends no length. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun writeSummaryChecksRemark() {
        AppTest.backend.put("v1/teacherApp/app/lessonSummary/getReportTemplate", ok + """{"version":2,"bizCode":"b1","lessonUid":"u8","studentId":3,
            "assessOptions":[{"label":"a"},{"label":"b"},{"label":"c"},{"label":"d"},{"label":"e"}]}}""")
        val a = open(WriteSummaryActivity::class.java, "lessonId" to 8L, "lessonUid" to "u8", "stuId" to 3, "fromPageName" to "t")
        AppTest.await { AppTest.sent("getReportTemplate").isNotEmpty() }
        shows(a, "")
        assertTrue(a.findViewById<android.widget.ImageView>(R.id.imageViewClick2).drawable != null)
        assertTrue(a.findViewById<View>(R.id.rrlHoldDown).height > 0 && a.findViewById<View>(R.id.textViewTitle).height > 0)
        AppTest.await { click(a.findViewById(R.id.imageViewClick5)); a.findViewById<TextView>(R.id.textViewRemark).text.toString() == "5分,e" }
        a.findViewById<EditText>(R.id.editTextContent).setText("课堂表现很好")
        click(a.findViewById(R.id.buttonCommit))
        assertTrue(AppTest.sent("createLessonSummary").isEmpty())
        val recorder = VoiceRecorder::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(VoiceRecorder.getInstance(a)) as RecordListener
        recorder.onRecordFinished(Uri.fromFile(File.createTempFile("voice", ".aac")), 17)
        click(a.findViewById(R.id.tvRetake))
        (ShadowDialog.getLatestDialog() as CustomDialog).btnPositive.performClick()
        a.findViewById<EditText>(R.id.editTextContent).setText("课堂表现很好".repeat(8))
        click(a.findViewById(R.id.buttonCommit))
        AppTest.await { AppTest.sent("createLessonSummary").isNotEmpty() }
        assertTrue(AppTest.sent("createLessonSummary").last().contains("\"voiceDuration\":0"))
    }

    /** The summarised tab lists the summaries getLessonSummaryPage answers, under the title and tabs. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun classSummaryListsSummaries() {
        AppTest.backend.put("v1/teacherApp/app/lessonSummary/getLessonSummaryPage", ok + """{"lessonSummaryPage":{"pageNo":1,"pageCount":1,
            "data":[{"lessonId":1,"studentName":"Wang","remark":"讲解清楚","lessonStartTime":"2026-12-15 10:00:00","lessonEndTime":"2026-12-15 11:00:00"}]}}}""")
        val a = open(ClassSummaryActivity::class.java, "stuId" to 3, "stuName" to "Wang")
        a.findViewById<ViewPager>(R.id.contentView).currentItem = 1
        AppTest.await { shows(a, "讲解清楚") }
        assertTrue(a.findViewById<View>(R.id.tabLayout).height > 0 && a.findViewById<View>(R.id.textViewTitle).height > 0)
    }

    /** A 未总结 row offers its summary button, enabled; the card's date, student and button stand apart, top to bottom. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun withoutSummaryRowOffersSummary() {
        AppTest.backend.put("v1/teacherApp/app/lessonSummary/getLessonSummaryPage", ok + """{"lessonSummaryPage":{"pageNo":1,"pageCount":1,
            "data":[{"lessonId":1,"studentName":"Wang","lessonStartTime":"2026-12-15 10:00:00","lessonEndTime":"2026-12-15 11:00:00"}]}}}""")
        val a = open(ClassSummaryActivity::class.java, "stuId" to 3, "stuName" to "Wang")
        AppTest.await { shows(a, "填写总结") }
        assertTrue(AppTest.find(a.window.decorView, "填写总结")!!.isEnabled)
        val y = { v: View -> AppTest.windowY(v) }
        val date = a.findViewById<View>(R.id.tv_date)
        assertTrue(y(date) + date.height <= y(AppTest.find(a.window.decorView, "Wang")!!) &&
            y(AppTest.find(a.window.decorView, "Wang")!!) < y(AppTest.find(a.window.decorView, "填写总结")!!))
    }

    /** The after-class screen loads its four review types. */
    @Test
    fun afterClassLoadsEachTab() {
        AppTest.backend.put("v1/teacherApp/app/lesson/afterClassReviewList", ok + """{"lessonPreparedRevieMap":{"d":[{"lessonId":1,"studentName":"Wang"}]}}}""")
        val a = open(AfterClassActivity::class.java, "teacherPlatForm" to false, "withinAWeek" to false)
        AppTest.await { AppTest.sent("app/lesson/afterClassReviewList").size >= 4 && shows(a, "Wang") }
        listOf("-1", "4", "5", "6").forEach { t -> assertTrue(t, AppTest.sent("app/lesson/afterClassReviewList").any { it.contains(":$t") }) }
    }

    /** The points of the filter's term fill the list under the filter, above a worded confirm. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun knowledgePointsListed() {
        val system = ok + """{"resultList":[{"id":5,"name":"上册","courseSystemInfoSeconds":[${(1..8).joinToString {
            """{"name":"Ch $it","courseSystemInfoThirds":[{"id":$it,"name":"Unit $it","courseSystemInfoFourths":[{"id":3$it,"name":"Point $it"}]}]}""" }}]}]}}"""
        AppTest.backend.put("v1/teacherApp/app/grade/getAll", ok + """[{"id":1,"name":"初二"}]}""")
            .put("v1/teacherApp/getTextBookEdition", ok + """{"textBookEditionInfos":[{"editionId":2,"editionName":"人教版"}]}}""")
            .put("v1/teacherApp/getCourseSystemForTeacher", system).put("v1/teacherApp/app/course/getCourseSystem", system)
        val a = open(CourseSystemActivity::class.java, "lessonId" to 5L, "subject" to "数学", "grade" to "初二")
        val rv = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.course_system_rv_knowledge_points)
        AppTest.await { rv.adapter!!.itemCount > 1 }
        shows(a, "")
        assertTrue(rv.height > 0 && a.findViewById<View>(R.id.fl_book_filter).height > 0)
        assertEquals("年级教材", a.findViewById<TextView>(R.id.tv_first).hint.toString()) // the filter tab's word while its filters load or when they fail
        assertEquals("确定", a.findViewById<TextView>(R.id.tvLeft).text.toString())
    }

    /** At a phone's size a 1-on-1 teacher's lesson management shows its back button, its title (not the children-BU tabs) and the lesson list below. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun courseManageShowsTitleAboveTheList() {
        AppTest.backend.put("v1/teacherApp/app/lesson/classList", ok + """{"total":1,"classListInfo":[
            {"lessonId":1,"studentName":"Wang","lesStartTimeStamp":1797300000000,"lesEndTimeStamp":1797303600000}]}}""")
        val a = open(HomeCourseManageActivity::class.java, "teachType" to 1)
        AppTest.await { shows(a, "Wang") }
        listOf(R.id.iv_back, R.id.textView_title, R.id.frameLayout)
            .forEach { assertTrue(a.resources.getResourceEntryName(it), a.findViewById<View>(it).height > 0) }
        assertFalse(a.findViewById<View>(R.id.smallCourseButton).isShown)
    }

    /** A lesson of another year than today's is moved within its own year. */
    @Test
    fun changeTimeKeepsLessonYear() {
        AppTest.backend.put("v1/teacherApp/app/course/getOccupiedRanges", ok + """{"resultList":[]}}""")
        val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1
        val start = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse("$year-01-05 10:00")!!.time
        val a = open(ChangeCourseActivity::class.java, "lessonId" to 9L, "name" to "Wang", "type" to "正式课",
            "startTime" to start, "endTime" to start + 3_600_000L)
        click(a.findViewById(R.id.textViewConfirm))
        AppTest.await { AppTest.sent("app/lesson/adjustLesson").any { it.contains("$year-01-05 10:00:00") } }
    }

    /** A finished regular lesson with no homework is bound to its end: its homework line says there is none. */
    @Test
    fun finishedLessonWithoutHomeworkShows() {
        AppTest.backend.put("v1/teacherApp/app/lesson/regularLessonDetail", ok + """{"lessonId":5,"lessonUid":"u5",
            "classState":2,"classStateStr":"已上课","knowledgepoint":"分数加法","planLesStartTime":"2026-12-10 10:00:00","planLesEndTime":"2026-12-10 11:00:00"}}""")
        val a = open(LessonDetailActivity::class.java, "lessonId" to 5L, "lessonUid" to "u5", "lessonMode" to 0, "lessonType" to "regular-lesson")
        AppTest.await { a.findViewById<TextView>(R.id.textViewHwTip).let { it.isShown && it.text.toString() == "暂无备课内容" } }
    }

    /** On the leave page, 今天 after a tap on another day brings back today: its month in the title, the button hidden. */
    @Test
    fun leaveTodayButtonReturnsToToday() {
        AppTest.backend.put("v1/teacherApp/app/freeCancel/getPartTimeTeaCancelTime", ok + "{}}")
        AppTest.backend.put("v1/teacherApp/app/freeCancel/getPartTimeTeaLesson", ok + "{}}") // the month's lessons: none
        val a = open(PartTimeLeaveActivity::class.java)
        val column = a.findViewById<android.view.ViewGroup>(R.id.calendarView).getChildAt(0) as android.view.ViewGroup
        val page = (0 until column.childCount).map(column::getChildAt).first { it is com.haibin.calendarview.CalendarPageView && it.visibility == View.VISIBLE }
        AppTest.await { page.width > 0 && page.height > 0 }
        page.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(page.width, page.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val today = java.util.Calendar.getInstance()
        val first = (today.clone() as java.util.Calendar).apply { set(java.util.Calendar.DAY_OF_MONTH, 1) }
        val todayRow = (first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + today.get(java.util.Calendar.DAY_OF_MONTH) - 1) / 7
        val y = (if (todayRow == 0) 1.5f else 0.5f) * (56 * a.resources.displayMetrics.density).toInt() // a row of 56dp
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)
            .forEach { page.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, page.width / 14f, y, 0)) } // another day, in the first column
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.textViewToday).visibility)
        click(a.findViewById(R.id.textViewToday))
        assertEquals("${today.get(java.util.Calendar.YEAR)}年${today.get(java.util.Calendar.MONTH) + 1}月", a.findViewById<TextView>(R.id.textViewTitle).text.toString())
        assertEquals(View.GONE, a.findViewById<View>(R.id.textViewToday).visibility)
    }

    /** A part-time teacher's leave screen asks for the shown month's lessons and lists today's. */
    @Test
    fun leaveListsTodaysLessons() {
        val today = java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        AppTest.backend.put("v1/teacherApp/app/freeCancel/getPartTimeTeaCancelTime", ok + "{}}")
        AppTest.backend.put("v1/teacherApp/app/freeCancel/getPartTimeTeaLesson", ok + """{"courses":[{"date":"$today 00:00:00",
            "enoughList":[{"lesId":5,"stuName":"Zhao","lesStartTime":"$today 10:00:00","lesEndTime":"$today 11:00:00"}]}]}}""")
        val a = open(PartTimeLeaveActivity::class.java)
        AppTest.await { shows(a, "Zhao") }
        val y = today.substring(0, 4).toInt()
        val m = today.substring(5, 7).toInt()
        assertTrue(AppTest.sent("freeCancel/getPartTimeTeaLesson").last().let { it.contains("\"year\":$y") && it.contains("\"month\":$m") })
    }
}
