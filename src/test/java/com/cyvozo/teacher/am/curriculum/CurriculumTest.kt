package com.cyvozo.teacher.am.curriculum

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.curriculum.ui.CourseCellView
import com.cyvozo.teacher.am.curriculum.ui.CourseTableShareActivity
import com.cyvozo.teacher.am.curriculum.ui.CurriculumActivity
import com.cyvozo.teacher.am.homepage.LessonDetailActivity
import com.cyvozo.teacher.am.teacherscircle.PublishTopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CurriculumTest {
    /** The month calendar loads this month's lessons and shows their hours in the title. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun monthCalendarShowsHours() {
        AppTest.login()
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        AppTest.backend.put("v1/teacherApp/app/courseCalendar/list",
            """{"code":"0","data":{"courses":[{"date":"$today","classHours":1.5,"courses":[{"lessonId":9,"studentName":"Amy","lessonStartTime":"$today 22:00:00","lessonEndTime":"$today 22:40:00"}]}]}}""")
        val activity = Robolectric.buildActivity(CurriculumActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.tvYearAndMonth)
        AppTest.await { title.text.endsWith("(1.50h)") }
        AppTest.await { activity.findViewById<TextView?>(R.id.tvPre3Summary)?.let { it.height > 0 && it.text.toString() == "前3节课总结" } == true } // a 1-on-1 lesson's row names its line
        assertTrue(AppTest.sent("courseCalendar/list").last().contains(today.substring(0, 8) + "01"))
        val y = { id: Int -> AppTest.windowY(activity.findViewById<View>(id)) }
        assertTrue(y(R.id.tvYearAndMonth) < y(R.id.calendarView) && activity.findViewById<View>(R.id.container).height > 0) // the month above its calendar, the day's lessons with room below
        assertTrue(y(R.id.toolbar) < y(R.id.monthButton) && y(R.id.monthButton) < y(R.id.tvYearAndMonth) && activity.findViewById<View>(R.id.monthButton).height > 0) // the page's title bar first, then 月/周 with height above the month
    }

    /** The week button switches to the week table, which totals its hours; a long press on a lesson opens its detail. */
    @Test
    fun weekTableOpensLesson() {
        AppTest.login()
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        val lesson = """{"lessonId":9,"lessonMode":1,"studentName":"Amy","lessonStartTime":"$today 22:00:00","lessonEndTime":"$today 22:40:00"}"""
        AppTest.backend.put("v1/teacherApp/app/courseCalendar/list",
            """{"code":"0","data":{"courses":[{"date":"$today","classHours":2,"courses":[$lesson]}]}}""")
        val activity = Robolectric.buildActivity(CurriculumActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.weekButton).performClick()
        AppTest.await { activity.findViewById<TextView>(R.id.textViewShowWeek)?.text?.endsWith("(2.00h)") == true }
        AppTest.await { find(activity.window.decorView) != null }
        val cell = find(activity.window.decorView)!!.findViewById<View>(R.id.rootView)
        AppTest.await { cell.height > 0 }
        val name = cell.findViewById<TextView>(R.id.textViewStudentName)
        assertTrue(name.text == "Amy" && name.height > 0 && name.bottom <= cell.height) // the student's name shows inside the 40-minute cell
        // Each week answer rebuilds the cells, so the press goes to the cell standing now, as a user's would.
        find(activity.window.decorView)!!.findViewById<View>(R.id.rootView).performLongClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LessonDetailActivity::class.java.name, next.component!!.className)
        assertEquals(9L, next.getLongExtra("lessonId", 0))
    }

    /** The week table's share button saves the week's picture and opens the share page with it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun weekTableIsShared() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/courseCalendar/list", """{"code":"0","data":{"courses":[]}}""")
        val activity = Robolectric.buildActivity(CurriculumActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.weekButton).performClick()
        AppTest.await { activity.findViewById<TextView>(R.id.textViewShowWeek)?.text?.endsWith("h)") == true }
        AppTest.click(activity.findViewById<View>(R.id.parent).findViewById(R.id.imageViewRight))
        AppTest.await { AppTest.shows(activity, "") && shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CourseTableShareActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("share_file_path")!!.isNotEmpty())
    }

    private fun find(v: View): CourseCellView? = v as? CourseCellView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** The share page hands the table image on to publishing a circle topic. */
    @Test
    fun shareTableToCircle() {
        AppTest.login()
        val intent = Intent().putExtra("share_file_path", "/tmp/table.png").putExtra("course_table", "周课表")
        val activity = Robolectric.buildActivity(CourseTableShareActivity::class.java, intent).setup().get()
        activity.findViewById<TextView>(R.id.textViewShareZm).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PublishTopicActivity::class.java.name, next.component!!.className)
        assertEquals("/tmp/table.png", next.getStringExtra("shareFilePath"))
    }
}
