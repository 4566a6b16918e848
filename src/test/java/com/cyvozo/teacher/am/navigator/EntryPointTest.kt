/*
 * Two Robolectric tests cover ways into the app. In the first, a view intent for a shared topic
 * link is resolved against the app's own manifest and launched into SplashActivity, and the
 * intents it starts are drained and checked. In the second, the developer menu is set up on a
 * logged-in FrameActivity and shaken, and the dialog it opens is read and clicked.
 */
package com.cyvozo.teacher.am.navigator

import android.content.Intent
import android.net.Uri
import com.cyvozo.lib.common.devtools.DevMenu
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.teacherscircle.TopicDetailsActivity
import com.cyvozo.teacher.am.teaching_hospital.ZmNewsListActivity
import com.cyvozo.teacher.am.welcome.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** A topic link opens the topic over the main frame, and the developer shake menu. */
@RunWith(RobolectricTestRunner::class)
class EntryPointTest {
    @Test
    fun topicLinkOpensTopicWithFrameBehind() {
        // The link carries topicId=42 in its query. The test expects that number to arrive as an
        // int extra on the topic screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://topics.invalid/share?topicId=42"))
        val app = RuntimeEnvironment.getApplication()
        // setPackage changes the link itself and returns it. Resolution is therefore limited to
        // this app's filters, and the same package-bound intent is the one given to the splash
        // below.
        assertEquals(SplashActivity::class.java.name, app.packageManager.resolveActivity(link.setPackage(app.packageName), 0)!!.activityInfo.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // nextStartedActivity hands out one started intent per call and returns null once none are
        // left. generateSequence stops at that first null, so the list holds every intent the
        // splash started.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList()
        // the most recent first: the topic, then the frame behind it
        assertEquals(listOf(TopicDetailsActivity::class.java.name, FrameActivity::class.java.name), started.map { it.component!!.className })
        // The default of 0 makes a missing extra fail as 0 instead of throwing. A 42 means the
        // query value was parsed into an int.
        assertEquals(42, started.first().getIntExtra("topicId", 0))
    }

    @Test
    fun shakeMenuOnFrameOpensNewsList() {
        // The frame is built only after a session exists.
        AppTest.login()
        val frame = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        DevMenu.init(true, frame) // what App does outside the release and UAT environments
        // The shake is delivered by calling onShake directly. The !! fails the test if init left
        // no instance.
        DevMenu.getInstance()!!.onShake()
        val menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("当前页面: FrameActivity", menu.items[0].toString())
        // The entry is found by its label, not a fixed index, so items added above it do not break
        // the click. indexOfFirst gives -1 when the label is missing.
        menu.clickOnItem(menu.items.indexOfFirst { it.toString() == "资讯列表" })
        assertEquals(ZmNewsListActivity::class.java.name, shadowOf(frame).nextStartedActivity.component!!.className)
    }
}
