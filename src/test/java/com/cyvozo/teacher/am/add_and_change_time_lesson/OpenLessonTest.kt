/*
 * Tests the add-lesson flow started from CurriculumActivity's add button. It checks whether the
 * new AddAndChangeTimeLessonActivity or the old OldVersionStartCourseActivity opens, and how the
 * new page lays out its guides, time table, pickers and result dialog. answerNewFlow logs in,
 * turns the open-lesson switch on in the saved config and queues the backend answers the new flow
 * asks for, with one student of a given openLessonVersion. Answers arrive on background threads,
 * so the tests wait through AppTest.await. Several tests fix the screen at w411dp-h891dp so
 * measured heights and positions are comparable.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson

import android.widget.TextView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourModel
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LessonTimeModel
import com.cyvozo.teacher.am.add_and_change_time_lesson.widget.CheckOpenLessonsResultDialog
import com.cyvozo.teacher.am.add_and_change_time_lesson.widget.SelectLessonInfoDialogFragment
import com.cyvozo.teacher.am.curriculum.ui.CurriculumActivity
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.am.old_version_start_course.OldVersionStartCourseActivity
import com.cyvozo.teacher.am.old_version_start_course.SelectCourseInfoDialogFragment
import com.cyvozo.teacher.common.util.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class OpenLessonTest {
    /**
     * version becomes the student's openLessonVersion; the senior-table test passes 2 and the
     * others pass 1.
     */
    private fun answerNewFlow(version: Int) {
        // Login comes first because it also points the app at the backend and resets the tap guard
        // and tab cache that the later steps rely on.
        AppTest.login()
        // The limit is now plus 14 days (14 * 86,400,000 ms), in the server's timestamp form, so
        // the table's last openable day stays two weeks after whatever day the test runs.
        val max = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 14 * 86400000L))
        // The switch is set in the locally saved config, which CurriculumActivity reads before it
        // asks the server.
        UserSession.getInstance().saveAppConfig(AppConfigModel().apply { openLessonSwitch = "on" })
        // Each put returns the backend, so the answers chain.
        AppTest.backend.put("v1/teacherApp/app/openLesson/isSwitchNew", """{"code":"0","data":true}""")
            .put("v1/teacherApp/app/openLesson/getLimitAndSwitch", """{"code":"0","data":{"maxOpenLessonTime":"$max"}}""")
            .put("v1/teacherApp/app/openLesson/getTeacherLessons", """{"code":"0","data":{}}""")
            .put("v1/teacherApp/app/openLesson/getStudentLessons", """{"code":"0","data":{"openLessonList":[]}}""")
            .put("v1/teacherApp/app/lesson/getOpenLessonStudentList",
                """{"code":"0","data":[{"stuId":5,"couId":9,"stuName":"Wang","lesLastTime":40,"openLessonVersion":$version}]}""")
    }

    /** Time label k's centre stands on slot k's top line (k = 1, 2), so a teacher going by the axis picks the slot meant. */
    private fun assertLabelsOnSlotTops(page: AddAndChangeTimeLessonActivity) {
        val table = page.findViewById<com.evrencoskun.tableview.TableView>(R.id.tableView)
        // Positions 1 and 2 are read next, so both recycler views must hold more than two children
        // before the check.
        AppTest.await { table.cellRecyclerView.childCount > 2 && table.rowHeaderRecyclerView.childCount > 2 }
        for (k in 1..2) {
            val label = table.rowHeaderRecyclerView.findViewHolderForAdapterPosition(k)!!.itemView.findViewById<TextView>(R.id.tvTime)
            val row = table.cellRecyclerView.findViewHolderForAdapterPosition(k)!!.itemView
            // Compares the row's top with the label's vertical centre, allowing 2 px. For example,
            // a label with its top at 288 and a height of 24 centres at 300, which matches a row
            // top of 300.
            assertEquals(AppTest.windowY(row).toFloat(), AppTest.windowY(label) + label.height / 2f, 2f)
        }
    }

    /** The course table's add button asks which flow to use and opens the new one with the first student. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun addLessonOpensNewFlowWithStudent() {
        answerNewFlow(1)
        val table = Robolectric.buildActivity(CurriculumActivity::class.java).setup().get()
        // The click asks isSwitchNew; the answer true sends the page to the new flow.
        table.findViewById<android.view.View>(R.id.dvAddLesson).performClick()
        var next: android.content.Intent? = null
        // The condition stores the started intent in next, so the intent is kept once it appears.
        AppTest.await { next = shadowOf(table).nextStartedActivity; next != null }
        assertEquals(AddAndChangeTimeLessonActivity::class.java.name, next!!.component!!.className)
        // The page is built from the captured intent so that it gets whatever extras the table
        // passed.
        val page = Robolectric.buildActivity(AddAndChangeTimeLessonActivity::class.java, next).setup().get()
        val student = page.findViewById<TextView>(R.id.tvStudent)
        // The student field fills only after getOpenLessonStudentList answers; the first student
        // in the list is taken.
        AppTest.await { student.text.toString() == "Wang" }
        // The duration text comes from the student's lesLastTime of 40.
        assertEquals("40分钟课", page.findViewById<TextView>(R.id.tvDuration).text.toString())
        // A width above 40 px shows that the commit button got room for its text, not only that it
        // exists.
        page.findViewById<TextView>(R.id.rtvCommit).let { assertTrue(it.text.toString() == "提交" && it.width > 40) }
        AppTest.await { page.findViewById<android.view.View>(R.id.rtvNext) != null }
        assertTrue(listOf(R.id.tvGuideTitle, R.id.rtvNext).map { AppTest.windowY(page.findViewById(it)) }.let { it[0] < it[1] }) // the guide's rules, then 下一步
        AppTest.click(page.findViewById(R.id.rtvNext)) // the second guide: its tip, then 我知道了, both above the arrow at 提交
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Destructures tip, button and arrow. The tip must have height, and each view's bottom
        // must lie at or above the top of the next one down.
        assertTrue(listOf(R.id.tvGuideTip, R.id.rtvIKnow, R.id.ivBg).map { page.findViewById<android.view.View>(it) }.let { (t, k, a) -> t.height > 0 && AppTest.windowY(t) + t.height <= AppTest.windowY(k) && AppTest.windowY(k) + k.height <= AppTest.windowY(a) })
        assertEquals(android.view.View.GONE, page.findViewById<android.view.View>(R.id.rlError).visibility)
        // The loading view is forced visible to check that the table keeps a non-zero height
        // beneath it.
        page.findViewById<android.view.View>(R.id.loadingActionView).visibility = android.view.View.VISIBLE
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.findViewById<android.view.View>(R.id.tableView).height > 0) // the loading view lies over the table
        assertLabelsOnSlotTops(page)
        // AppTest.click first sleeps 500 ms and idles 600 ms, so the app's 500 ms tap guard does
        // not swallow the tap.
        AppTest.click(page.findViewById(R.id.llDuration)) // the duration picker: its wheel and 确定 get their room
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single() fails if the click produced no picker fragment or more than one.
        val picker = page.supportFragmentManager.fragments.filterIsInstance<SelectLessonInfoDialogFragment>().single().requireView()
        assertTrue(picker.findViewById<android.view.View>(R.id.viewPager).height > 0)
        assertEquals("确定", picker.findViewById<TextView>(R.id.tvConfirm).text.toString())
    }

    /** A teacher who taps add before the app config has loaded gets the new flow, as with the switch off. */
    @Test
    fun addLessonBeforeConfigLoadsOpensNewFlow() {
        AppTest.login()
        // A null config stands for one not loaded yet; the click must then open the new page at
        // once, without a server round trip.
        UserSession.getInstance().saveAppConfig(null)
        val table = Robolectric.buildActivity(CurriculumActivity::class.java).setup().get()
        table.findViewById<android.view.View>(R.id.dvAddLesson).performClick()
        assertEquals(AddAndChangeTimeLessonActivity::class.java.name, shadowOf(table).nextStartedActivity.component!!.className)
    }

    /** A senior student's first table gives each 60-minute slot 60dp, the height its scroll and drag count. */
    @Test
    fun seniorTableSlotsAre60dpOnFirstLoad() {
        answerNewFlow(2)
        // An empty intent opens the page with no extras, as if no student was passed.
        val page = Robolectric.buildActivity(AddAndChangeTimeLessonActivity::class.java, android.content.Intent()).setup().get()
        val rows = page.findViewById<com.evrencoskun.tableview.TableView>(R.id.tableView).cellRecyclerView
        AppTest.await { rows.childCount > 0 }
        // The first row's height must equal 60 dp in pixels at the test's density.
        assertEquals(com.cyvozo.lib.common.util.ScreenUtils2.dpToPxFloat(page, 60f).toInt(), rows.getChildAt(0).height)
        assertLabelsOnSlotTops(page)
    }

    /** When the server keeps the old flow, the add button opens the old start-course screen with the first student. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun switchOffOpensOldFlow() {
        AppTest.login()
        UserSession.getInstance().saveAppConfig(AppConfigModel().apply { openLessonSwitch = "on" })
        // The answer false keeps the server on the old flow; the lesson records answer is queued
        // for the old page.
        AppTest.backend.put("v1/teacherApp/app/openLesson/isSwitchNew", """{"code":"0","data":false}""")
            .put("v1/teacherApp/app/lesson/getStudentLessonRecords", """{"code":"0","data":[]}""")
            .put("v1/teacherApp/app/lesson/getOpenLessonStudentList",
                """{"code":"0","data":[{"stuId":5,"couId":9,"stuName":"Wang","lesLastTime":40}]}""")
        val table = Robolectric.buildActivity(CurriculumActivity::class.java).setup().get()
        table.findViewById<android.view.View>(R.id.dvAddLesson).performClick()
        var next: android.content.Intent? = null
        AppTest.await { next = shadowOf(table).nextStartedActivity; next != null }
        assertEquals(OldVersionStartCourseActivity::class.java.name, next!!.component!!.className)
        val page = Robolectric.buildActivity(OldVersionStartCourseActivity::class.java, next).setup().get()
        AppTest.await { page.findViewById<TextView>(R.id.tvStudent).text.toString() == "Wang" }
        assertEquals("40分钟", page.findViewById<TextView>(R.id.tvCourseDuration).text.toString())
        val start = page.findViewById<TextView>(R.id.tvStartLesson)
        // Waits for both the button's text and its laid-out height, since the text can be set
        // before the layout pass.
        AppTest.await { start.text.toString() == "完成开课" && start.height > 0 }
        AppTest.click(page.findViewById(R.id.llTime)) // the time dialog's keypad has its last row (0, 删除) and its 确定
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val keypad = page.supportFragmentManager.fragments.filterIsInstance<SelectCourseInfoDialogFragment>().single().requireView()
        // Each key of the keypad's last row, and the confirm button, must have a height above
        // zero.
        assertTrue(listOf(R.id.zero, R.id.backspace, R.id.confirm).all { keypad.findViewById<android.view.View>(it).height > 0 })
    }

    /** The student picker's wheel turns: a teacher drags it to the second student, confirms, and the page takes her. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun studentWheelPicksSecondStudent() {
        answerNewFlow(1)
        // Replaces the one-student answer with two students, queued after answerNewFlow so this
        // list is the one served.
        AppTest.backend.put("v1/teacherApp/app/lesson/getOpenLessonStudentList",
            """{"code":"0","data":[{"stuId":5,"couId":9,"stuName":"Wang","lesLastTime":40,"openLessonVersion":1},
                {"stuId":6,"couId":9,"stuName":"Li","lesLastTime":40,"openLessonVersion":1}]}""")
        val page = Robolectric.buildActivity(AddAndChangeTimeLessonActivity::class.java, android.content.Intent()).setup().get()
        AppTest.await { page.findViewById<TextView>(R.id.tvStudent).text.toString() == "Wang" }
        AppTest.click(page.findViewById(R.id.llStudent))
        // A full second of looper time lets the dialog show and its pager create its pages.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val picker = page.supportFragmentManager.fragments.filterIsInstance<SelectLessonInfoDialogFragment>().single()
        val pager = picker.requireView().findViewById<android.view.View>(R.id.viewPager)
        // android:switcher:<pager id>:0 is the tag FragmentPagerAdapter gives its first page,
        // which here holds the student wheel.
        val wheel = picker.childFragmentManager.findFragmentByTag("android:switcher:${pager.id}:0")!!.requireView().findViewById<android.view.View>(R.id.wheelView)
        // One wheel item is 22 sp times 1.6. Where 1 sp is 1 px, that is 35.2 px.
        val item = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 22f, page.resources.displayMetrics) * 1.6f
        val y = wheel.height / 2f
        // Presses at the wheel's middle, drags up by one item and releases there, which turns the
        // wheel to the next entry.
        listOf(android.view.MotionEvent.ACTION_DOWN to y, android.view.MotionEvent.ACTION_MOVE to y - item, android.view.MotionEvent.ACTION_UP to y - item)
            .forEach { (action, at) -> wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, wheel.width / 2f, at, 0)) }
        picker.requireView().findViewById<android.view.View>(R.id.tvConfirm).performClick()
        assertEquals("Li", page.findViewById<TextView>(R.id.tvStudent).text.toString())
    }

    /** Two students whose ids run together (1 with course 23, 12 with course 3): the page asks for the first one's lessons with his own grade. */
    @Test
    fun firstStudentsLessonsAskedWithOwnGrade() {
        answerNewFlow(1)
        // Joined without a separator, student 1 with course 23 and student 12 with course 3 both
        // read 123.
        AppTest.backend.put("v1/teacherApp/app/lesson/getOpenLessonStudentList",
            """{"code":"0","data":[{"stuId":1,"couId":23,"stuName":"Wang","gradeCode":"G7","lesLastTime":40,"openLessonVersion":1},
                {"stuId":12,"couId":3,"stuName":"Li","gradeCode":"G9","lesLastTime":40,"openLessonVersion":1}]}""")
        // The backend lives across tests, so earlier requests to this path are counted first and
        // skipped below.
        val before = AppTest.sent("openLesson/getStudentLessons").size
        Robolectric.buildActivity(AddAndChangeTimeLessonActivity::class.java, android.content.Intent()).setup()
        AppTest.await { AppTest.sent("openLesson/getStudentLessons").size > before }
        // Every request sent after the page opened must carry the first student's grade.
        assertTrue(AppTest.sent("openLesson/getStudentLessons").drop(before).all { it.contains("\"gradeCode\":\"G7\"") })
    }

    /** The dialog of a request only partly openable is showing when the page is recreated (a rotation): the page comes back, the dialog closed. */
    @Test
    fun checkResultDialogClosesOnRecreation() {
        answerNewFlow(1)
        val controller = Robolectric.buildActivity(AddAndChangeTimeLessonActivity::class.java, android.content.Intent()).setup()
        // One lesson is listed both as openable and as failed, so the result counts as only partly
        // openable.
        val lesson = LessonTimeModel().apply { lessonStart = "2026-12-20 10:00:00"; duration = 40 }
        controller.get().showCheckResult(CheckStudentClassHourModel().apply { canOpenLessonTimeList = listOf(lesson); failOpenLessonTimeList = listOf(lesson) })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is CheckOpenLessonsResultDialog })
        // recreate tears the page down and rebuilds it, as a rotation does; the dialog must not
        // come back with it.
        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is CheckOpenLessonsResultDialog })
    }
}
