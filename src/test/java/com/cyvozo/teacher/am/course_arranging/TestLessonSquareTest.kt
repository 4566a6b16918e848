/*
 * Drives TestLessonSquareActivity and SmartTestLessonDetailActivity under Robolectric against
 * routes answered through AppTest.backend. The square lists either the smart-scheduled lessons or,
 * with selectedType 1, the free lesson pool; a row opens the detail page and its 抢课 button sends a
 * grab. Each test logs a user in with AppTest.login and puts the route answers before it builds
 * the activity, so the first load already finds them. It then passes a condition on the shown text
 * to AppTest.await before inspecting views. Results from the detail page are fed back with
 * receiveResult, and the main looper is idled so the list can react.
 */
package com.cyvozo.teacher.am.course_arranging

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.AppTest.find
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestLessonSquareTest {
    /**
     * Logs in, answers getList with one lesson (pushId 44, point Fractions, endTime one hour
     * ahead), builds the square and returns once Fractions is found in its views.
     */
    private fun square(): android.app.Activity {
        AppTest.login()
        // endTime is formatted to the second in local time one hour from now, so its countdown
        // cannot end while the test runs.
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 3600_000L))
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getList",
            """{"code":"0","data":{"personCourseList":[{"pushId":44,"status":0,"grade":"初二","point":"Fractions","endTime":"$end",
                "lessonStartTime":"2026-12-20 10:00","lessonEndTime":"2026-12-20 11:00"}]}}""")
        val activity = Robolectric.buildActivity(TestLessonSquareActivity::class.java).setup().get()
        AppTest.await { find(activity.window.decorView, "Fractions") != null }
        return activity
    }

    /** A part-time teacher sees the smart-scheduled lessons to grab and opens one's detail. */
    @Test
    fun smartListOpensLessonDetail() {
        val activity = square()
        // The square, built without extras, must ask getList with testModes 0.
        assertTrue(AppTest.sent("app/intelligentCourse/getList").last().contains("\"testModes\":0"))
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.iv_left).drawable == null) // no grey square under the row's own back arrow
        // Climbs from the text view through its parents to the view whose parent is the
        // RecyclerView, which is the row item itself; first throws if no such ancestor exists.
        val row = generateSequence(find(activity.window.decorView, "Fractions")) { it.parent as? View }
            .first { it.parent is RecyclerView }
        // windowY gives a view's vertical position, so comparing the three child views fixes their
        // top-to-bottom order.
        val y = { id: Int -> AppTest.windowY(row.findViewById<View>(id)) }
        assertTrue(y(R.id.tvKnowledge) < y(R.id.tvLessonTime) && y(R.id.tvLessonTime) < y(R.id.rtvOperation)) // the point, then its time, the 抢课 button last
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SmartTestLessonDetailActivity::class.java.name, next.component!!.className)
        // The answer's pushId, 44, must reach the detail page as a Long extra; the default 0 would
        // mean it was missing.
        assertEquals(44L, next.getLongExtra("pushId", 0))
    }

    /** Grabbing a lesson sends the start time the row shows. */
    @Test
    fun grabSendsStartTime() {
        val activity = square()
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/takeLessons", """{"code":"0","data":null}""")
        AppTest.click(find(activity.window.decorView, "抢课")!!)
        // The expected start is 2026-12-20 10:00, parsed in the default time zone to epoch
        // milliseconds; the row's lessonStartTime has this same minute format.
        val start = SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-20 10:00")!!.time
        // Passes once any takeLessons body holds that millisecond number, unquoted, after
        // "start":.
        AppTest.await { AppTest.sent("intelligentCourse/takeLessons").any { it.contains("\"start\":$start") } }
    }

    /** A lesson grabbed on its detail page loses its 抢课 button in the square's list. */
    @Test
    fun grabbedOnDetailLeavesButton() {
        val activity = square()
        // Here the climb stops at the RecyclerView itself, so getChildAt(0) is its only row.
        val list = generateSequence(find(activity.window.decorView, "Fractions")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        list.getChildAt(0).performClick()
        // Answers the detail page, started for a result, with RESULT_OK and status 1, as when the
        // lesson was grabbed there.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("status", 1))
        // Idling the main looper for a second runs the result handling and any posted redraw
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Passes when the button is either absent (find returns null) or not shown.
        assertTrue(find(list, "抢课")?.isShown != true)
    }

    /** A lesson grabbed on its detail page while a countdown reloaded the list loses its button, and no other row does. */
    @Test
    fun grabbedOnDetailAfterReloadMarksThatLesson() {
        AppTest.login()
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 3600_000L))
        // Local helper that replaces the getList answer with one lesson for each pushId and point
        // pair, all sharing the same endTime and lesson times.
        fun rows(vararg r: Pair<Int, String>) = AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getList", """{"code":"0","data":{"personCourseList":[""" +
            r.joinToString(",") { """{"pushId":${it.first},"status":0,"point":"${it.second}","endTime":"$end","lessonStartTime":"2026-12-20 10:00","lessonEndTime":"2026-12-20 11:00"}""" } + "]}}")
        rows(44 to "Fractions", 45 to "Decimals")
        val activity = Robolectric.buildActivity(TestLessonSquareActivity::class.java).setup().get()
        AppTest.await { find(activity.window.decorView, "Decimals") != null }
        val row = { point: String -> generateSequence(find(activity.window.decorView, point)) { it.parent as? View }.first { it.parent is RecyclerView } }
        row("Decimals").performClick()
        rows(45 to "Decimals", 46 to "Ratios") // the first lesson's countdown ends meanwhile and reloads the list without it
        // Reloads the list through the fragment's LCE delegate with false, the reload the
        // countdown would trigger.
        activity.supportFragmentManager.fragments.filterIsInstance<SmartTestLessonListFragment>().first().getLceDelegate().refreshData(false)
        AppTest.await { find(activity.window.decorView, "Ratios") != null }
        // Decimals was at position 1 when clicked but is at position 0 after the reload, and
        // Ratios now holds position 1. Applying the result by the old position would take Ratios'
        // button, so only matching pushId 45 gives the expected [false, true].
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("status", 1))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(false, true), listOf("Decimals", "Ratios").map { row(it).findViewById<View>(R.id.rtvOperation).isShown })
    }

    /**
     * Logs in as the given user, answers the named intelligentCourse route with json as its data,
     * and opens the detail page for pushId 44 directly by intent.
     */
    private fun detail(user: String, path: String, json: String): SmartTestLessonDetailActivity {
        AppTest.login(user)
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/$path", """{"code":"0","data":$json}""")
        val i = Intent(RuntimeEnvironment.getApplication(), SmartTestLessonDetailActivity::class.java).putExtra("pushId", 44L)
        return Robolectric.buildActivity(SmartTestLessonDetailActivity::class.java, i).setup().get()
    }

    /** The lesson's detail shows its toolbar, the lesson and the grab button at a phone's size. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun smartLessonDetailShowsLessonAndGrab() {
        val end = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis() + 3600_000L))
        // This getDetail answer uses point and endTime, the same field names as the list rows.
        val a = detail(AppTest.USER, "getDetail", """{"pushId":44,"status":0,"point":"Fractions","endTime":"$end"}""")
        val grab = a.findViewById<TextView>(R.id.tvAccept)
        // The grab button must both read 马上抢 and be laid out with a height before the other views
        // are checked.
        AppTest.await { grab.text.toString() == "马上抢" && grab.height > 0 }
        assertTrue(a.findViewById<View>(R.id.toolbar).height > 0 && a.findViewById<View>(R.id.tvKnowledgePoint).height > 0)
    }

    /** A full-time teacher's refusal offers the reasons with one cancel; confirming with none picked asks for one. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun refuseDialogAsksForReason() {
        // Adds timeType 1 beside teaBu 1 in the user JSON, the full-time teacher of this test's
        // title. That teacher's page reads the detail route, whose agreeDeadLine is one hour ahead
        // in milliseconds.
        val a = detail(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":1,\"timeType\":1"), "detail",
            """{"pushId":44,"status":0,"knowledgePointName":"Fractions","agreeDeadLine":${System.currentTimeMillis() + 3600_000L},
                "lessonStart":1797300000000,"lessonEnd":1797303600000}""")
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getRefuseConf",
            """{"code":"0","data":{"refuses":[{"code":"BUSY","type":1,"value":"没时间"},{"code":"OTHER","type":4,"value":"其他"}]}}""")
        // The refuse button must have a height first, so the click reaches a laid-out view.
        AppTest.await { a.findViewById<View>(R.id.tvRefuse).height > 0 }
        AppTest.click(a.findViewById(R.id.tvRefuse))
        AppTest.await { a.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        // requireView would throw for a dialog fragment without a view; the await above has
        // already seen one with a view.
        val dialog = a.supportFragmentManager.fragments.first { it is DialogFragment }.requireView()
        val prompt = dialog.findViewById<TextView>(R.id.tvPrompt)
        assertEquals("拒绝原因", AppTest.texts(dialog).first()) // the sheet's heading stands above the reasons
        // the reason box, the prompt and the second cancel/confirm pair that no code here looks up start hidden
        assertEquals(listOf(View.GONE), listOf(R.id.tvPrompt, R.id.etReason, R.id.btnCancel, R.id.btnPositive).map { dialog.findViewById<View>(it).visibility }.distinct())
        // Confirms with no reason picked.
        dialog.findViewById<View>(R.id.tvPositive).performClick()
        // takeIf yields the text only while the prompt is visible, so a hidden prompt fails even
        // when its text is right.
        assertEquals("请选择拒绝原因", prompt.text.toString().takeIf { prompt.visibility == View.VISIBLE })
    }

    /** The free test lessons' rows offer the grab button with its word. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun libertyRowsOfferGrab() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/lessonArrangePool/list",
            """{"code":"0","data":{"list":[{"poolId":1,"knowledgePointName":"Fractions"},{"poolId":2,"knowledgePointName":"Decimals"}]}}""")
        // selectedType 1 opens the square on the free lesson pool, which is answered by
        // lessonArrangePool/list.
        val i = Intent(RuntimeEnvironment.getApplication(), TestLessonSquareActivity::class.java).putExtra("selectedType", 1)
        val a = Robolectric.buildActivity(TestLessonSquareActivity::class.java, i).setup().get()
        AppTest.await { find(a.window.decorView, "Decimals") != null }
        val row = generateSequence(find(a.window.decorView, "Decimals")) { it.parent as? View }.first { it.parent is RecyclerView }
        // The row's button must read 抢課 and have a height, so a zero-height layout fails as well.
        AppTest.await { row.findViewById<TextView>(R.id.rtvOperation).let { it.text.toString() == "抢课" && it.height > 0 } }
    }

    /** A free test lesson that has no time yet shows no time on its row, not a 1970 date. */
    @Test
    fun libertyRowWithoutTimeShowsNone() {
        AppTest.login()
        // Only the first item carries lessonStart and lessonEnd; the second has no time fields at
        // all.
        AppTest.backend.put("v1/teacherApp/app/lessonArrangePool/list", """{"code":"0","data":{"list":[{"poolId":1,"knowledgePointName":"Fractions",
            "lessonStart":1797300000000,"lessonEnd":1797303600000},{"poolId":2,"knowledgePointName":"Decimals"}]}}""")
        val i = Intent(RuntimeEnvironment.getApplication(), TestLessonSquareActivity::class.java).putExtra("selectedType", 1)
        val a = Robolectric.buildActivity(TestLessonSquareActivity::class.java, i).setup().get()
        AppTest.await { find(a.window.decorView, "Decimals") != null }
        val time = { point: String -> generateSequence(find(a.window.decorView, point)) { it.parent as? View }.first { it.parent is RecyclerView }.findViewById<TextView>(R.id.tvLessonTime).text.toString() }
        // The timed row shows some text, while the untimed row's time view is empty.
        assertEquals(listOf(true, ""), listOf(time("Fractions").isNotEmpty(), time("Decimals")))
    }

    /** With no lesson to grab, the empty list offers to update the free time, which opens the free-time page. */
    @Test
    fun emptySmartListOpensFreeTime() {
        AppTest.login()
        // put can be chained, so both routes are set in one expression; encryptTeacherId also gets
        // a success answer in case the click path requests it.
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getList", """{"code":"0","data":{"personCourseList":[]}}""")
            .put("v1/teacherApp/app/encrypt/encryptTeacherId", """{"code":"0","data":"x1"}""")
        val a = Robolectric.buildActivity(TestLessonSquareActivity::class.java).setup().get()
        AppTest.await { find(a.window.decorView, "更新空闲时间") != null }
        AppTest.click(find(a.window.decorView, "更新空闲时间")!!)
        // nextStartedActivity stays null until a start happens, hence the safe calls inside the
        // await.
        AppTest.await { shadowOf(a).nextStartedActivity?.component?.className == NewFreeTimeActivity::class.java.name }
    }
}
