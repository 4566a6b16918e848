/*
 * Drives the courseware search, watch and ZML preview screens, plus PrepareCourseWareView, under
 * Robolectric using AppTest's login and route answers. Most tests log in, answer the search or
 * detail routes, build the activity, type a keyword and fire the IME search action. They then wait
 * until a TextView with an exact result name appears. The local find walks the view tree by class
 * and optional exact text, which the WebView lookups and exact names need; AppTest.find serves the
 * other text lookups. Several tests also check request bodies through AppTest.sent and, after
 * idling the main looper, the visibility of the loading covers.
 */
package com.cyvozo.teacher.am.course_ware

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.common.util.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CourseWareTest {
    /**
     * Depth-first search that returns the first view of cls, or, when text is given, the first one
     * whose text equals it exactly.
     */
    private fun find(v: View, cls: Class<*>, text: String? = null): View? = when {
        // text may only be given with a TextView class, because the cast runs after the instance
        // check.
        cls.isInstance(v) && (text == null || (v as TextView).text.toString() == text) -> v
        // Children are searched in index order, so the first match in layout order wins; a
        // non-matching leaf yields null.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), cls, text) }
        else -> null
    }

    /**
     * Answers isVScreenTeacher with false and the regular search with one hit, builds the
     * one-by-one search with type 1, submits Shapes, and returns once Shapes 1 is listed.
     */
    private fun search(): Activity {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/vScreen/isVScreenTeacher", """{"code":"0","data":false}""")
            .put("v1/teacherApp/app/teacherDoc/searchRegularCourseware",
            """{"code":"0","data":{"total":1,"data":[{"coursewareId":12,"coursewareType":1000503,"name":"Shapes 1"}]}}""")
        val activity = Robolectric.buildActivity(OneByOneCourseWareSearchActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        // setText alone does not search; onEditorAction with IME_ACTION_SEARCH triggers it, as the
        // keyboard's search key would.
        activity.findViewById<EditText>(R.id.editTextSearch).apply { setText("Shapes") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.await { find(activity.window.decorView, TextView::class.java, "Shapes 1") != null }
        return activity
    }

    /** A keyword search lists the matching regular courseware. */
    @Test
    fun searchListsCourseWare() {
        val activity = search()
        // The keyword must appear in the request body exactly as typed.
        assertTrue(AppTest.sent("searchRegularCourseware").last().contains("\"keyword\":\"Shapes\""))
        AppTest.await { activity.findViewById<View>(R.id.loadingView).visibility == View.GONE } // the cover put up for the search goes once it is answered
        assertFalse(AppTest.find(activity.window.decorView, "查看匹配课件")!!.isShown) // only a matching search with a linked courseware shows it
    }

    /** The filter panel shows its labels and 确定 with their room (they were 0 px under a mask that took the screen); a grade asks its editions. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun filterPanelShowsLabelsAndConfirm() {
        AppTest.backend.put("v1/teacherApp/app/grade/getAll", """{"code":"0","data":[{"id":8,"name":"八年级"}]}""")
        val activity = search()
        AppTest.click(activity.findViewById(R.id.textViewFilter))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // filterPopup is a private field of the activity, so it is read by reflection; renaming
        // that field breaks this test.
        val panel = (activity.javaClass.getDeclaredField("filterPopup").apply { isAccessible = true }.get(activity) as PopupWindow).contentView
        assertTrue(AppTest.texts(panel).containsAll(listOf("年级", "确定")))
        assertTrue(panel.findViewById<View>(R.id.rtvConfirm).height > 0)
        AppTest.await { AppTest.find(panel, "八年级") != null }
        // Clicks the grade's row item, reached by climbing from its text to the RecyclerView's
        // child.
        generateSequence(AppTest.find(panel, "八年级")) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        AppTest.await { AppTest.sent("app/course/getEdition").isNotEmpty() }
        // The grade is sent by its display name under gradeDictCode, not by its id 8.
        assertTrue(AppTest.sent("app/course/getEdition").last().contains("\"gradeDictCode\":\"八年级\""))
    }

    /** Opening a found ZMG courseware shows its renderer page. */
    @Test
    fun watchZmgCourseWare() {
        val activity = search()
        // The renderer URL points at the backend, so the WebView's load can be matched as an exact
        // string.
        val url = AppTest.backend.url() + "zmg/12"
        AppTest.backend.put("v1/teacherApp/app/courseware/getZmgDetail",
            """{"code":"0","data":{"coursewareId":12,"zmgDetail":{"rendererInfo":{"url":"$url"}}}}""")
        val row = generateSequence(find(activity.window.decorView, TextView::class.java, "Shapes 1")) { it.parent as? View }
            .first { it.parent is RecyclerView }
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WatchCourseWareActivity::class.java.name, next.component!!.className)
        val watch = Robolectric.buildActivity(WatchCourseWareActivity::class.java, next).setup().get()
        // The WebView shadow's lastLoadedUrl records what loadUrl received; the await passes once
        // it equals the URL from getZmgDetail.
        AppTest.await { (find(watch.window.decorView, WebView::class.java) as WebView?)?.let { shadowOf(it).lastLoadedUrl } == url }
        // Checks only that 12 appears somewhere in the detail request body.
        assertTrue(AppTest.sent("getZmgDetail").last().contains("12"))
    }

    /** The children-BU courseware search, opened to pick coursewares, lets a result be ticked; box and bar keep their room. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun childBuSearchTicksResult() {
        // Swapping teaBu 1 for 2 in the user JSON logs in a children-BU teacher.
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        // A default AppConfigModel is saved in the session before the page is built.
        UserSession.getInstance().saveAppConfig(AppConfigModel())
        AppTest.backend.put("v1/teacherApp/app/childCourseware/searchRegularCourseware",
            """{"code":"0","data":{"total":8,"data":[${(1..8).joinToString { """{"coursewareId":1$it,"coursewareType":1000503,"name":"Shapes $it"}""" }}]}}""")
        val intent = Intent().putExtra("type", 1).putExtra("isSelectMode", true)
        val activity = Robolectric.buildActivity(ChildBUCourseWareSearchActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.editTextSearch).apply { setText("Shapes") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.await { find(activity.window.decorView, TextView::class.java, "Shapes 1") != null }
        AppTest.click(activity.findViewById(R.id.ivSelect))
        // Ticking one result makes the counter start with 1/.
        AppTest.await { activity.findViewById<TextView>(R.id.tvSelectedNum).text.startsWith("1/") }
        AppTest.shows(activity, "")
        assertTrue(activity.findViewById<RecyclerView>(R.id.contentView).childCount >= 8) // a row is the tick, the icon and the name: all 8 show
        listOf(R.id.editTextSearch, R.id.tvSelectedNum, R.id.tvCommit).forEach { assertTrue(activity.findViewById<View>(it).height > 0) }
    }

    /** A ZML courseware opens its preview, whose page takes the screen under the loading cover. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun zmlPreviewShowsPage() {
        AppTest.login()
        // The model is built here instead of being fetched, with its jsonUrl on the backend's
        // zml/1 route.
        val ware = CourseWareModel().apply { coursewareType = 1000502; name = "Zml 1"; jsonUrl = AppTest.backend.url() + "zml/1" }
        val intent = Intent().putExtra("watchModel", ware).putExtra("type", WatchCourseWareActivity.WatchMode.ONLY_WATCH)
        val activity = Robolectric.buildActivity(PreviewZmlActivity::class.java, intent).setup().get()
        lateinit var page: View
        // Waits for flContent in the WatchZmlCourseWareFragment to gain a child, and keeps that
        // view in page for the height check.
        AppTest.await { activity.supportFragmentManager.fragments.filterIsInstance<WatchZmlCourseWareFragment>().first().requireView().findViewById<ViewGroup>(R.id.flContent)
            .also { page = it }.childCount > 0 }
        AppTest.shows(activity, "")
        assertTrue(page.height > 0)
    }

    /** A hardware Enter in the children-BU search box searches once (its release searched again, and the second answer was appended). */
    @Test
    fun childBuSearchOnEnterSearchesOnce() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        AppTest.backend.put("v1/teacherApp/app/childCourseware/searchRegularCourseware",
            """{"code":"0","data":{"total":2,"data":[{"coursewareId":11,"coursewareType":1000503,"name":"Shapes 1"},{"coursewareId":12,"coursewareType":1000503,"name":"Shapes 2"}]}}""")
        // The count is taken before the page opens, so only this test's requests add to it.
        val before = AppTest.sent("childCourseware/searchRegularCourseware").size
        val activity = Robolectric.buildActivity(ChildBUCourseWareSearchActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val box = activity.findViewById<EditText>(R.id.editTextSearch).apply { setText("Shapes") }
        // A down and an up Enter make one hardware key press, and together they may start only one
        // search.
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        box.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        AppTest.await { find(activity.window.decorView, TextView::class.java, "Shapes 1") != null }
        // The real-time sleep and the idle after it leave room for a late second request and its
        // answer before counting.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Exactly one request more than before.
        assertEquals(before + 1, AppTest.sent("childCourseware/searchRegularCourseware").size)
    }

    /** Collecting a courseware on its watch page puts the loading cover up for the request and takes it down after. */
    @Test
    fun collectOnWatchPageEndsLoading() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/courseware/getZmgDetail",
            """{"code":"0","data":{"coursewareId":12,"zmgDetail":{"rendererInfo":{"url":"${AppTest.backend.url()}zmg/12"}}}}""")
            .put("v1/teacherApp/app/teacherDoc/saveRegularDocToTeacher", """{"code":"0","data":1}""")
        val ware = CourseWareModel().apply { coursewareId = 12; coursewareType = 1000503; name = "Shapes 1" }
        // The page opens in SAVE_OR_REMOVE mode on a courseware marked NOT_COLLECTION, so clicking
        // rflStatus collects it through saveRegularDocToTeacher.
        val intent = Intent().putExtra("watchModel", ware).putExtra("type", WatchCourseWareActivity.WatchMode.SAVE_OR_REMOVE)
            .putExtra("status", WatchCourseWareActivity.CourseWareStatus.NOT_COLLECTION)
        val activity = Robolectric.buildActivity(WatchCourseWareActivity::class.java, intent).setup().get()
        AppTest.click(activity.findViewById(R.id.rflStatus))
        // The success toast shows the request was answered; the idle then runs whatever was posted
        // before the cover is checked.
        AppTest.await { ShadowToast.showedToast("收藏成功") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingActionView).visibility)
    }

    /** The watch page takes its loading cover down once the courseware's detail is answered (it came up then). */
    @Test
    fun watchPageEndsLoadingAfterDetail() {
        AppTest.login()
        val url = AppTest.backend.url() + "zmg/12"
        AppTest.backend.put("v1/teacherApp/app/courseware/getZmgDetail",
            """{"code":"0","data":{"coursewareId":12,"zmgDetail":{"rendererInfo":{"url":"$url"}}}}""")
        val ware = CourseWareModel().apply { coursewareId = 12; coursewareType = 1000503; name = "Shapes 1" }
        val intent = Intent().putExtra("watchModel", ware).putExtra("type", WatchCourseWareActivity.WatchMode.ONLY_WATCH)
        val activity = Robolectric.buildActivity(WatchCourseWareActivity::class.java, intent).setup().get()
        // The cover is checked only after the WebView has loaded the URL from the answered detail.
        AppTest.await { (find(activity.window.decorView, WebView::class.java) as WebView?)?.let { shadowOf(it).lastLoadedUrl } == url }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingActionView).visibility)
    }

    /** The back arrow of the ZML preview closes it and hands the caller its result. */
    @Test
    fun zmlPreviewBackArrowCloses() {
        AppTest.login()
        val ware = CourseWareModel().apply { coursewareType = 1000502; name = "Zml 1"; jsonUrl = AppTest.backend.url() + "zml/1" }
        val intent = Intent().putExtra("watchModel", ware).putExtra("type", WatchCourseWareActivity.WatchMode.ONLY_WATCH)
        val activity = Robolectric.buildActivity(PreviewZmlActivity::class.java, intent).setup().get()
        AppTest.click(activity.findViewById(R.id.iv_back))
        assertTrue(activity.isFinishing)
        // The result code is read from the shadow activity, where it was set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The selection bar's drawer takes its normal icon again when coursewares are added to an emptied list. */
    @Test
    fun drawerIconBackWhenListRefilled() {
        AppTest.login()
        // The view only needs a host context, here a plain Activity that has been set up.
        val view = PrepareCourseWareView(Robolectric.buildActivity(Activity::class.java).setup().get())
        // An empty list is set first, so the bar starts empty before one courseware is added.
        view.setCourseWareList(5, arrayListOf())
        view.addCourseWare(CourseWareModel().apply { coursewareId = 12; name = "Shapes 1" })
        // createdFromResId on the drawable's shadow names the resource it was loaded from, which
        // must be icon_drawer.
        assertEquals(R.mipmap.icon_drawer, shadowOf(view.ivDrawer.drawable).createdFromResId)
    }

    /** A failed V-screen check still builds the search page, so a search lists its hits (it listed nothing; an empty search crashed). */
    @Test
    fun failedVScreenCheckStillSearches() {
        // Runs the same flow once for a body that is not JSON and once for a code 500 failure,
        // logging in again each round.
        for (answer in listOf("not json", """{"code":"500","message":"busy"}""")) {
            AppTest.login()
            AppTest.backend.put("v1/teacherApp/app/vScreen/isVScreenTeacher", answer).put("v1/teacherApp/app/teacherDoc/searchRegularCourseware",
                """{"code":"0","data":{"total":1,"data":[{"coursewareId":12,"coursewareType":1000503,"name":"Shapes 1"}]}}""")
            val activity = Robolectric.buildActivity(OneByOneCourseWareSearchActivity::class.java, Intent().putExtra("type", 1)).setup().get()
            // The keyword is typed only after the loading cover is gone, that is, once the
            // V-screen check has ended either way.
            AppTest.await { activity.findViewById<View>(R.id.loadingView).visibility == View.GONE }
            activity.findViewById<EditText>(R.id.editTextSearch).apply { setText("Shapes") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppTest.await { find(activity.window.decorView, TextView::class.java, "Shapes 1") != null }
        }
    }

    /** A personal hit whose name lacks the keyword (matched on its path) is listed by its name. */
    @Test
    fun personalHitWithoutKeywordInNameListed() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/vScreen/isVScreenTeacher", """{"code":"0","data":false}""")
            .put("v1/teacherApp/app/personCourseware/search", """{"code":"0","data":[{"id":5,"docType":1,"name":"Ab","namePath":"Shapes/Ab"}]}""")
        // type 3 searches the personal coursewares through personCourseware/search.
        val activity = Robolectric.buildActivity(OneByOneCourseWareSearchActivity::class.java, Intent().putExtra("type", 3)).setup().get()
        activity.findViewById<EditText>(R.id.editTextSearch).apply { setText("Shapes") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The hit must be listed under its name Ab, even though only its namePath contains the
        // keyword.
        AppTest.await { find(activity.window.decorView, TextView::class.java, "Ab") != null }
    }
}
