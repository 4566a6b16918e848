/*
 * Robolectric tests for the teaching resource hub, the daily practice page and its record, and the
 * question bank web page. Each test logs in through AppTest and stubs backend answers by request
 * path before it builds the activity, because setup() starts the loading. It then waits with
 * AppTest.await for the asynchronous answer to reach the views. Finally it checks text, layout
 * order and the intents the screen starts.
 */
package com.cyvozo.teacher.am.teaching_data

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.personal_info_lib.PersonalInfoLibActivity
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.am.webview.CompanyLinkWebViewActivity
import com.cyvozo.teacher.common.util.UserSession
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Teaching resource hub and daily practice. */
@RunWith(RobolectricTestRunner::class)
class TeachingDataTest {
    /**
     * Measuring with 0,0 and laying out a 1000 by 5000 box makes the list bind its rows. Without
     * it, findViewHolderForAdapterPosition finds no holder and the !! calls below throw.
     */
    private fun laidOut(rv: RecyclerView) = rv.apply { measure(0, 0); layout(0, 0, 1000, 5000) }

    @Test
    fun resourceHubShowsSectionsRewardAndPersonalLibrary() {
        AppTest.login()
        // The reward url is built from the stub server's url so that the url handed to the web
        // page can be compared exactly.
        val reward = "${AppTest.backend.url()}reward"
        AppTest.backend.put("v1/teacherApp/teachResource", """{"code":"0","data":{"resourceReward":{"isShow":true,"title":"R",
            "url":"$reward","shortToken":"st"},"dailyPracticeInfo":{"signInAmount":5},
            "examPaperInfo":{"examPaperList":[{"id":1,"name":"P1"}],"recentUpdateAmount":12345}}}""")
        val activity = Robolectric.buildActivity(TeachingResourceActivity::class.java).setup().get()
        val adapter = activity.getLceDelegate().getAdapter()
        AppTest.await { adapter.data.isNotEmpty() }
        // The rows are read by position below: 1 is the daily practice row, 2 opens the personal
        // library and 3 lists exam papers.
        assertEquals(4, adapter.data.size)
        val rv = laidOut(activity.getLceDelegate().getRecyclerView())
        val papers = rv.findViewHolderForAdapterPosition(3)!!.itemView
        // recentUpdateAmount 12345 is shown in units of ten thousand with two decimals: 12345 /
        // 10000 = 1.2345, which reads as 1.23w.
        assertEquals("近期更新1.23w套", papers.findViewById<TextView>(R.id.tv_detail).text.toString())
        assertTrue(listOf(R.id.tv_label, R.id.rv_paper).map { AppTest.windowY(papers.findViewById<View>(it)) }.let { it[0] < it[1] })
        val practice = rv.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(practice.findViewById<View>(R.id.tv_label).left < practice.findViewById<View>(R.id.tv_detail).left) // 每日一练, then n人已挑战
        activity.findViewById<View>(R.id.tv_right).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(CompanyLinkWebViewActivity::class.java.name, web.component!!.className)
        // The stubbed shortToken "st" and a device value are appended to the reward url as query
        // parameters.
        assertEquals("$reward?token=st&device=apptea", web.getStringExtra("url"))
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(PersonalInfoLibActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun dailyPracticeShowsSummaryAndStartsChallenge() {
        AppTest.login()
        // teacherH5Url is stored in the session config so that the practice url starts with the
        // stub server's h5 path.
        UserSession.getInstance().saveAppConfig(Gson().fromJson("""{"teacherH5Url":"${AppTest.backend.url()}h5"}""", AppConfigModel::class.java))
        // With practiced true, the start button reads 继续挑战, as asserted below.
        AppTest.backend.put("v1/teacherApp/dailyPracticeSummary", """{"code":"0","data":{"tip":"Keep going","practiced":true}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyPracticeActivity::class.java)
            .putExtra(DailyPracticeActivity.EVENT_FROM_PAGE_KEY, "教学资源打开")
        val activity = Robolectric.buildActivity(DailyPracticeActivity::class.java, intent).setup().get()
        val tip = activity.findViewById<TextView>(R.id.tv_tip)
        AppTest.await { tip.text.isNotEmpty() }
        assertEquals("Keep going", tip.text.toString())
        // The title bar's background is checked as the app's common colour.
        assertEquals(activity.getColor(R.color.common_color), (activity.findViewById<View>(R.id.layout_title).background as android.graphics.drawable.ColorDrawable).color) // light status bar words over the red title bar
        val start = activity.findViewById<TextView>(R.id.tv_start)
        assertEquals("继续挑战", start.text.toString())
        start.performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(DailyPracticeWebViewActivity::class.java.name, web.component!!.className)
        // startsWith is used because the url may carry more query parameters after the token.
        assertTrue(web.getStringExtra("url")!!.startsWith("${AppTest.backend.url()}h5/everyDayPractice?token=t7"))
        val page = Robolectric.buildActivity(DailyPracticeWebViewActivity::class.java, web).setup().get()
        // The web page loads the url from its intent unchanged.
        assertEquals(web.getStringExtra("url"), shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /**
     * The fixed screen size gives the rows real widths, so the left positions compared below mean
     * something.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun dailyPracticeRecordShowsStats() {
        AppTest.login()
        // The summary, the record totals and one page of record detail are stubbed. hasNextPage is
        // false, so no further page is needed.
        AppTest.backend.put("v1/teacherApp/dailyPracticeSummary", """{"code":"0","data":{"tip":"Keep going","practiced":true}}""")
            .put("v1/teacherApp/dailyPracticeRecordSummary", """{"code":"0","data":{"totalQuestionNum":12,"objectiveQuestionAccuracyPercent":"80%"}}""")
            .put("v1/teacherApp/dailyPracticeRecordDetail", """{"code":"0","data":{"nextPage":2,"hasNextPage":false,"list":[{"name":"Linear","questionNum":46}]}}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyPracticeActivity::class.java)
            .putExtra(DailyPracticeActivity.EVENT_FROM_PAGE_KEY, "教学资源打开")
        val activity = Robolectric.buildActivity(DailyPracticeActivity::class.java, intent).setup().get()
        // The totals and the detail list arrive from separate requests, so each gets its own wait.
        AppTest.await { AppTest.shows(activity, "12题") }
        assertTrue(AppTest.shows(activity, "80%") && AppTest.shows(activity, "每日一练"))
        AppTest.await { AppTest.shows(activity, "46题") }
        val topic = AppTest.find(activity.window.decorView, "Linear")!!
        assertTrue(topic.left < (topic.parent as View).findViewById<View>(R.id.tv_detail).left) // a practiced topic reads its name, then its count
    }

    @Test
    fun questionBankPageShowsItsLoadingFromTheBridgeThread() {
        AppTest.login()
        UserSession.getInstance().saveAppConfig(Gson().fromJson("""{"answerH5Url":"${AppTest.backend.url()}qb/"}""", AppConfigModel::class.java))
        // The chapter id is given as an extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionBankWebViewActivity::class.java).putExtra("chapter_id", 3)
        val page = Robolectric.buildActivity(QuestionBankWebViewActivity::class.java, intent).setup().get()
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("JStInterface")
        // The bridge method is invoked on a separate thread, as a WebView calls its JavaScript
        // interface off the main thread. join() waits for that call, and idling the main looper
        // then runs whatever it posted, before the dialog is checked.
        Thread { bridge.javaClass.getMethod("showLoading").apply { isAccessible = true }.invoke(bridge) }.apply { start(); join() } // as the page calls it
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
