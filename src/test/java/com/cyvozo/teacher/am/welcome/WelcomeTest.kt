/*
 * Covers the splash screen's routing and the first-run guide. splashRoutesTo builds
 * SplashActivity, advances the main looper 1100 ms so its delayed jump runs, and returns the class
 * of the activity it started. Calls in one test share preferences and login state, so the same
 * call routes differently as that state changes.
 */
package com.cyvozo.teacher.am.welcome

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.teacherscircle.TopicDetailsActivity
import com.cyvozo.teacher.am.user.InputPhoneActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Splash routing and first-run guide. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun splashRoutesTo(intent: Intent = Intent(app, SplashActivity::class.java)): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun splashRoutesByFirstRunAndLoginState() {
        // The first splash goes to the guide and the second, with no other change, to phone entry,
        // so the first run is remembered between them.
        assertEquals(GuideActivity::class.java.name, splashRoutesTo())
        assertEquals(InputPhoneActivity::class.java.name, splashRoutesTo())
        AppTest.login()
        // Once logged in, the splash skips sign-in and opens the main frame.
        assertEquals(FrameActivity::class.java.name, splashRoutesTo())
    }

    @Test
    fun topicLinkOpensTopic() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zmteacher://open?topicId=42"), app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // Read right after setup, without the 1100 ms advance the plain splashes need.
        val topic = shadowOf(splash).nextStartedActivity
        assertEquals(TopicDetailsActivity::class.java.name, topic.component!!.className)
        // The topicId query value 42 becomes an int extra.
        assertEquals(42, topic.getIntExtra("topicId", 0))
    }

    @Test
    fun guideJumpsFromLastPage() {
        AppTest.freshProcess()
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        AppTest.await { guide.findViewById<ViewPager>(com.cyvozo.lib.common.R.id.viewPager).adapter != null }
        val pager = guide.findViewById<ViewPager>(com.cyvozo.lib.common.R.id.viewPager)
        // Four guide pages, so index 3 is the last.
        assertEquals(4, pager.adapter!!.count)
        val jump = guide.findViewById<View>(R.id.rtvJump)
        assertEquals(View.INVISIBLE, jump.visibility)
        // Moving to the last page makes the jump button visible; it is invisible before.
        pager.currentItem = 3
        assertEquals(View.VISIBLE, jump.visibility)
        assertEquals("立即体验", (jump as android.widget.TextView).text.toString())
        jump.performClick()
        assertEquals(InputPhoneActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
        // the page reads its title, then its text, both above the jump button
        val y = { v: View -> AppTest.windowY(v) }
        AppTest.await { AppTest.find(pager, "教学工作台")?.isShown == true }
        val (title, text) = listOf("教学工作台", "专为内部教师打造，轻松管理课程与学生").map { AppTest.find(pager, it)!! }
        // The title's top must be at least 1 and above the text's top, and the text's bottom must
        // not pass the jump button's top.
        org.junit.Assert.assertTrue(y(title) in 1 until y(text) && y(text) + text.height <= y(jump))
    }
}
