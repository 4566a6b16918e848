/*
 * Robolectric tests drive the lesson-preparation screens against JSON answers put on
 * AppTest.backend for each request path, then check what the screens show and what request bodies
 * AppTest.sent recorded. Most cases sign in with AppTest.login, save a default AppConfigModel, put
 * their answers and only then build an activity, so the answers are in place for the loads its
 * setup starts. The helpers regular, prepared, rows and testLesson build the shared starting
 * states that several cases reuse. Loaded state is checked only after AppTest.await on a
 * condition, never right after setup.
 */
package com.cyvozo.teacher.am.prepare_lesson

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_ware.PrepareLessonAllCourseWareFragment
import com.cyvozo.teacher.am.course_ware.PrepareLessonRecentCourseWareFragment
import com.cyvozo.teacher.am.course_ware.SelectMyCourseWareFragment
import com.cyvozo.teacher.am.course_ware.WatchCourseWareActivity
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel
import com.cyvozo.teacher.am.course_ware.widget.PrepareCourseWareView
import com.cyvozo.teacher.am.knowledge.KnowledgeListFragment
import com.cyvozo.teacher.am.knowledge.SearchKnowledgeActivity
import com.cyvozo.teacher.am.knowledge.adapter.SearchKnowledgeAdapter
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.PrepareLessonRegularFilterFragment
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PrepareLessonTest {
    /**
     * Builds PrepareLessonActivity for lesson 8 (uid "u8", doWhat 1, not ILA) and runs it through
     * setup(); every caller puts its answers before calling it.
     */
    private fun regular() = Robolectric.buildActivity(PrepareLessonActivity::class.java, Intent().putExtra("fromPageName", "课程详情")
        .putExtra("lessonId", 8L).putExtra("lessonUid", "u8").putExtra("doWhat", 1).putExtra("isIla", false)).setup().get()

    /**
     * One saved courseware, id 12, used as the answer of both prepareCourseware/find and
     * getTestLessonSelectedCourseWareList; the submit case looks for this 12 in the sent body.
     */
    private val ware = """{"coursewareId":12,"coursewareType":1000503,"name":"Shapes 1","suggest":true}"""

    /** A regular lesson with point 3 opened on its courseware tab, the saved courseware selected. */
    private fun prepared(): PrepareLessonActivity {
        AppTest.login()
        // A default AppConfigModel is saved before the activity is built, so the screen finds a
        // config in the session.
        UserSession.getInstance().saveAppConfig(AppConfigModel())
        // The details answer gives the lesson point "Fractions" with id 3, and the find answer
        // holds only ware, so exactly one courseware comes back selected.
        AppTest.backend.put("v1/teacherApp/app/lesson/details",
            """{"code":"0","data":{"lessonId":8,"knowledgepoint":["Fractions"],"knowledgepointId":3,"childFlag":false}}""")
            .put("v1/teacherApp/app/prepareCourseware/find", """{"code":"0","data":[$ware]}""")
        val activity = regular()
        // Waits until the selected count starts with "1/"; only the count before the slash is
        // checked, not the total after it.
        AppTest.await { activity.findViewById<TextView>(R.id.tvSelectedNum)?.text?.startsWith("1/") == true }
        return activity
    }

    /** The list of the courseware page [page], laid out once it holds a row besides a header. */
    private fun rows(activity: PrepareLessonActivity, page: Class<out Fragment>): RecyclerView {
        // Assigned inside the condition so the list seen when the condition finally held is the
        // one returned.
        lateinit var rv: RecyclerView
        // Looks one level down, in each top fragment's child manager, for an instance of page;
        // more than one item is required because the list also holds a header.
        AppTest.await { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { page.isInstance(it) }
            .requireView().findViewById<RecyclerView>(R.id.recyclerView).also { rv = it }.adapter!!.itemCount > 1 }
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, and the layout to 1000x2000 gives the
        // rows room, so they are bound and laid out and AppTest.find can reach their text.
        return rv.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
    }

    /** Preparing a regular lesson opens on its courseware tab with the saved courseware selected. */
    @Test
    fun regularLessonShowsSelectedCourseWare() {
        val activity = prepared()
        // The details request must carry the lessonId 8 put in the intent by regular.
        assertTrue(AppTest.sent("lesson/details").last().contains("\"lessonId\":8"))
        lateinit var guide: View // the first-use guide: its hole over the tabs, its words under it
        // The guide is taken from the latest shown dialog, keeping its decor view to search its
        // mask and words.
        AppTest.await { ShadowDialog.getLatestDialog()?.also { guide = it.window!!.decorView } != null }
        val mask = guide.findViewById<View>(R.id.vMask)
        val statusBar = ScreenUtils2.getStatusBarHeight(activity.resources) // the dialog's window lies under it (it gets no inset)
        // The tabs must sit under the mask's top padding: with a 24 px status bar, a mask at
        // window Y 0 and a 100 px top padding, rlTabs must be at window Y 124.
        assertEquals(AppTest.windowY(activity.findViewById(R.id.rlTabs)), statusBar + AppTest.windowY(mask) + mask.paddingTop)
        assertTrue(AppTest.texts(guide).containsAll(listOf("点这里切换全部、我的课件和最近已用课件", "我知道了")))
    }

    /** The intent of a test lesson whose saved courseware is [ware], its answers put, the teacher signed in. */
    private fun testLesson(): Intent {
        AppTest.login()
        UserSession.getInstance().saveAppConfig(AppConfigModel())
        // The test-lesson details give point id 3 and a student grade; isVScreenLesson answers
        // false, so this lesson is not a vertical-screen one.
        AppTest.backend.put("v1/teacherApp/app/lesson/testLessonDetail",
            """{"code":"0","data":{"knowledgepointId":3,"subject":"数学","lessonStudentInfoList":[{"studentGrade":"初二"}],"isChildFlag":false}}""")
            .put("v1/teacherApp/app/vScreen/isVScreenLesson", """{"code":"0","data":false}""")
            .put("v1/teacherApp/getTestLessonSelectedCourseWareList", """{"code":"0","data":[$ware]}""")
        // Returns the intent without building the activity, so a case can still put further
        // answers, as the submit case does, before building it.
        return Intent().putExtra("lessonId", 8L).putExtra("lessonUid", "u8").putExtra("lessonMode", 1)
    }

    /** A test lesson takes the suggested courseware and submits it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun testLessonSubmitsSuggestedCourseWare() {
        val intent = testLesson()
        // The submit answer is put before the activity is built, so it is in place when tvCommit
        // is clicked.
        AppTest.backend.put("v1/teacherApp/testPrepareCourseWare", """{"code":"0","data":true}""")
        val activity = Robolectric.buildActivity(PrepareLessonTestActivity::class.java, intent).setup().get()
        AppTest.await { activity.findViewById<TextView>(R.id.tvSelectedNum)?.text?.startsWith("1/") == true }
        // Opens the selected-courseware drawer; the following checks measure the page with it
        // open.
        AppTest.click(activity.findViewById(R.id.rlSelected))
        // Reads the current height of a view each time it is called, so it sees later layout
        // passes.
        val h = { id: Int -> activity.findViewById<View>(id).height }
        // Waits for the drawer's view to get a height, i.e. for the open drawer to be laid out.
        AppTest.await { h(R.id.rllSelectedView) > 0 }
        assertTrue(h(R.id.rlSelected) > 0 && h(R.id.tvCommit) > 0 && h(R.id.vp) > 0) // with the drawer open, the 已选/提交 bar and the list keep their room
        activity.findViewById<TextView>(R.id.tvCommit).performClick()
        // The activity finishes once the submit answer is handled, which is the sign the submit
        // went through.
        AppTest.await { activity.isFinishing }
        // The last submit body must hold the id of ware, 12.
        assertTrue(AppTest.sent("testPrepareCourseWare").last().contains("12"))
    }

    /** Once the test-lesson page is recreated (a rotation), a tap on the 我的课件 search box does not crash it. */
    @Test
    fun myCourseWareSearchTapAfterRecreate() {
        val intent = testLesson()
        val controller = Robolectric.buildActivity(PrepareLessonTestActivity::class.java, intent).setup()
        // The my-courseware page must have a view before recreating, so its state is set up on the
        // first instance.
        AppTest.await { controller.get().supportFragmentManager.fragments.filterIsInstance<SelectMyCourseWareFragment>().any { it.view != null } }
        // recreate() destroys and rebuilds the activity; from here controller.get() returns the
        // new instance, which is why the case reads it through controller and keeps no earlier
        // reference.
        controller.recreate()
        lateinit var mine: SelectMyCourseWareFragment
        // The fragment is looked up again, since the one held before the recreation belongs to the
        // destroyed activity.
        AppTest.await { controller.get().supportFragmentManager.fragments.filterIsInstance<SelectMyCourseWareFragment>().first().also { mine = it }.view != null }
        AppTest.click(mine.requireView().findViewById(R.id.rtvSearchMyCourseWare))
        // The tap must leave the rebuilt activity open.
        assertFalse(controller.get().isFinishing)
    }

    /** Deselecting in the viewer a vertical courseware tapped in the selected panel keeps its linked horizontal one. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun panelDeselectKeepsLinkedCourseWare() {
        AppTest.login()
        UserSession.getInstance().saveAppConfig(AppConfigModel())
        // The lesson answers as a vertical-screen lesson with no saved courseware, so the panel
        // starts empty.
        AppTest.backend.put("v1/teacherApp/app/lesson/testLessonDetail", """{"code":"0","data":{"knowledgepointId":3,"subject":"数学","isChildFlag":false}}""")
            .put("v1/teacherApp/app/vScreen/isVScreenLesson", """{"code":"0","data":true}""")
            .put("v1/teacherApp/getTestLessonSelectedCourseWareList", """{"code":"0","data":[]}""")
        val activity = Robolectric.buildActivity(PrepareLessonTestActivity::class.java, Intent().putExtra("lessonId", 8L).putExtra("lessonUid", "u8")).setup().get()
        val panel = activity.findViewById<PrepareCourseWareView>(R.id.prepare_course_ware_view)
        // Waits until the panel has taken the vertical-screen answer before a courseware is added.
        AppTest.await { panel.isSupportVScreen }
        // Adds courseware 21 "竖版" with templateStyle 2, linked to courseware 22 "横版"; the final
        // check expects 22 still in the selection after 21 is deselected.
        panel.addCourseWare(CourseWareModel().apply { coursewareId = 21; name = "竖版"; templateStyle = 2
            linkedCourseware = PublicCourseWareModel().apply { coursewareId = 22; name = "横版" } })
        AppTest.click(activity.findViewById(R.id.rlSelected))
        val rows = activity.findViewById<RecyclerView>(R.id.rvSelectedCourseWares)
        // Waits until the selected list has more than two child views laid out before one is
        // searched.
        AppTest.await { rows.childCount > 2 }
        // Climbs the parents of the view showing "竖版" up to the one whose parent is the list, that
        // is the row itself, and clicks it.
        AppTest.click(generateSequence(AppTest.find(rows, "竖版")) { it.parent as? View }.first { it.parent === rows })
        // The row click starts the viewer for a result; its intent is taken so the result can be
        // fed back to it.
        val watch = shadowOf(activity).nextStartedActivityForResult.intent
        // Feeds back RESULT_OK with status NOT_SELECTED, as if the courseware was deselected in
        // the viewer.
        shadowOf(activity).receiveResult(watch, Activity.RESULT_OK, Intent().putExtra("status", WatchCourseWareActivity.CourseWareStatus.NOT_SELECTED))
        // The selection must be exactly "横版": 21 removed, its linked 22 kept.
        assertEquals(listOf("横版"), panel.selectList.map { it.name })
    }

    /** A refused lesson load leaves the retry panel. */
    @Test
    fun lessonLoadErrorShowsRetry() {
        AppTest.login()
        // The details answer carries code "500" and no data; no AppConfigModel is saved in this
        // case.
        AppTest.backend.put("v1/teacherApp/app/lesson/details", """{"code":"500","message":"busy"}""")
        val activity = regular()
        // Waits until the error panel is visible before its text is read.
        AppTest.await { activity.findViewById<View>(R.id.rlError).visibility == View.VISIBLE }
        assertEquals("获取失败，请重试", activity.findViewById<TextView>(R.id.tvError).text.toString())
    }

    /** The "全部" tab opens the group of the lesson's point on its coursewares. */
    @Test
    fun allTabShowsGroupCourseWare() {
        // getOne gives grade 1, edition 2, first-level node 5 and third-level node 7; the
        // course-system tree below holds these same ids, so each lookup finds its entry.
        AppTest.backend.put("v1/teacherApp/getOne", """{"code":"0","data":{"gradeId":1,"grade":"初二","editionId":2,"edition":"人教版",
            "subjectId":4,"courseSystemFirstId":5,"courseSystemFirstName":"上册","courseSystemThirdId":7,"courseSystemThirdName":"Unit 1"}}""")
            .put("v1/teacherApp/app/grade/getAll", """{"code":"0","data":[{"id":1,"name":"初二"}]}""")
            .put("v1/teacherApp/getTextBookEdition", """{"code":"0","data":{"textBookEditionInfos":[{"editionId":2,"editionName":"人教版"}]}}""")
            .put("v1/teacherApp/app/course/getCourseSystem", """{"code":"0","data":{"resultList":[{"id":5,"name":"上册",
                "courseSystemInfoSeconds":[{"name":"Ch 1","courseSystemInfoThirds":[{"id":7,"name":"Unit 1","courseSystemInfoFourths":[]}]}]}]}}""")
            .put("v1/teacherApp/app/teacherDoc/searchRegularCourseware", """{"code":"0","data":{"total":1,"data":[{"coursewareId":21,
                "coursewareType":1000503,"name":"Shapes 2","courseSystemFourthId":3,"courseSystemFourthName":"Fractions"}]}}""")
        // prepared() runs after these answers are put, so they are in place when its tabs load;
        // the "全部" page must then list "Shapes 2".
        assertTrue(AppTest.find(rows(prepared(), PrepareLessonAllCourseWareFragment::class.java), "Shapes 2") != null)
    }

    /** The "全部" tab asks for the coursewares of its grade (the grade list may be cached by an earlier screen) and of its point's third-level node. */
    @Test
    fun allTabSendsGradeAndNode() {
        // Runs the whole "全部" case as setup, so the search request has been sent before its body
        // is read.
        allTabShowsGroupCourseWare()
        val body = AppTest.sent("teacherDoc/searchRegularCourseware").last()
        // The body is passed as the assert message, so a failing check prints it; courseSystemId 7
        // is the third-level id from the getOne answer.
        assertTrue(body, body.contains("\"gradeIds\":[") && body.contains("\"courseSystemId\":7") && body.contains("\"level\":3"))
    }

    /** The "我的课件" tab lists the teacher's own coursewares. */
    @Test
    fun myCourseWareTabListsOwn() {
        val activity = prepared()
        // The own-courseware answer is put after the lesson is prepared but before the tab is
        // tapped.
        AppTest.backend.put("v1/teacherApp/app/personCourseware/list", """{"code":"0","data":[{"id":5,"name":"My shapes"}]}""")
        AppTest.click(activity.findViewById(R.id.tvMine))
        val rv = rows(activity, SelectMyCourseWareFragment::class.java)
        assertTrue(AppTest.find(rv, "My shapes") != null)
        assertFalse(AppTest.find(rv, "删除")!!.isShown) // 删除/重命名 are the swipe menu, unused in select mode
    }

    /** A point picked (from the knowledge search) for a lesson without one loads the coursewares of that point. */
    @Test
    fun pickedPointLoadsCourseWare() {
        AppTest.login()
        UserSession.getInstance().saveAppConfig(AppConfigModel())
        // The lesson answers without a knowledge point, the state in which a point is picked.
        AppTest.backend.put("v1/teacherApp/app/lesson/details", """{"code":"0","data":{"lessonId":8,"childFlag":false}}""")
        val activity = regular()
        lateinit var filter: PrepareLessonRegularFilterFragment
        // The filter page lives in the child manager of the KnowledgeListFragment, so it is
        // reached through that fragment and waited for until it has a view.
        AppTest.await {
            activity.supportFragmentManager.fragments.filterIsInstance<KnowledgeListFragment>().first().childFragmentManager.fragments
                .filterIsInstance<PrepareLessonRegularFilterFragment>().first().also { filter = it }.view != null
        }
        // The search icon starts the knowledge search for a result, taken on the next line.
        AppTest.click(filter.requireView().findViewById(R.id.iv_search))
        val point = SearchKnowledgeModel.KnowledgeInfo().apply { id = 31; name = "Shapes" }
        // Feeds back the picked point with id 31 under the extra "searchResultKnowledge".
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("searchResultKnowledge", point))
        // A getOne request carrying id 31 shows the picked point was used for the next load.
        AppTest.await { AppTest.sent("teacherApp/getOne").any { it.contains("\"id\":31") } }
    }

    /** The knowledge search sends the typed word as keyword, the grade and subject in their own fields. */
    @Test
    fun knowledgeSearchSendsKeyword() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/knowledge/search", """{"code":"0","data":{"total":0,"list":[]}}""")
        // Subject, grade, editionId and seasonId come from the intent; only subject and grade are
        // checked in the sent body.
        val intent = Intent().putExtra("subject", "英语").putExtra("grade", "二年级").putExtra("editionId", 5).putExtra("seasonId", 6)
        val activity = Robolectric.buildActivity(SearchKnowledgeActivity::class.java, intent).setup().get()
        val before = AppTest.sent("knowledge/search").size // other cases' searches stay in the stand-in's log
        // onEditorAction with IME_ACTION_SEARCH starts the search as the keyboard's search key
        // would.
        activity.findViewById<EditText>(R.id.retSearch).apply { setText("动物") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for one more search request than counted before the typing.
        AppTest.await { AppTest.sent("knowledge/search").size > before }
        val body = AppTest.sent("knowledge/search").last()
        // The body is passed as the assert message; the intent's grade and subject must come out
        // as gradeCode and subjectCode.
        assertTrue(body, body.contains("\"keyword\":\"动物\"") && body.contains("\"gradeCode\":\"二年级\"") && body.contains("\"subjectCode\":\"英语\""))
    }

    /** The knowledge search lists its results on a phone, and a second word replaces them. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun knowledgeSearchShowsRows() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/knowledge/search", """{"code":"0","data":{"total":3,"list":[{"id":1,"name":"Cats"},{"id":2,"name":"Dogs"},{"id":3,"name":"Owls"}]}}""")
        val activity = Robolectric.buildActivity(SearchKnowledgeActivity::class.java, Intent()).setup().get()
        val search = activity.findViewById<EditText>(R.id.retSearch).apply { setText("动物") }
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val rv = activity.findViewById<RecyclerView>(R.id.rvKnowledge)
        // Waits until the last of the three results, "Owls", is shown.
        AppTest.await { AppTest.shows(activity, "Owls") }
        // The list must have a height and be shown on the phone-sized screen set by the
        // qualifiers.
        assertTrue(rv.height > 0 && rv.isShown)
        // Putting a new answer on the same path makes the next search return only "Trees".
        AppTest.backend.put("v1/teacherApp/app/knowledge/search", """{"code":"0","data":{"total":1,"list":[{"id":4,"name":"Trees"}]}}""")
        search.apply { setText("植物") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.await { AppTest.shows(activity, "Trees") }
        // "Cats" from the first search must be gone, so the second result replaced the list and
        // was not added to it.
        assertFalse(AppTest.texts(rv).contains("Cats"))
    }

    /** The results end in a worded 手动输入, and the picked row shows its mark. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun knowledgeSearchFooterWordedAndPickedRowMarked() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/knowledge/search", """{"code":"0","data":{"total":1,"list":[{"id":1,"name":"Cats"}]}}""")
            .put("v1/teacherApp/getOne", """{"code":"0","data":{}}""")
        val activity = Robolectric.buildActivity(SearchKnowledgeActivity::class.java, Intent()).setup().get()
        activity.findViewById<EditText>(R.id.retSearch).apply { setText("动物") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.await { AppTest.shows(activity, "Cats") }
        // The footer must be shown and worded exactly "手动输入".
        assertTrue(activity.findViewById<TextView>(R.id.tvManuallyEnter).let { it.isShown && it.text.toString() == "手动输入" })
        val rv = activity.findViewById<RecyclerView>(R.id.rvKnowledge)
        // Header count as the adapter position of the first result: with one header, position 1 is
        // "Cats".
        val at = (rv.adapter as SearchKnowledgeAdapter).headerLayoutCount
        rv.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        // Waits until the clicked row's ivDone mark is shown and has a height.
        AppTest.await { rv.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<View>(R.id.ivDone)?.let { it.isShown && it.height > 0 } == true }
    }

    /** The "最近使用" tab lists the recently used coursewares in a list that has room on a phone. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun recentTabListsCourseWare() {
        // Eight recent coursewares with ids 31 to 38, since "3$it" puts the index after a 3; the
        // answer is put before prepared() builds the activity.
        AppTest.backend.put("v1/teacherApp/app/prepareCourseware/recentlyUsedList", """{"code":"0","data":[${(1..8).joinToString {
            """{"coursewareId":3$it,"coursewareType":1000502,"name":"Recent $it"}""" }}]}""")
        val activity = prepared()
        AppTest.click(activity.findViewById(R.id.tvRecent))
        lateinit var rv: RecyclerView
        // Same one-level search as rows, but the list is kept without measuring it by hand, so the
        // height checked below comes from the screen's own layout.
        AppTest.await { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PrepareLessonRecentCourseWareFragment>()
            .first().requireView().findViewById<RecyclerView>(R.id.recyclerView).also { rv = it }.adapter!!.itemCount > 1 }
        AppTest.shows(activity, "")
        // On the phone-sized screen the recent list must get a height.
        assertTrue(rv.height > 0)
    }

    /** The loaded pages show no blank error view, and the knowledge page no loading view over its list. */
    @Test
    fun loadedPagesShowNoBlankError() {
        val activity = prepared()
        // Gathers the top fragments and their direct children, so both the tab pages and the pages
        // inside them are checked.
        val pages = activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        // The knowledge page's loading view must not be visible once the lesson is prepared.
        assertTrue(pages.filterIsInstance<KnowledgeListFragment>().first().requireView().findViewById<View>(R.id.loadingView).visibility != View.VISIBLE)
        // Each page with a view and an errorView must either hide it or show text that is not
        // blank; pages without a view or an errorView are skipped by mapNotNull.
        pages.mapNotNull { it.view?.findViewById<TextView>(R.id.errorView) }.forEach { assertTrue(it.visibility != View.VISIBLE || it.text.isNotBlank()) }
    }
}
