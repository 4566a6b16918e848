/*
 * Tests the paper library ZmTestPaperActivity under Robolectric through one helper, library. The
 * helper logs in, points the H5 base at the test backend, registers an empty paper-type list and
 * the given papers, builds the activity, and waits for TestPaperListFragment and its filled list.
 * Tests then act on the rows, the search box and the filter popup. They read the outcome from
 * started intents, request bodies and the adapter's own data.
 */
package com.cyvozo.teacher.am.homepage.test_paper_lib

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.homepage.questions_bank_lib.QuestionListWebViewActivity
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.common.util.UserSession
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The paper library lists papers; a paper opens its preview and is collected; a keyword searches. */
@RunWith(RobolectricTestRunner::class)
class TestPaperLibTest {
    /** The library opened on the papers [papers] (a JSON list), and its list. */
    private fun library(papers: String): Pair<ZmTestPaperActivity, RecyclerView> {
        AppTest.login()
        UserSession.getInstance().saveAppConfig(Gson().fromJson("""{"teacherH5Url":"${AppTest.backend.url()}h5"}""", AppConfigModel::class.java))
        // Both replies are in place before the activity is built; the type list is empty, and
        // getExamPaper serves a single page, pageNum 1 of 1, holding the given list.
        AppTest.backend.put("v1/teacherApp/app/examPaperPractice/examPaperTypeList", """{"code":"0","data":[]}""")
            .put("v1/teacherApp/app/examPaperPractice/getExamPaper", """{"code":"0","data":{"pageNum":1,"pages":1,"list":$papers}}""")
        val activity = Robolectric.buildActivity(ZmTestPaperActivity::class.java).setup().get()
        lateinit var list: TestPaperListFragment
        // TestPaperListFragment sits in a child fragment manager of a top-level fragment, so the
        // children of every top-level fragment are searched. The lambda assigns list and reports
        // whether one was found, and it is polled until one appears.
        AppTest.await {
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<TestPaperListFragment>().firstOrNull()?.let { list = it } != null
        }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The rows arrive after the fragment does, so the adapter is awaited on its own.
        AppTest.await { (rv.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        return activity to rv
    }

    @Test
    fun listsPapersCollectsAndPreviews() {
        val (activity, rv) = library("""[{"id":8,"name":"期中卷"}]""")
        // Registered after the library opens, because only the collect tap calls it.
        AppTest.backend.put("v1/teacherApp/app/examPaperPractice/collectExamPaper", """{"code":"0","data":1}""")
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        val item = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("期中卷", item.findViewById<TextView>(R.id.textViewName).text.toString())
        item.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(QuestionListWebViewActivity::class.java.name, next.component!!.className)
        // The preview URL is the H5 base plus paperPractice, carrying the login token, the client
        // parameters, then examPaperId 8 and examName.
        assertEquals("${AppTest.backend.url()}h5/paperPractice?token=t7&Api-Version=5.7.0&platform=AM&examPaperId=8&examName=%E6%9C%9F%E4%B8%AD%E5%8D%B7",
            next.getStringExtra("url"))
        item.findViewById<TextView>(R.id.textViewCollect).performClick()
        AppTest.await { AppTest.sent("collectExamPaper").isNotEmpty() }
        assertEquals("""{"epId":8}""", AppTest.sent("collectExamPaper")[0])
        // Collecting sets isCollected on the adapter's own row data; this is awaited because the
        // reply arrives asynchronously.
        AppTest.await { (rv.adapter as ZmTestPaperAdapter).data[0].isCollected }
        activity.findViewById<View>(R.id.imageViewRight).performClick()
        // The search action is fired as the keyboard would fire it, and some later getExamPaper
        // body must carry the keyword.
        activity.findViewById<EditText>(R.id.editTextSearch).apply { setText("期中") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.await { AppTest.sent("getExamPaper").any { it.contains("\"keyword\":\"期中\"") } }
    }

    /** A paper's row is its name over its type and use count, beside its button: several papers show on a phone's screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun severalPapersShowOnAScreen() {
        // Ten papers, each with a type, a year and a use count, are built as one JSON array.
        val (activity, rv) = library((1..10).joinToString(",", "[", "]") { """{"id":$it,"name":"卷$it","typeName":"期中","year":2024,"quoteCount":3}""" })
        AppTest.await { rv.height > 0 && rv.childCount > 0 }
        // On a 411 by 891 dp screen, at least six of the ten rows must be laid out at once.
        assertTrue(rv.childCount >= 6)
        // 年级教材 opens the grades and versions, with no 课程类型 heading over the grades
        val paper = activity.supportFragmentManager.fragments.filterIsInstance<ZmTestPaperFragment>().first()
        AppTest.click(paper.requireView().findViewById(R.id.textViewGradeAndVersion))
        // The popup is read from the fragment's private filterPopup field by reflection.
        val popup = paper.javaClass.getDeclaredField("filterPopup").apply { isAccessible = true }.get(paper) as PopupWindow
        // The heading's view must exist, since find is forced non-null, yet it must not be shown
        // while the popup is showing.
        assertTrue(popup.isShowing && !AppTest.find(popup.contentView, "课程类型")!!.isShown)
    }
}
