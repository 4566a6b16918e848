/*
 * Robolectric tests reach the push handlers that AppSdkInitializer.initUmeng installs on the
 * PushAgent through reflection, then check which activity each tapped or arriving message starts;
 * two more tests check the offline error views of two web pages. Each test signs in through
 * AppTest first. The routing tests set PushRouter.routeInApp before calling a handler, because the
 * tests show it decides whether the target page opens at once (true) or the splash screen opens
 * first (false). Backend answers are stubbed on AppTest.backend before the code that asks for them
 * runs, and AppTest.sent is read afterwards to check the request bodies.
 */
package com.cyvozo.teacher.am.receiver

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.AppInternalComplainDetailActivity
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.homepage.HomeCourseManageActivity
import com.cyvozo.teacher.am.homepage.LessonDetailActivity
import com.cyvozo.teacher.am.homepage.NewFreeTimeActivity
import com.cyvozo.teacher.am.teaching_hospital.TeacherCertificationWebViewActivity
import com.cyvozo.teacher.am.user.InputPhoneActivity
import com.cyvozo.teacher.am.webview.EvaluateClassTeacherActivity
import com.cyvozo.teacher.am.welcome.SplashActivity
import com.cyvozo.teacher.common.util.AppSdkInitializer
import com.cyvozo.teacher.common.util.PushRouter
import com.cyvozo.teacher.common.util.UserSession
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A tapped push opens its page; an arriving push: account actions, receipt log; offline view. */
@RunWith(RobolectricTestRunner::class)
class ReceiverTest {
    /**
     * Robolectric's application for the running test; every handler, shadow and system service
     * below is taken from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The handler that consent's AppSdkInitializer.initUmeng registers with the push agent. */
    private fun <T> handler(field: String): T {
        // The handlers are read from PushAgent's own private fields, so registration must run
        // before the field can be read.
        AppSdkInitializer.initUmeng(app, app)
        val f = PushAgent::class.java.getDeclaredField(field).apply { isAccessible = true }
        // The field is polled until it is non-null, which covers registration that finishes after
        // initUmeng returns; the same instance is then read and cast unchecked to whatever handler
        // type the caller names.
        AppTest.await { f.get(PushAgent.getInstance(app)) != null }
        @Suppress("UNCHECKED_CAST") return f.get(PushAgent.getInstance(app)) as T
    }

    /**
     * Every message carries the custom value "c", and its extras come from the given pairs; if a
     * key repeats, mapOf keeps the last value.
     */
    private fun message(vararg extra: Pair<String, String>) = UMessage().apply { custom = "c"; this.extra = mapOf(*extra) }

    @Test
    fun tappedFreeTimePushOpensFreeTime() {
        AppTest.login()
        PushRouter.routeInApp = true
        // With in-app routing on, the "freeTime" link starts its page directly, so the next
        // started activity is the page itself.
        handler<UmengNotificationClickHandler>("clickHandler").openActivity(app, message("link_url" to "freeTime"))
        assertEquals(NewFreeTimeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun pushTappedInBackgroundOpensAppThenItsPage() {
        AppTest.login()
        PushRouter.routeInApp = false
        // With in-app routing off, the tap only starts SplashActivity; the linked page is expected
        // once FrameActivity has come up.
        handler<UmengNotificationClickHandler>("clickHandler").openActivity(app, message("link_url" to "beforePacketClassList"))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        Robolectric.buildActivity(FrameActivity::class.java).setup()
        // Advancing the main looper by 200 ms lets the frame's posted work start the deferred
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // Started activities are drained until HomeCourseManageActivity turns up; the sequence
        // ends at the first null, and first() throws if no intent matches, which fails the test.
        val page = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == HomeCourseManageActivity::class.java.name }
        // The "beforePacketClassList" link maps to teachType 2 on the course page.
        assertEquals(2, page.getIntExtra("teachType", 0))
    }

    @Test
    fun tappedTicketPushOpensTicketWithLinkParams() {
        AppTest.login()
        PushRouter.routeInApp = true
        // The query after "ticketDetail" becomes typed extras: id=5 and status=2 are read back as
        // ints, while status_name is left empty.
        handler<UmengNotificationClickHandler>("clickHandler").dealWithCustomAction(app, message("link_url" to "ticketDetail?id=5&status=2&status_name="))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AppInternalComplainDetailActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("id", 0))
        assertEquals(2, next.getIntExtra("status", 0))
    }

    @Test
    fun tappedLessonPushOpensDetailOfItsType() {
        AppTest.login()
        // The lesson type is fetched from the backend, so the stub must be in place before the
        // tap; its data "2" becomes the lessonType extra.
        AppTest.backend.put("v1/teacherApp/app/lesson/getLessonType", """{"code":"0","message":"ok","data":"2"}""")
        PushRouter.routeInApp = true
        handler<UmengNotificationClickHandler>("clickHandler")
            .launchApp(app, message("link_url" to "courseDetail", "lessonId" to "12", "lessonUid" to "u12"))
        // The detail page starts only after the lesson-type request returns, so the test waits for
        // it.
        AppTest.await { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LessonDetailActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("lessonType"))
        // The lessonId extra "12" arrives as a string in the push and is read back as the long 12.
        assertEquals(12L, next.getLongExtra("lessonId", 0))
        // The lesson-type request is made with the lessonUid, so its body has to contain "u12".
        assertTrue(AppTest.sent("getLessonType")[0].contains("u12"))
    }

    @Test
    fun tappedLessonPushWithOnlyUidOpensDetail() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/lesson/getLessonType", """{"code":"0","message":"ok","data":"2"}""")
        PushRouter.routeInApp = true
        // Without a lessonId the detail page still opens, since the type lookup needs only the
        // uid.
        handler<UmengNotificationClickHandler>("clickHandler").launchApp(app, message("link_url" to "courseDetail", "lessonUid" to "u12"))
        AppTest.await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LessonDetailActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // last() picks the request this test made, not an earlier one.
        assertTrue(AppTest.sent("getLessonType").last().contains("u12"))
    }

    @Test
    fun arrivingPushIsLoggedForSignedInTeacher() {
        AppTest.login()
        // An arriving notification, not a tap, is reported to the backend's push log together with
        // its link.
        handler<UmengMessageHandler>("messageHandler").dealWithNotificationMessage(app, message("link_url" to "freeTime"))
        AppTest.await { AppTest.sent("push/msg/addLog").isNotEmpty() }
        assertTrue(AppTest.sent("push/msg/addLog")[0].contains("freeTime"))
    }

    @Test
    fun kickOutPushLogsOut() {
        AppTest.login()
        handler<UmengMessageHandler>("messageHandler").dealWithNotificationMessage(app, message("link_url" to "kickOut"))
        // The sign-out is checked straight after the call with no wait, so the session is cleared
        // synchronously.
        assertNull(UserSession.getCurrentUser())
        val next = shadowOf(app).nextStartedActivity
        assertEquals(InputPhoneActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(InputPhoneActivity.FULL_TIME_LEFT_EXTRA, false))
        // The sign-in page is built from the very intent the handler started, so it sees the extra
        // that makes it show the notice.
        Robolectric.buildActivity(InputPhoneActivity::class.java, next).setup()
        // The notice is told apart from any other shown dialog by its tv_confirm button.
        val notice = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.tv_confirm) != null }
        assertTrue(AppTest.texts(notice.window!!.decorView).containsAll(listOf("您已离职，当前账号已退出登录", "我知道了")))
        // Multiplying by density turns 280 dp into pixels; at density 2, for example, the card
        // must be at least 560 px wide.
        assertTrue(notice.window!!.decorView.width >= 280 * notice.context.resources.displayMetrics.density) // a card with room for its words, not a few px
        notice.findViewById<View>(R.id.tv_confirm).performClick()
        assertTrue(!notice.isShowing)
    }

    @Test
    fun lostNetworkShowsErrorView() {
        AppTest.login()
        // The page loads a path on the stub backend, so the first load happens while the network
        // is still up.
        val intent = Intent(app, TeacherCertificationWebViewActivity::class.java).putExtra("url", AppTest.backend.url() + "h5/exam")
        val page = Robolectric.buildActivity(TeacherCertificationWebViewActivity::class.java, intent).setup().get()
        assertTrue(page.findViewById<View>(R.id.errorView).visibility != View.VISIBLE)
        AppTest.await { true }
        // the page's loading view starts hidden over the web view, which gets the room
        assertTrue(page.findViewById<View>(R.id.loadingView).visibility != View.VISIBLE && page.findViewById<View>(R.id.webView).height > 0)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Clearing the active network info and sending the connectivity broadcast is how the test
        // simulates the device going offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppTest.await { true }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.errorView).visibility)
        assertTrue(AppTest.texts(page.findViewById(R.id.errorView)).contains("重新加载"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun lostNetworkShowsErrorViewsBackButton() { // a BaseWebViewActivity page
        AppTest.login()
        val intent = Intent(app, EvaluateClassTeacherActivity::class.java).putExtra("url", AppTest.backend.url() + "h5/evaluationRule")
        val page = Robolectric.buildActivity(EvaluateClassTeacherActivity::class.java, intent).setup().get()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // One idle step of 100 ms lets the page react to the connectivity broadcast before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val back = page.findViewById<View>(R.id.ivErrorBack)
        assertTrue(back.isShown && back.width > 0 && back.height > 0)
    }
}
