/*
 * Robolectric tests that open the student analysis and after-class Q&A web pages, a student's exam
 * score history, and the exam result form. setUp logs in first and then saves an app config whose
 * three page URLs all share the h5 base, so the URLs the web activities load can be matched
 * exactly. Each test builds its activity through open, waits with AppTest.await where loading is
 * asynchronous, and checks the loaded URL, the request sent, the rows shown or the next activity
 * started.
 */
package com.cyvozo.teacher.am.study_report

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.homepage.StudentDetailActivity
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.am.webview.AfterClassAnswerQuestionActivity
import com.cyvozo.teacher.am.webview.StudentAnalysisWebViewActivity
import com.cyvozo.teacher.common.util.UserSession
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Student analysis H5, after-class Q&A H5 and a student's exam scores. */
@RunWith(RobolectricTestRunner::class)
class StudyReportTest {
    /**
     * Lazy, so the backend URL is first read in setUp. The saved config and every expected URL
     * then share one base.
     */
    private val h5 by lazy { AppTest.backend.url() + "h5" }

    @Before
    fun setUp() {
        AppTest.login()
        // The three URLs are spliced in as raw strings, so h5 must not contain a quote, or the
        // JSON breaks.
        UserSession.getInstance().saveAppConfig(Gson().fromJson("""{"afterclassTeacherUrl":"$h5","afterClassQuestionUrl":"$h5/qa",
            "learningReportUrl":"$h5/report"}""", AppConfigModel::class.java))
    }

    /**
     * bundleOf packs the extras, which may be of any type it accepts. setup() runs the activity
     * through create, start and resume, so views and the first load have started when it returns.
     */
    private fun <T : Activity> open(cls: Class<T>, vararg extras: Pair<String, Any?>): T =
        Robolectric.buildActivity(cls, Intent(RuntimeEnvironment.getApplication(), cls).putExtras(bundleOf(*extras))).setup().get()

    /**
     * Every activity passed here must have a WebView with the id webView, or the shadow lookup
     * fails.
     */
    private fun web(a: Activity) = shadowOf(a.findViewById<WebView>(R.id.webView))

    /**
     * Looks up the object registered under name on the WebView and finds its one-String method by
     * reflection. It then calls that method with arg, the way the page's JavaScript would.
     */
    private fun bridge(a: Activity, name: String, method: String, arg: String) =
        web(a).getJavascriptInterface(name).let { it.javaClass.getMethod(method, String::class.java).apply { isAccessible = true }.invoke(it, arg) }

    @Test
    fun studentAnalysisLoadsPageAndOpensStudentDetail() {
        val url = WebPageUrlService.studentAnalysisUrl()
        val a = open(StudentAnalysisWebViewActivity::class.java, "url" to url)
        // The asserted URL joins the h5 base with a student_analysis path and a query that holds
        // the token, API version and platform.
        assertEquals("$h5/student_analysis?token=t7&Api-Version=5.7.0&platform=AM", web(a).lastLoadedUrl)
        // stuId is 5 and stuUserId is 6, so the assertion on 6 below fails if the two are swapped
        // on the way to the extras.
        bridge(a, "jsToAndroid", "goToDetail", """{"stuId":5,"stuUserId":6,"subject":"数学","courseId":9}""")
        val next = shadowOf(a).nextStartedActivity
        assertEquals(StudentDetailActivity::class.java.name, next.component!!.className)
        assertEquals(6, next.extras!!.get("stuUserId"))
    }

    @Test
    fun afterClassAnswerLoadsPage() {
        val a = open(AfterClassAnswerQuestionActivity::class.java, "url" to WebPageUrlService.getAfterClassQuestionUrl())
        // This page's query differs from the analysis page: platform=3 and no Api-Version.
        assertEquals("$h5/qa?token=t7&platform=3", web(a).lastLoadedUrl)
    }

    @Test
    fun historyScoresListAndOpenOne() {
        // One paper with stuGrade "85" and fullMark "100", which the row is expected to render as
        // 考试成绩：85/100.
        AppTest.backend.put("v1/teacherApp/getStudentPaperList", """{"code":"0","data":[{"id":1,"stuGrade":"85","fullMark":"100"}]}""")
        val history = open(HistoryResultActivity::class.java, "subject" to "数学", "stuId" to 5, "grade" to "三年级")
        AppTest.await { history.getLceDelegate().getAdapter().data.isNotEmpty() }
        assertTrue(AppTest.sent("getStudentPaperList")[0].contains("\"studentId\":5"))
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        val rv = history.getLceDelegate().getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("考试成绩：85/100", row.findViewById<TextView>(R.id.tv_result).text.toString())
        row.performClick()
        assertEquals(LookExamResultActivity::class.java.name, shadowOf(history).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tapOnPickerFieldOpensPicker() {
        val a = open(AddExamResultActivity::class.java, AbsExamResultActivity.KEY_STU_ID to 5)
        val row = a.findViewById<ExamResultItemView>(R.id.ei_type)
        // Waits until the row is shown and the field has a width, so the tap's coordinates below
        // fall on it.
        AppTest.await { row.isShown && row.etResult.width > 0 }
        // left is the field's offset inside its parent, plus half its width. So x is the field's
        // horizontal centre, and y is the row's vertical centre.
        val x = row.etResult.left + row.etResult.width / 2f
        val y = row.height / 2f
        // A down at time 0 and an up at time 10 at the same point form a tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the work the tap posted on the main looper, so the picker dialog is shown before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
