/*
 * Exercises three question-bank flows under Robolectric: the knowledge-point list of
 * QuestionsBankActivity, its failure state, and sharing a paper from the H5 page hosted by
 * QuestionListWebViewActivity. Each test logs in, registers canned backend replies, builds the
 * activity and waits for the asynchronous load before acting. The H5 side is reached through the
 * WebView's "JStInterface" JavaScript object, whose methods are invoked by reflection with the
 * JSON a page would pass. Results are read from started intents, loaded URLs and the request
 * bodies the backend recorded.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.chad.library.adapter.base.BaseQuickAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.am.teaching_data.NotifyParentActivity
import com.cyvozo.teacher.am.teaching_data.SharePaperActivity
import com.cyvozo.teacher.common.util.UserSession
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The question bank lists knowledge points; a point opens its questions page; a paper is shared with students. */
@RunWith(RobolectricTestRunner::class)
class QuestionsBankTest {
    @Test
    fun knowledgePointOpensQuestionList() {
        // The logged-in user JSON is extended with a taught grade and a subject. The grade code G3
        // is then what the knowledge request must carry, and 三年级 is the label the grade view must
        // show.
        AppTest.login(AppTest.USER.replace("}", ""","teaTaughtStuGradeCode":"G3","teaTaughtStuGrade":"三年级","firstSubject":"数学","firstSubjectCode":"S2"}"""))
        // The H5 base is pointed at the test backend plus "h5", and the question page URL must
        // start with it.
        UserSession.getInstance().saveAppConfig(Gson().fromJson("""{"teacherH5Url":"${AppTest.backend.url()}h5"}""", AppConfigModel::class.java))
        AppTest.backend.put("v1/teacherApp/app/dict/getPhaseByBu", """{"code":"0","data":{"children":[{"label":"三年级","value":"G3"}]}}""")
            .put("v1/teacherApp/app/questionBank/user/getKnowledge", """{"code":"0","data":[{"id":41,"name":"分数"}]}""")
        val activity = Robolectric.buildActivity(QuestionsBankActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<KnowledgePointFragment>().first()
        val rv = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits both for the filled list and for a recorded getKnowledge body, which the next
        // assertion reads.
        AppTest.await { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() && AppTest.sent("getKnowledge").isNotEmpty() }
        assertTrue(AppTest.sent("getKnowledge")[0].contains("\"phaseDictCode\":\"G3\""))
        assertEquals("三年级", fragment.requireView().findViewById<TextView>(R.id.textViewGrade).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvKnowledge).visibility) // a 1-on-1 teacher gets the tabs, not this title
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(QuestionListWebViewActivity::class.java.name, next.component!!.className)
        val url = next.getStringExtra("url")!!
        // The URL is the assertion's message on failure. "&id=41&" pins the id as a whole
        // parameter between two others, so an id such as 410 would not pass.
        assertTrue(url, url.startsWith("${AppTest.backend.url()}h5/quesPoolList?token=t7") && url.contains("&id=41&"))
        val page = Robolectric.buildActivity(QuestionListWebViewActivity::class.java, next).setup().get()
        // The built page must load exactly the URL it was handed in the "url" extra.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun failedPhaseRequestShowsErrorNotLoading() {
        AppTest.login()
        // A body that is not JSON at all stands for the failed phase request.
        AppTest.backend.put("v1/teacherApp/app/dict/getPhaseByBu", "oops")
        val activity = Robolectric.buildActivity(QuestionsBankActivity::class.java).setup().get()
        val view = activity.supportFragmentManager.fragments.filterIsInstance<KnowledgePointFragment>().first().requireView()
        // The error text and the hidden loading view are awaited together; after that, the error
        // view must be the one shown.
        AppTest.await { AppTest.shows(activity, "数据加载失败") && view.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorView).visibility)
    }

    @Test
    fun paperPageSharesPaperWithStudents() {
        AppTest.login()
        // One grade holding one student, userId 5. The share reply is registered now because the
        // share tap later posts to it.
        AppTest.backend.put("v1/teacherApp/sharePaperStudentList", """{"code":"0","data":[{"gradeId":3,"gradeName":"三年级",
            "students":[{"userId":5,"name":"Wang","gradeId":3}]}]}""").put("v1/teacherApp/sharePaperToStudents", """{"code":"0","data":1}""")
        val page = Robolectric.buildActivity(QuestionListWebViewActivity::class.java, Intent().putExtra("url", "${AppTest.backend.url()}h5/paper")).setup().get()
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("JStInterface")
        // getMethod finds the bridge's public method, and the JSON is what the page would send,
        // with examId 8 and gradeId 3.
        bridge.javaClass.getMethod("sharePaperToStudents", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"examId":8,"gradeId":3,"subject":"数学","url":"${AppTest.backend.url()}paper","type":0}""")
        val next = shadowOf(page).nextStartedActivity
        assertEquals(SharePaperActivity::class.java.name, next.component!!.className)
        val share = Robolectric.buildActivity(SharePaperActivity::class.java, next).setup().get()
        val adapter = share.getLceDelegate().getAdapter()
        AppTest.await { adapter.data.isNotEmpty() }
        // The student list request must carry the exam id under the name examPaperId.
        assertTrue(AppTest.sent("sharePaperStudentList")[0].contains("\"examPaperId\":8"))
        val rv = share.getLceDelegate().getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Ticking the row's check selects student 5 for sharing.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_checked).performClick()
        share.findViewById<View>(R.id.tv_share).performClick()
        // The next screen is polled because it is not recorded at the moment of the tap. Once it
        // is there, the share body must hold the paper id and only the ticked student.
        AppTest.await { shadowOf(share).peekNextStartedActivity() != null }
        assertEquals("""{"examPaperId":8,"studentIds":[5]}""", AppTest.sent("sharePaperToStudents")[0])
        // After sharing, the parent-notify screen is the next one started.
        assertEquals(NotifyParentActivity::class.java.name, shadowOf(share).nextStartedActivity.component!!.className)
    }
}
