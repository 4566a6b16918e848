package com.cyvozo.teacher.am.course_arranging

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.AppTest.find
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestLessonSquareTest {
    private fun square(): android.app.Activity {
        AppTest.login()
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 3600_000L))
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getList",
            """{"code":"0","data":{"personCourseList":[{"pushId":44,"status":0,"grade":"初二","point":"Fractions","endTime":"$end",
                "lessonStartTime":"2026-12-20 10:00","lessonEndTime":"2026-12-20 11:00"}]}}""")
        val activity = Robolectric.buildActivity(TestLessonSquareActivity::class.java).setup().get()
        AppTest.await { find(activity.window.decorView, "Fractions") != null }
        return activity
    }

    /** C.39: a part-time teacher sees the smart-scheduled lessons to grab and opens one's detail. */
    @Test
    fun smartListOpensLessonDetail() {
        val activity = square()
        assertTrue(AppTest.sent("app/intelligentCourse/getList").last().contains("\"testModes\":0"))
        val row = generateSequence(find(activity.window.decorView, "Fractions")) { it.parent as? View }
            .first { it.parent is RecyclerView }
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SmartTestLessonDetailActivity::class.java.name, next.component!!.className)
        assertEquals(44L, next.getLongExtra("pushId", 0))
    }

    /** C.39: grabbing a lesson sends the start time the row shows. */
    @Test
    fun grabSendsStartTime() {
        val activity = square()
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/takeLessons", """{"code":"0","data":null}""")
        AppTest.click(find(activity.window.decorView, "抢课")!!)
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-20 10:00")!!.time
        AppTest.await { AppTest.sent("intelligentCourse/takeLessons").any { it.contains("\"start\":$start") } }
    }

    /** C.39: a lesson grabbed on its detail page loses its 抢课 button in the square's list. */
    @Test
    fun grabbedOnDetailLeavesButton() {
        val activity = square()
        generateSequence(find(activity.window.decorView, "Fractions")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("status", 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(find(activity.window.decorView, "抢课")?.isShown != true)
    }
}
