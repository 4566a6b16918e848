/*
 * Starts the main frame for given BU and entry-state values, then checks which home fragment it
 * shows and whether the course tab appears. frame logs in with a user JSON built from the two
 * values and clears MainTabFragments' cache before building the activity. shown idles the main
 * looper and picks the one visible fragment in fl_content. Two tests queue a getEntryState answer:
 * one checks that a new state from the server reveals the course tab, the other that state 3 signs
 * the teacher out.
 */
package com.cyvozo.teacher.am.frame

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.ChildBUChildBUHomepageFragment
import com.cyvozo.teacher.am.homepage.NoEntryWebViewFragment
import com.cyvozo.teacher.am.homepage.OneByOneBUHomePageFragment
import com.cyvozo.teacher.am.personal.PersonalFragment
import com.cyvozo.teacher.am.user.InputPhoneActivity
import com.cyvozo.teacher.common.util.MainTabFragments
import com.cyvozo.teacher.common.util.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main frame's tabs; the home tab and the course tab follow the teacher's BU and entry state. */
@RunWith(RobolectricTestRunner::class)
class FrameTabsTest {
    /**
     * Wraps data in the success envelope the backend answers use: code 0, message ok.
     */
    private fun ok(data: String) = """{"code":"0","message":"ok","data":$data}"""

    private fun frame(bu: Int, entry: Int): FrameActivity {
        AppTest.login("""{"userId":7,"token":"t7","sessionId":"s7","mobile":"13800000007","teaBu":$bu,"teacherEntryState":$entry}""")
        // Cleared after login and before each build, since homeTabByBuAndEntryState builds several
        // frames in one test.
        MainTabFragments.clearCache()
        return Robolectric.buildActivity(FrameActivity::class.java).setup().get()
    }

    private fun shown(frame: FrameActivity): Fragment {
        // Idles the main looper first so pending fragment transactions have run.
        shadowOf(Looper.getMainLooper()).idle()
        // single fails if no unhidden fragment, or more than one, sits in fl_content.
        return frame.supportFragmentManager.fragments.single { it.id == R.id.fl_content && !it.isHidden }
    }

    @Test
    fun homeTabByBuAndEntryState() {
        // Case (1, 3) gives the 1-on-1 home, (1, 2) the no-entry web home, and (2, 3) the
        // children-BU home.
        val cases = listOf(Triple(1, 3, OneByOneBUHomePageFragment::class.java), Triple(1, 2, NoEntryWebViewFragment::class.java),
            Triple(2, 3, ChildBUChildBUHomepageFragment::class.java))
        for ((bu, entry, home) in cases) {
            val frame = frame(bu, entry)
            assertEquals(home, shown(frame).javaClass)
            val course = frame.findViewById<View>(R.id.tab_course_table)
            // Of these cases, only BU 1 with entry state 3 shows the course tab; the other two
            // hide it.
            assertEquals(if (bu == 1 && entry == 3) View.VISIBLE else View.GONE, course.visibility)
            if (bu == 2) { // the children-BU home's month heads one line with its links, above the calendar
                val y = { id: Int -> AppTest.windowY(frame.findViewById<View>(id)) }
                AppTest.await { AppTest.shows(frame, "课程日历") && y(R.id.calendarView) > 0 } // its content shows once the home's answers are in
                // One assert holds two checks: the link's y equals the month's y, so they share a
                // line, and the month sits above the calendar.
                assertEquals(listOf(y(R.id.tvYearAndMonth), true), listOf(y(R.id.tvToCourseCalendar), y(R.id.tvYearAndMonth) < y(R.id.calendarView)))
            }
        }
    }

    @Test
    fun newEntryStateFromServerShowsCourseTab() {
        // Queued before the frame starts: the login says state 2 and the server answers 4.
        AppTest.backend.put("v1/teacherApp/app/teacherInfo/getEntryState", ok("""{"teacherEntryState":4}"""))
        val frame = frame(1, 2)
        val course = frame.findViewById<View>(R.id.tab_course_table)
        // The tab shows only after the entry-state answer arrives, so the test waits for it.
        AppTest.await { course.visibility == View.VISIBLE }
        course.performClick()
        // the course tab in the main frame shows no back arrow (a tap on it would close the frame)
        assertEquals(View.GONE, shown(frame).requireView().findViewById<View>(R.id.ivBack).visibility)
        // The server's state 4 has been stored on the session user.
        assertEquals(4, UserSession.getCurrentUser().teacherEntryState)
        // The request reported the state the app held at login, 2.
        assertTrue(AppTest.sent("getEntryState").any { it.contains("\"currentState\":2") })
        frame.findViewById<View>(R.id.tab_personal).performClick()
        assertTrue(shown(frame) is PersonalFragment)
    }

    @Test
    fun enteredOnServerSignsOut() {
        // The server answers state 3 while the login said 2.
        AppTest.backend.put("v1/teacherApp/app/teacherInfo/getEntryState", ok("""{"teacherEntryState":3}"""))
        frame(1, 2)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The sign-out shows as InputPhoneActivity started from the application, and the next line
        // finds the session user gone.
        AppTest.await { app.peekNextStartedActivity()?.component?.className == InputPhoneActivity::class.java.name }
        assertNull(UserSession.getCurrentUser())
    }
}
