/*
 * Drives three children's to-do list screens under Robolectric against canned backend answers and
 * checks that each shows a lesson from its answer. The test logs in, registers all three answers
 * on AppTest.backend, then opens the screens in turn. shows builds and sets up an activity and
 * waits until the text appears anywhere in its window. top reads a view's vertical window position
 * so the summary screen's layout order can be compared.
 */
package com.cyvozo.teacher.am.teaching_work

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.AppTest.texts
import com.cyvozo.teacher.am.teaching_work.homework.ChildHomeworkCenterActivity
import com.cyvozo.teacher.am.teaching_work.prepare.ChildPrepareListActivity
import com.cyvozo.teacher.am.teaching_work.summary.ChildSummaryListActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TeachingWorkTest {
    /**
     * Returns the built activity so a caller can measure views in it once the awaited text is
     * present.
     */
    private fun shows(cls: Class<out Activity>, text: String): Activity {
        val activity = Robolectric.buildActivity(cls).setup().get()
        AppTest.await { text in texts(activity.window.decorView) }
        return activity
    }
    /**
     * The !! makes a missing text fail with a NullPointerException rather than yield a position.
     */
    private fun top(a: Activity, text: String) = AppTest.windowY(AppTest.find(a.window.decorView, text)!!)

    /** A children-BU teacher's to-prepare, to-summarise and to-correct lists show the lessons waiting. */
    @Test
    fun childTodoListsShowLessons() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/getWaitPreviewCourseWareList",
            """{"code":"0","data":{"total":1,"list":[{"lessonContentName":"Animals","grade":"一年级"}]}}""")
            .put("v1/teacherApp/getKidLessonReportList",
                """{"code":"0","data":[{"lessonId":3,"lessonName":"Colors","grade":"一年级","stuName":"Wang"}]}""")
            .put("v1/teacherApp/getSmallClazzHwList", """{"code":"0","data":[{"hwName":"Unit 2","stuName":"Wang"}]}""")
        shows(ChildPrepareListActivity::class.java, "Animals")
        // Checks that the last recorded body of this request carries teacherId 7, the id the
        // assertion expects the logged-in user to have.
        assertTrue(AppTest.sent("getWaitPreviewCourseWareList").last().contains("\"teacherId\":7"))
        val summaries = shows(ChildSummaryListActivity::class.java, "一年级 · Wang")
        // A smaller window y means higher on screen, so the lesson name must sit above its grade ·
        // student line.
        assertTrue(top(summaries, "Colors") < top(summaries, "一年级 · Wang"))
        shows(ChildHomeworkCenterActivity::class.java, "Unit 2")
    }
}
