/*
 * Covers the homework flows under Robolectric: a student's homework center, the H5 correcting page
 * in HomeWorkWebActivity, the assign-homework list and its paging, the picker
 * ChangeHomeworkActivity, the doodle board, and the refused-list state of WorkArrangeActivity. Two
 * helpers chain the screens: center opens the center on one canned homework, and correcting taps
 * that row and builds the page the tap started. The H5 page's calls are made by invoking its
 * "JStInterface" bridge by reflection. Activities started for a result are built from the recorded
 * intents, and their results are fed back by hand. Outcomes are read from loaded URLs, started
 * intents, dialogs, view sizes and recorded request bodies.
 */
package com.cyvozo.teacher.am.homework

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.hzw.doodle.DoodleParams
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.AppTest.texts
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.doodle.DoodleActivity
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo
import com.cyvozo.teacher.am.doodle.HomeworkImageBrowseActivity
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.common.util.UserSession
import com.liulishuo.filedownloader.services.FileDownloadService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeworkTest {
    /**
     * Logs in, sets the homework H5 base to the backend plus "hw", and serves one homework with id
     * 31. It then opens the center for student 5, named Wang.
     */
    private fun center(): Activity {
        AppTest.login()
        UserSession.getInstance().saveAppConfig(AppConfigModel().apply { homeworkH5BaseUrl = AppTest.backend.url() + "hw" })
        AppTest.backend.put("v1/teacherApp/app/homework/center/findTeacherHwList",
            """{"code":"0","data":{"total":1,"list":[{"id":31,"type":0,"name":"Unit 1","stuName":"Wang","subject":"数学"}]}}""")
        val intent = Intent().putExtra("stuUserId", 5).putExtra("stuName", "Wang")
        return Robolectric.buildActivity(HomeworkCenterActivity::class.java, intent).setup().get()
    }

    /** A student's homework center lists that student's homework to correct. */
    @Test
    fun centerListsStudentHomework() {
        val activity = center()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.adapter!!.itemCount == 1 }
        // The title is built from the stuName extra.
        assertEquals("Wang的全部作业", activity.findViewById<TextView>(R.id.textViewTitle).text.toString())
        // The list request must name the student and carry sectionId 0, while the assignment list
        // below sends 3.
        assertTrue(AppTest.sent("findTeacherHwList").any { it.contains("\"stuUserId\":5") && it.contains("\"sectionId\":0") })
    }

    /** The correcting page that tapping the student's homework opens. */
    private fun correcting(): HomeWorkWebActivity {
        val activity = center()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A holder at position 0 means the row is both loaded and laid out, so it can be tapped.
        AppTest.await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The page is built from the intent that the tap recorded on the center.
        return Robolectric.buildActivity(HomeWorkWebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    /** Tapping homework opens the correcting page on its H5; the page's success call closes it with OK. */
    @Test
    fun correctHomeworkInH5() {
        val web = correcting()
        val view = web.findViewById<android.webkit.WebView>(R.id.webView)
        // The page loads the H5 base plus newCorrectHomework, with the homework's id 31 first in
        // the query.
        assertTrue(shadowOf(view).lastLoadedUrl.startsWith(AppTest.backend.url() + "hw/newCorrectHomework?id=31"))
        val bridge = shadowOf(view).getJavascriptInterface("JStInterface")
        // The success call takes no arguments.
        bridge.javaClass.getMethod("correctHomeworkSuccess").apply { isAccessible = true }.invoke(bridge)
        // Finishing is awaited, and the result code set before it must be RESULT_OK.
        AppTest.await { web.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    }

    /** The page's "start recording" (microphone allowed) starts the page's count and readies the recorder. */
    @Test
    fun correctingStartsVoiceComment() {
        val web = correcting()
        // The permissions are granted before the bridge call, so the call runs with the microphone
        // and storage allowed.
        shadowOf(web.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE)
        val view = web.findViewById<android.webkit.WebView>(R.id.webView)
        val bridge = shadowOf(view).getJavascriptInterface("JStInterface")
        bridge.javaClass.getMethod("startRecordingAction").apply { isAccessible = true }.invoke(bridge)
        // The bridge answers the page by loading startCounting('1') as a javascript: URL.
        assertEquals("javascript:startCounting('1')", shadowOf(view).lastLoadedUrl)
        // The recorder singleton for this activity must hold a listener; it is read from the
        // private field by reflection.
        assertNotNull(HomeworkVoiceRecorder::class.java.getDeclaredField("listener").apply { isAccessible = true }.get(HomeworkVoiceRecorder.getInstance(web)))
    }

    /** The assign-homework page lists the lessons waiting for homework; a lesson's assign action opens the homework picker for that lesson. */
    @Test
    fun assignmentOpensHomeworkPicker() {
        AppTest.login()
        // One lesson, lessonId 8, whose action bar offers 布置作业 as enabled; checkAssign answers
        // with null data.
        AppTest.backend.put("v1/teacherApp/app/homework/center/findTeacherHwList", """{"code":"0","data":{"total":1,"list":[{"id":2,"lessonId":8,
            "stuName":"Wang","grade":"三年级","csName":"Fractions","lessonActionBars":[{"action":"布置作业","type":"B1","isEnabled":1}]}]}}""")
            .put("v1/teacherApp/app/homework/checkAssign", """{"code":"0","data":null}""")
        val activity = Robolectric.buildActivity(HomeworkAssignmentActivity::class.java).setup().get()
        // The row's caption joins stuName and grade with " · ".
        AppTest.await { "Wang · 三年级" in texts(activity.window.decorView) }
        // The assignment list asks with sectionId 3, unlike the center's 0.
        assertTrue(AppTest.sent("app/homework/center/findTeacherHwList").last().contains("\"sectionId\":3"))
        // The local find searches from the last child first, so the list's label is reached before
        // any same text earlier in the window.
        find(activity.window.decorView, "布置作业")!!.performClick()
        var next: Intent? = null
        // The started activity is polled, since it is not recorded at the moment of the tap.
        AppTest.await { next = shadowOf(activity).nextStartedActivity; next != null }
        assertEquals(ChangeHomeworkActivity::class.java.name, next!!.component!!.className)
        // lessonId travels as a Long, so getLongExtra must read 8.
        assertEquals(8L, next!!.getLongExtra("lessonId", 0))
        // Requests made so far are counted, so the check below sees only those sent once the
        // picker is built.
        val n = AppTest.backend.requests().size
        val picker = Robolectric.buildActivity(ChangeHomeworkActivity::class.java, next).setup().get()
        // The picker must ask for lesson/details with lessonId 8.
        AppTest.await { AppTest.backend.requests().drop(n).any { it.path.endsWith("lesson/details") && it.body.contains("\"lessonId\":8") } }
        assertTrue(picker.findViewById<RecyclerView>(R.id.recyclerView).height > 0) // the homework list has its room
    }

    /** The assign-homework list asks for the page after the first, and for none once hasNextPage is false. */
    @Test
    fun assignmentListPagesToItsEnd() {
        AppTest.login()
        val path = "v1/teacherApp/app/homework/center/findTeacherHwList"
        // hasNextPage true calls for a further page, and this same reply is served until it is
        // swapped below.
        val page = """{"code":"0","data":{"total":2,"hasNextPage":true,"list":[{"id":2,"lessonId":8,"stuName":"Wang","grade":"三年级"}]}}"""
        AppTest.backend.put(path, page)
        // Counted so that only the requests sent by this activity are checked.
        val n = AppTest.sent(path).size
        val activity = Robolectric.buildActivity(HomeworkAssignmentActivity::class.java).setup().get()
        val list = activity.supportFragmentManager.fragments.filterIsInstance<HomeworkAssignmentLessonListFragment>().first()
        AppTest.await { list.getLceDelegate().getAdapter().data.isNotEmpty() }
        // The only "true" in the reply is hasNextPage's, so the replacement turns it false for
        // every later page.
        AppTest.backend.put(path, page.replace("true", "false"))
        val rows = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Each poll scrolls to the last row, until the list shows 没有更多了 as its end text.
        AppTest.await { rows.scrollToPosition(rows.adapter!!.itemCount - 1); AppTest.shows(activity, "没有更多了") } // scrolled to its end as a user does
        val sent = AppTest.sent(path).drop(n)
        // The second request of this activity is the one for page 2.
        assertTrue(sent[1].contains("\"pageNo\":2"))
        AppTest.shows(activity, "")
        // No request follows the end: the count still equals the one taken once the end text
        // showed.
        assertEquals(sent.size, AppTest.sent(path).size - n)
    }

    /** The last view showing [text] (the list comes after the title bar). */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        // Children are tried from the last index down, and the first hit is returned, so a later
        // subtree wins over an earlier one. Only an exact match of the whole text counts, and a
        // view with no match gives null.
        v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** A picture corrected on the doodle board is uploaded and handed to the correcting page at its position. */
    @Test
    fun correctedPictureIsUploadedToCorrectingPage() {
        val web = correcting()
        // Enabled before the doodle commit; the upload that commit makes is later read as the last
        // PUT request.
        AppTest.allowUploads()
        // The is_show_doodle_guide preference is stored as true before the doodle board opens.
        SpHelper.putBoolean(web, "is_show_doodle_guide", true)
        // the host binds no download service (see ServiceTest): the test leaves the picture as the download would and calls back
        shadowOf(web.application).declareComponentUnbindable(ComponentName(web, FileDownloadService.SeparateProcessService::class.java))
        val view = web.findViewById<android.webkit.WebView>(R.id.webView)
        val bridge = shadowOf(view).getJavascriptInterface("JStInterface")
        // Opens the picture viewer in edit mode on the second of two pictures, position 1, which
        // comes back in refreshCorrectImg.
        bridge.javaClass.getMethod("showBigImageView", String::class.java).apply { isAccessible = true }
            .invoke(bridge, """{"edit":true,"position":1,"urls":["http://127.0.0.1:1/a.jpg","http://127.0.0.1:1/b.jpg"]}""")
        val toBrowse = shadowOf(web).nextStartedActivityForResult.intent
        val browse = Robolectric.buildActivity(HomeworkImageBrowseActivity::class.java, toBrowse).setup().get()
        // The toolbar must sit above the check button in window coordinates.
        assertTrue(listOf(R.id.toolbar, R.id.rflCheck).map { AppTest.windowY(browse.findViewById<View>(it)) }.let { it[0] < it[1] })
        AppTest.click(browse.findViewById(R.id.rflCheck))
        val toDoodle = shadowOf(browse).nextStartedActivityForResult.intent
        val doodle = Robolectric.buildActivity(DoodleActivity::class.java, toDoodle).setup().get()
        assertEquals(listOf("画笔", "隐藏"), listOf(R.id.tvBrush, R.id.tvHide).map { doodle.findViewById<android.widget.TextView>(it).text.toString() })
        // The board's private doodleParams holds the path where the downloaded picture is
        // expected.
        val params = DoodleActivity::class.java.getDeclaredField("doodleParams").apply { isAccessible = true }.get(doodle) as DoodleParams
        // A 40 by 40 JPEG is written there, with its folders made first, so that
        // onDownloadComplete finds a real file.
        File(params.mImagePath).apply { parentFile!!.mkdirs() }.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        doodle.onDownloadComplete()
        AppTest.click(doodle.findViewById(R.id.rtvCommit))
        AppTest.await { doodle.isFinishing }
        // The uploaded object's key is the path of the last PUT the backend received.
        val key = AppTest.backend.requests().last { it.method == "PUT" }.path
        // Results are passed back in order, from the doodle board to the viewer and then from the
        // viewer to the page, each against the intent that started it.
        shadowOf(browse).receiveResult(toDoodle, Activity.RESULT_OK, shadowOf(doodle).resultIntent)
        shadowOf(web).receiveResult(toBrowse, Activity.RESULT_OK, shadowOf(browse).resultIntent)
        // The page is handed the corrected picture's URL, which ends with the upload key, together
        // with position 1.
        assertTrue(Regex("""javascript:refreshCorrectImg\(".*/$key",1\)""").matches(shadowOf(view).lastLoadedUrl))
    }

    /** At a phone's size the brush sizes are a short row and the loaded picture gets the room. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun doodleBoardGivesThePictureTheRoom() {
        AppTest.login()
        val app = RuntimeEnvironment.getApplication()
        // As in the upload test, binding the download service fails, so the picture file is
        // written here and onDownloadComplete is called directly.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, FileDownloadService.SeparateProcessService::class.java))
        val doodle = Robolectric.buildActivity(DoodleActivity::class.java, Intent().putExtra("imgUrl", "http://127.0.0.1:1/a.jpg")).setup().get()
        val params = DoodleActivity::class.java.getDeclaredField("doodleParams").apply { isAccessible = true }.get(doodle) as DoodleParams
        File(params.mImagePath).apply { parentFile!!.mkdirs() }.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        doodle.onDownloadComplete()
        val frame = doodle.findViewById<View>(R.id.flContainer)
        val sizes = doodle.findViewById<RecyclerView>(R.id.rvSize)
        AppTest.await { sizes.childCount > 0 }
        // The picture frame must be taller than the size row, and the first size must be narrower
        // than a third of the row's width.
        assertTrue(frame.height > sizes.height && sizes.getChildAt(0).width < sizes.width / 3)
        assertTrue(doodle.findViewById<TextView>(R.id.tvHide).compoundDrawables[1] != null && doodle.findViewById<View>(R.id.rtvCommit).width > 40) // the tools' icons, 提交 its room
        assertEquals("双指缩放可放大缩小图片", doodle.findViewById<TextView>(R.id.tvHideDesc).text.toString()) // the first-use guide's words
        assertTrue(AppTest.find(frame, "点击图片继续") != null) // and what moves it on: a tap on the picture, not the tool bar
    }

    /** A homework to pick is its name over its question count, its button at the end: eight rows fit a phone's screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homeworkPickerRowsAreCompact() {
        AppTest.login()
        // judgeChild answers false, and eight homeworks of five questions each are served.
        AppTest.backend.put("v1/teacherApp/app/knowledge/regularLesson/judgeChild", """{"code":"0","data":false}""")
            .put("v1/teacherApp/app/homework/center/getRecommendList",
                """{"code":"0","data":{"list":[${(1..8).joinToString { """{"id":$it,"name":"作业$it","questionAmount":5}""" }}]}}""")
        val point = CourseSystemLevelTwo().apply { knowledgePointId = 3; knowledgePointName = "Fractions" }
        // The extras are lessonId as a Long, title 2 and one selected knowledge point.
        val intent = Intent().putExtra("lessonId", 8L).putExtra("title", 2).putExtra("selectKnowledgePoints", arrayListOf(point))
        val activity = Robolectric.buildActivity(ChangeHomeworkActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.childCount > 1 }
        // The second child is measured once at least two are laid out; eight times its height must
        // be less than the window's height.
        assertTrue(list.getChildAt(1).height * 8 < activity.window.decorView.height)
    }

    /** On first voice use the page's guide call shows the voice guide; its 我知道了 closes it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun firstVoiceUseShowsTheVoiceGuide() {
        val web = correcting()
        val bridge = shadowOf(web.findViewById<android.webkit.WebView>(R.id.webView)).getJavascriptInterface("JStInterface")
        // handlerGuideVisible takes no arguments and shows the guide as the latest dialog.
        bridge.javaClass.getMethod("handlerGuideVisible").apply { isAccessible = true }.invoke(bridge)
        val guide = ShadowDialog.getLatestDialog()
        val know = AppTest.find(guide.window!!.decorView, "我知道了")!!
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) // its frame
        // A zero height would mean the button was never laid out.
        assertTrue(know.height > 0)
        know.performClick()
        assertFalse(guide.isShowing)
    }

    /** A homework list the server refuses leaves the loading view for the error view. */
    @Test
    fun refusedHomeworkListShowsError() {
        AppTest.login()
        // Code 500 with null data is a refusal sent in a normal reply body.
        AppTest.backend.put("v1/teacherApp/app/homework/getRecommendList", """{"code":"500","message":"busy","data":null}""")
        val point = CourseSystemLevelTwo().apply { knowledgePointId = 3; knowledgePointName = "Fractions" }
        val activity = Robolectric.buildActivity(WorkArrangeActivity::class.java, Intent().putExtra("selectKnowledgePoints", arrayListOf(point))).setup().get()
        // The request is awaited first, so the error view is checked only once the reply could
        // have arrived.
        AppTest.await { AppTest.sent("app/homework/getRecommendList").isNotEmpty() }
        AppTest.await { activity.findViewById<View>(R.id.errorView).visibility == View.VISIBLE }
        assertTrue(activity.findViewById<View>(R.id.loadingView).visibility != View.VISIBLE)
    }

    /** Another knowledge point picked from the list's header reloads the homework to pick in place: the shorter list, no old rows. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homeworkPickerReloadsForAnotherPoint() {
        AppTest.login()
        val path = "v1/teacherApp/app/homework/center/getRecommendList"
        // The first list has eight homeworks, 作业1 to 作业8.
        AppTest.backend.put("v1/teacherApp/app/knowledge/regularLesson/judgeChild", """{"code":"0","data":false}""")
            .put(path, """{"code":"0","data":{"list":[${(1..8).joinToString { """{"id":$it,"name":"作业$it","questionAmount":5}""" }}]}}""")
        val point = CourseSystemLevelTwo().apply { knowledgePointId = 3; knowledgePointName = "Fractions" }
        val intent = Intent().putExtra("lessonId", 8L).putExtra("title", 2).putExtra("selectKnowledgePoints", arrayListOf(point))
        val activity = Robolectric.buildActivity(ChangeHomeworkActivity::class.java, intent).setup().get()
        AppTest.await { AppTest.shows(activity, "作业1") }
        // Tapping the header's point label starts the point picker for a result.
        AppTest.click(find(activity.window.decorView, "Fractions")!!)
        val toPoints = shadowOf(activity).nextStartedActivityForResult
        // The reply is swapped before the result returns, so the reload receives the list with one
        // homework.
        AppTest.backend.put(path, """{"code":"0","data":{"list":[{"id":9,"name":"作业9","questionAmount":5}]}}""")
        val other = CourseSystemLevelTwo().apply { knowledgePointId = 4; knowledgePointName = "Decimals" }
        // Decimals is returned under resultData as the picked point, as the point picker would
        // return it.
        shadowOf(activity).receiveResult(toPoints.intent, Activity.RESULT_OK, Intent().putExtra("resultData", arrayListOf(other)))
        AppTest.await { AppTest.shows(activity, "作业9") }
        // The header now shows Decimals, and none of the old rows remain.
        assertTrue(AppTest.shows(activity, "Decimals") && !AppTest.shows(activity, "作业1"))
    }
}
