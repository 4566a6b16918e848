/*
 * Robolectric tests for the teachers' circle: the circle tab, publishing, drafts, topic details,
 * comments, reports, search, tags, member pages, private letters, notifications and follow lists.
 * Each test first stubs backend paths with put. It then opens a screen with start, which logs in
 * before building it, and waits with AppTest.await for asynchronous loads. Checks read the
 * requests sent, the activity started next, the dialog last shown, or view positions. lists, n,
 * rows and row find RecyclerViews in the window, count their adapter data and force a layout so
 * rows can be read. click waits 500 ms before each guarded tap.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Selection
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.personal.AttentionActivity
import com.cyvozo.teacher.am.personal.FansActivity
import com.cyvozo.teacher.am.personal.PrivateLetterActivity
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.teacherscircle.model.PostPictureItem
import com.cyvozo.teacher.am.teacherscircle.model.SaveTopicEditInfo
import com.cyvozo.teacher.am.teacherscircle.search.ZmCircleSearchActivity
import com.cyvozo.teacher.common.util.MainTabFragments
import com.cyvozo.teacher.common.util.UrlClickableSpan
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.time.Duration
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
import org.robolectric.shadows.ShadowToast

/** The teachers' circle, each screen entered with the extras its caller gives. */
@RunWith(RobolectricTestRunner::class)
class ZmCircleTest {
    /**
     * Prefixes the path with v1/teacherApp/ and wraps data in a code "0" envelope. data goes in as
     * raw JSON, so put("x", "1") gives a number, and a string value needs its own quotes.
     */
    private fun put(path: String, data: String) = AppTest.backend.put("v1/teacherApp/$path", """{"code":"0","message":"ok","data":$data}""")
    /**
     * Logs in before every build, so each screen opens with a session.
     */
    private fun <T : Activity> start(c: Class<T>, vararg extras: Pair<String, Any>): T {
        AppTest.login()
        val i = Intent(org.robolectric.RuntimeEnvironment.getApplication(), c)
        // Int extras keep their type. Every other value is stored as its toString, so readers of
        // booleans or longs get a String here.
        extras.forEach { (k, v) -> if (v is Int) i.putExtra(k, v) else i.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(c, i).setup().get()
    }
    /**
     * Depth-first search of the view tree. A RecyclerView is returned without searching inside it,
     * and a view that is not a ViewGroup adds nothing.
     */
    private fun lists(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()
    /**
     * Counts the adapter's data, not the laid-out children. It gives 0 when there is no adapter or
     * the adapter is not a BaseQuickAdapter.
     */
    private fun n(rv: RecyclerView) = (rv.adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0
    private fun rows(a: Activity) = lists(a.window.decorView).sumOf { n(it) }
    /**
     * Exact 1080×1920 specs make the list lay out and bind the holders that fit. A position
     * outside that area has no holder, and the !! throws.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }
    private fun circleTab(): FrameActivity {
        MainTabFragments.clearCache() // what FrameActivity.onDestroy does; tests leave their frame alive
        return start(FrameActivity::class.java).also { it.findViewById<View>(R.id.tab_circle).performClick() }
    }
    private fun click(v: View) = Thread.sleep(500).also { v.performClick() } // these screens drop a click within 500 ms of the last (static)
    /**
     * Pops the next queued start, so each call returns a different intent and null once the queue
     * is empty.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity
    /**
     * Tests reuse this topic. dropLast(1) removes the closing brace so extra fields can be
     * appended, as in ${topic.dropLast(1)},"title":"Hi all"}. isOneSelf 1 makes it the viewer's
     * own topic, and tests replace it with 0 for someone else's.
     */
    private val topic = """{"topicId":5,"id":5,"authorId":8,"authorName":"Wang","content":"Hello circle","isAuthor":0,"isOneSelf":1}"""

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun circleTabShowsSectionsAndLoadsTopics() { // a topic card reads its author, title and content, then its 举报; a liked topic's icon is not the unliked one
        // queryState data 1 here; unsignedContractOpensCommunityNorms uses 0 to reach the norms
        // page.
        put("teachBbsFront/bbsContractRecord/queryState", "1")
        put("querySectionsV3", """[{"sectionId":0,"sectionName":"All"},{"sectionId":1,"sectionName":"Follow"}]""")
        put("getZmCircleTopicList", """{"topicList":[${topic.dropLast(1)},"title":"Hi all","httpLiked":1}],"isLastPage":0}""")
        val frame = circleTab()
        // Two sections are stubbed, so the pager is ready once it has two pages.
        AppTest.await { frame.findViewById<ViewPager?>(R.id.vp)?.adapter?.count == 2 }
        assertEquals("Follow", frame.findViewById<ViewPager>(R.id.vp).adapter!!.getPageTitle(1))
        // The first request is expected for section 0, the All section.
        AppTest.await { AppTest.sent("getZmCircleTopicList").any { it.contains("\"sectionId\":0") } }
        var card: View? = null
        // Searches the laid-out children of every list rather than adapter data. The card is
        // therefore found only once bound and attached.
        AppTest.await { card = lists(frame.window.decorView).flatMap { rv -> (0 until rv.childCount).map(rv::getChildAt) }.firstOrNull { it.findViewById<TextView?>(R.id.textViewTitle)?.text?.toString() == "Hi all" }; card != null }
        val ys = listOf(R.id.textViewName, R.id.textViewTitle, R.id.textViewContent, R.id.imageViewReport).map { AppTest.windowY(card!!.findViewById<View>(it)) }
        // zipWithNext with a strict < requires name, title, content and report icon in that
        // top-to-bottom order; the list of Y values is the failure message.
        assertTrue(ys.toString(), ys.zipWithNext().all { (a, b) -> a < b })
        // current resolves a state or level drawable to the one shown. The stub sets httpLiked 1,
        // so it must not share its constant state with the unliked icon.
        val like = card!!.findViewById<android.widget.ImageView>(R.id.imageViewFabulous).drawable.current
        assertTrue(like.constantState != frame.getDrawable(R.mipmap.icon_zm_circle_fabulous_normal)!!.constantState)
        assertEquals(android.graphics.PixelFormat.OPAQUE, (frame.findViewById<View>(R.id.ivPost).parent as ViewGroup).run { (0 until childCount).map(::getChildAt) }.first { it.id == R.id.errorView }.background.opacity) // the tab's 加载失败，点击重试 page hides the post button
        frame.findViewById<View>(R.id.ivPost).performClick()
        assertEquals(SelectCircleActivity::class.java.name, next(frame).component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun refreshedCardShowsAnUnsizedPhotoSquare() { // a card bound again takes no shape from the earlier topic's photo
        put("teachBbsFront/bbsContractRecord/queryState", "1")
        put("querySectionsV3", """[{"sectionId":0,"sectionName":"All"}]""")
        // The first topic's photo is 800 by 400, 2:1. The refreshed topic gives no size, and the
        // test expects a square from it, not a 2:1 shape kept from the earlier bind.
        put("getZmCircleTopicList", """{"topicList":[${topic.dropLast(1)},"title":"Wide","pictureList":["http://127.0.0.1/w.png"],"width":800,"height":400}],"isLastPage":1}""")
        val frame = circleTab()
        // Returns the first grid child of the card with the given title, only once it has a width,
        // so await waits for layout.
        fun photo(title: String): View? = lists(frame.window.decorView).flatMap { rv -> (0 until rv.childCount).map(rv::getChildAt) }
            .firstOrNull { it.findViewById<TextView?>(R.id.textViewTitle)?.text?.toString() == title }?.findViewById<ViewGroup>(R.id.nineGridView)?.getChildAt(0)?.takeIf { it.width > 0 }
        AppTest.await { photo("Wide") != null }
        // Restubbed before the refresh, so the refresh reads the new list.
        put("getZmCircleTopicList", """{"topicList":[${topic.dropLast(1)},"title":"Unsized","pictureList":["http://127.0.0.1/u.png"]}],"isLastPage":1}""")
        // Walks up the parents from the photo to the enclosing SmartRefreshLayout.
        generateSequence(photo("Wide")!!.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first().autoRefresh() // a pull to refresh
        AppTest.await { photo("Unsized") != null }
        assertEquals(photo("Unsized")!!.width, photo("Unsized")!!.height)
    }

    @Test
    fun selectCircleOpensPublishAndPosts() {
        put("teachBbsFront/section/getCirclesForPostTopic", """[{"circleId":4,"circleName":"Advice"}]""")
        val select = start(SelectCircleActivity::class.java)
        val rv = lists(select.window.decorView).first()
        AppTest.await { n(rv) == 1 }
        // The one circle, id 4, is expected to reach the publish screen as the Int extra
        // circle_id.
        row(rv, 0).performClick()
        val intent = next(select)
        assertEquals(4, intent.getIntExtra("circle_id", 0))
        // Robolectric does not start the next activity, so the publish screen is built from the
        // captured intent.
        val publish = Robolectric.buildActivity(PublishTopicActivity::class.java, intent).setup().get()
        assertFalse(publish.findViewById<EditText>(R.id.editTextContent).hint.isNullOrBlank())
        publish.findViewById<EditText>(R.id.editTextContent).setText("My first post")
        click(publish.findViewById<View>(R.id.textViewPublish))
        AppTest.await { AppTest.sent("teachBbsFront/topic/add").any { it.contains("My first post") } }
    }

    @Test
    fun draftDialogRotatedStillOpensTheDraft() { // the 继续编辑 dialog re-created with its page keeps its circle
        put("teachBbsFront/section/getCirclesForPostTopic", """[{"circleId":4,"circleName":"Advice"}]""")
        AppTest.login()
        // A draft with circleId 4 is saved under key "7" before the select screen opens. Picking
        // the circle then brings up the 继续编辑 dialog.
        SpHelper.save(org.robolectric.RuntimeEnvironment.getApplication(), SaveTopicEditInfo().apply { circleId = 4 }, "7")
        // The controller is kept so the activity can be re-created below.
        val c = Robolectric.buildActivity(SelectCircleActivity::class.java, Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectCircleActivity::class.java)).setup()
        val rv = lists(c.get().window.decorView).first()
        AppTest.await { n(rv) == 1 }
        row(rv, 0).performClick()
        // Idling before and after recreate lets the dialog show and then be rebuilt with the new
        // activity instance.
        shadowOf(Looper.getMainLooper()).idle()
        c.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(ask.isShowing)
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = next(c.get())
        assertEquals(PublishTopicActivity::class.java.name, intent.component!!.className)
        // One assertion covers three facts: the circle id 4 is passed, the draft flag is true, and
        // the select screen finishes.
        assertTrue(intent.getIntExtra("circle_id", 0) == 4 && intent.getBooleanExtra("need_load_draft", false) && c.get().isFinishing)
    }

    @Test
    fun postWithPhotoUploadsItAndSendsItsUrl() { // the photo goes to the OSS stand-in, its URL into picUrlList
        AppTest.allowUploads()
        // A temporary three-byte file as the shared photo.
        val photo = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val publish = start(PublishTopicActivity::class.java, "shareFilePath" to photo.path, "circle_id" to 4)
        val add = row(lists(publish.window.decorView).first { n(it) == 2 }, 1) // the add tile after the photo: its picture and word, no delete mark
        assertTrue(add.findViewById<View?>(R.id.imageViewDelete) == null && add.findViewById<View>(R.id.imageViewPhoto).height > 0 && AppTest.texts(add) == listOf("添加照片"))
        val tile = row(lists(publish.window.decorView).first { n(it) == 2 }, 0) // the photo tile: as tall as the add tile, its photo the add picture's size, the delete mark on the photo's top-end corner
        val (p, d) = listOf(R.id.imageViewPhoto, R.id.imageViewDelete).map { tile.findViewById<View>(it) }
        assertTrue(tile.height == add.height && p.height == add.findViewById<View>(R.id.imageViewPhoto).height && d.top == p.top && d.right == p.right && d.height in 1 until p.height)
        click(publish.findViewById<View>(R.id.textViewPublish))
        AppTest.await { AppTest.sent("teachBbsFront/topic/add").any { it.contains("picUrlList") } }
        // The last PUT is taken as the photo upload. Its path must appear in the add request's
        // body after a slash.
        val key = AppTest.backend.requests().last { it.method == "PUT" }.path
        assertTrue(AppTest.sent("teachBbsFront/topic/add").any { it.contains("/$key") })
    }

    @Test
    fun draftPhotosOpenInTheirOrder() { // a tile deletes and previews the photo of its place in the draft
        AppTest.login()
        // A draft holding two photo paths in order, /a.jpg then /b.jpg.
        SpHelper.save(org.robolectric.RuntimeEnvironment.getApplication(), SaveTopicEditInfo().apply { selectedPhotos = listOf("/a.jpg", "/b.jpg"); circleId = 4 }, "7")
        val i = Intent(org.robolectric.RuntimeEnvironment.getApplication(), PublishTopicActivity::class.java).putExtra("need_load_draft", true).putExtra("circle_id", 4)
        val publish = Robolectric.buildActivity(PublishTopicActivity::class.java, i).setup().get()
        // Three items: the two draft photos and the add tile. take(2) reads the photos in their
        // draft order.
        val tiles = lists(publish.window.decorView).first { n(it) == 3 }.adapter as BaseQuickAdapter<*, *>
        assertEquals(listOf("/a.jpg", "/b.jpg"), tiles.data.take(2).map { (it as PostPictureItem).picturePath })
    }

    @Test
    fun topicDetailShowsTopicAndCollects() { // the view count reads 浏览
        put("teachBbsFront/topic/detail/queryTopicInfoV2", """{"topic":$topic,"replyList":[]}""")
        val details = start(TopicDetailsActivity::class.java, "topicId" to 5, "position" to 0, "isOneSelf" to 0)
        AppTest.await { details.findViewById<TextView>(R.id.textViewTopicContent).text.contains("Hello circle") }
        // The label is searched among all texts under the count's parent, not in the count view
        // itself.
        assertTrue(AppTest.texts(details.findViewById<View>(R.id.textViewBrowseCount).parent as View).contains("浏览"))
        click(details.findViewById<View>(R.id.imageViewCollection))
        // Only checks that the body contains 5 somewhere.
        AppTest.await { AppTest.sent("teachBbsFront/topic/collectTopic").any { it.contains("5") } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun authorDeletesOwnTopic() { // 删除 from the topic menu asks under its title, 取消 and 确定 side by side
        put("teachBbsFront/topic/detail/queryTopicInfoV2", """{"topic":$topic,"replyList":[]}""")
        val details = start(TopicDetailsActivity::class.java, "topicId" to 5)
        AppTest.await { details.findViewById<TextView>(R.id.textViewTopicContent).text.isNotEmpty() }
        // For the author's own topic (isOneSelf 1) the first sheet row is taken as 删除.
        click(details.findViewById<View>(R.id.imageViewMore))
        AppTest.await { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        row(sheet.findViewById(R.id.recyclerView), 0).performClick()
        // Waits until a different dialog, the confirmation, replaces the sheet as the latest one.
        AppTest.await { ShadowDialog.getLatestDialog() != sheet }
        val ask = ShadowDialog.getLatestDialog()
        val (title, content, cancel, ok) = listOf(R.id.textViewDialogTitle, R.id.textViewDialogContent, R.id.btnCancel, R.id.btnPositive).map { ask.findViewById<TextView>(it) }
        // Positions are read only after the buttons have a width, i.e. after layout.
        AppTest.await { ok.width > 0 }
        val (t, c, n, o) = listOf(title, content, cancel, ok).map { AppTest.windowY(it) }
        // Title is above content, content is above the buttons, and 取消 and 确定 share one Y, so they
        // sit side by side.
        assertTrue(t + title.height <= c && c + content.height <= o && n == o && cancel.width > 0)
        assertEquals(listOf("删除这个话题", "取消", "确定"), listOf(title, cancel, ok).map { it.text.toString() })
        ok.performClick()
        AppTest.await { AppTest.sent("teachBbsFront/topic/delTopic").any { it.contains("5") } }
    }

    /**
     * Opens a topic that carries one reply of the viewer's own, plus two report reasons: 5 Ads and
     * 6 Abuse. It returns once the topic content is shown.
     */
    private fun detail(topic: String): TopicDetailsActivity {
        put("teachBbsFront/topic/detail/queryTopicInfoV2", """{"topic":$topic,"replyList":[{"id":8201,"isOneSelf":1,"repayUserName":"Li","content":"Mine"}]}""")
        put("teachBbsFront/inform/getInformList", """[{"reportId":5,"reportName":"Ads"},{"reportId":6,"reportName":"Abuse"}]""")
        val details = start(TopicDetailsActivity::class.java, "topicId" to 5)
        AppTest.await { details.findViewById<TextView>(R.id.textViewTopicContent).text.isNotEmpty() }
        return details
    }

    private fun links(topicText: String): List<String> { // an admin topic (isParseUrl 1): each address becomes the link icon and its clickable words
        val text = detail(topic.replace("Hello circle", topicText).dropLast(1) + ""","isParseUrl":1}""").findViewById<TextView>(R.id.textViewTopicContent).text as Spanned
        // Each result is the text one UrlClickableSpan covers.
        return text.getSpans(0, text.length, UrlClickableSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    }

    @Test
    fun topicNamingOneAddressTwiceLinksBoth() = assertEquals(2, links("See http://a.cn/x then http://a.cn/x again").size)

    @Test
    fun topicEndingInAnAddressLinksIt() = assertEquals(listOf("网页链接"), links("More at http://a.cn/x"))

    @Test
    fun topLevelCommentSendsTopicId() {
        val details = detail(topic)
        details.findViewById<EditText>(R.id.editTextComment).setText("Nice")
        click(details.findViewById<View>(R.id.imageViewSubmit))
        AppTest.await { AppTest.sent("topic/detail/replyTopic").any { it.contains("\"topicId\":5") } }
    }

    @Test
    fun pasteReplacesACommentSelectionMadeBackwards() { // words selected from their end back to their start
        val box = detail(topic).findViewById<EditText>(R.id.editTextComment).apply { setText("Nice one") }
        // Anchor 8 and focus 5 select "one" backwards. Pasting "day" must replace it, giving "Nice
        // day".
        Selection.setSelection(box.text, 8, 5)
        (box.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, "day"))
        box.onTextContextMenuItem(android.R.id.paste)
        assertEquals("Nice day", box.text.toString())
    }

    @Test
    fun ownCommentDeleteSendsLevel() { // the comment row reads its author's name above its words
        val details = detail(topic)
        // The reply is read at adapter position 1 of the detail list.
        val comment = row(details.findViewById(R.id.recyclerView), 1)
        val (name, words) = listOf(R.id.textViewNickName, R.id.textViewCommentContent).map { comment.findViewById<View>(it) }
        assertTrue(AppTest.windowY(name) + name.height <= AppTest.windowY(words))
        words.performClick()
        val menu = listOf(R.id.textViewReply, R.id.textViewDelete, R.id.textViewCancel).map { ShadowDialog.getLatestDialog().findViewById<View>(it) }
        // Rows are compared only after all three have a height.
        AppTest.await { menu.all { it.height > 0 } } // 回复, 删除, then 取消, full-width rows
        // Each row's bottom must be at or above the next row's top, and each row must be as wide
        // as its parent.
        assertTrue(menu.zipWithNext().all { (a, b) -> a.bottom <= b.top } && menu.all { it.width == (it.parent as View).width })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewDelete).performClick()
        // Deleting this top-level reply must send level 1.
        AppTest.await { AppTest.sent("topic/detail/delReply").any { it.contains("\"level\":1") } }
    }

    @Test
    fun reportReasonPickedIsSentAsItsType() {
        // isOneSelf 0 makes it another teacher's topic, whose menu offers 举报.
        val details = detail(topic.replace("\"isOneSelf\":1", "\"isOneSelf\":0"))
        // Waits for the reasons list so the report dialog has entries.
        AppTest.await { AppTest.sent("inform/getInformList").isNotEmpty() }
        click(details.findViewById<View>(R.id.imageViewMore))
        AppTest.await { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's entries lie side by side. Scrolling to position 2 brings 举报 into the
        // laid-out area, so its holder exists.
        val actions = sheet.findViewById<RecyclerView>(R.id.recyclerView1).apply { scrollToPosition(2) }
        row(actions, 2).performClick()
        AppTest.await { ShadowDialog.getLatestDialog() != sheet }
        val reasons = ShadowDialog.getLatestDialog()
        // Position 1 is the second reason, reportId 6, so informType 6 is expected.
        row(reasons.findViewById(R.id.content), 1).performClick()
        reasons.findViewById<View>(R.id.buttonPositive).performClick()
        AppTest.await { AppTest.sent("inform/informTopic").any { it.contains("\"informType\":6") } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun reportDialogShowsTitleReasonsAndWordedButton() { // the topic menu's close is its 取消 alone; 举报 opens title, reasons, then a worded button
        val details = detail(topic.replace("\"isOneSelf\":1", "\"isOneSelf\":0"))
        AppTest.await { AppTest.sent("inform/getInformList").isNotEmpty() }
        click(details.findViewById<View>(R.id.imageViewMore))
        AppTest.await { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        assertFalse(AppTest.texts(sheet.window!!.decorView).contains("关闭"))
        assertTrue(sheet.findViewById<View>(R.id.llContainer).background != null) // cancelButton's row covers tv_close: one 取消 shows
        val entries = sheet.findViewById<RecyclerView>(R.id.recyclerView1)
        AppTest.await { entries.childCount > 0 }
        // Only entries fully inside the list's width are counted. So exactly three visible
        // entries, in this order, are required.
        assertEquals(listOf("隐藏此动态", "不看Ta动态", "举报"), (0 until entries.childCount).map(entries::getChildAt).filter { it.right <= entries.width }
            .map { it.findViewById<TextView>(R.id.tv_title_manage).text.toString() })
        row(sheet.findViewById<RecyclerView>(R.id.recyclerView1).apply { scrollToPosition(2) }, 2).performClick()
        AppTest.await { ShadowDialog.getLatestDialog() != sheet }
        val reasons = ShadowDialog.getLatestDialog()
        val (title, list, ok) = listOf(R.id.textViewDialogTitle, R.id.content, R.id.buttonPositive).map { reasons.findViewById<View>(it) }
        AppTest.await { ok.height > 0 && list.height > 0 }
        // Title, reasons and button must stack top to bottom without overlap, and the button must
        // have text.
        assertTrue(title.bottom <= list.top && list.bottom <= ok.top && (ok as TextView).text.isNotBlank())
        assertTrue((title.parent as View).background != null) // on a panel: the window is clear
    }

    @Test
    fun searchAllSendsKeyword() {
        put("teachBbsFront/topic/searchAll", """{"topicList":[$topic]}""")
        val search = start(ZmCircleSearchActivity::class.java, "type" to 0)
        val et = search.findViewById<EditText>(R.id.et_search)
        et.setText("math")
        // The search action on the keyboard is what sends the query, with the typed word as
        // searchWord.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppTest.await { AppTest.sent("searchAll").any { it.contains("\"searchWord\":\"math\"") } }
        AppTest.await { rows(search) > 0 }
    }

    @Test
    fun tagDetailShowsJoinCountAndSwitchesToNewest() {
        put("teachBbsFront/topic/tag/getTagHotTopics", """{"joinCount":12,"tagTopics":[$topic]}""")
        val tag = start(ZmCircleTagDetailActivity::class.java, "tagId" to 3, "name" to "Math")
        // joinCount 12 is shown as 12人参与, and the name Math as #Math#.
        AppTest.await { tag.findViewById<TextView>(R.id.tv_participation_num).text == "12人参与" }
        assertEquals("#Math#", tag.findViewById<TextView>(R.id.tv_label_title).text.toString())
        tag.findViewById<View>(R.id.tv_switch).performClick()
        // The switch changes the label to 最新帖子 and requests the newest topics.
        assertEquals("最新帖子", tag.findViewById<TextView>(R.id.tv_post_type).text.toString())
        AppTest.await { AppTest.sent("teachBbsFront/topic/tag/getTagNewTopics").isNotEmpty() }
    }

    @Test
    fun announcementsListSectionThree() {
        put("getZmCircleTopicList", """{"topicList":[$topic],"isLastPage":1}""")
        val list = start(AnnouncementListActivity::class.java)
        AppTest.await { rows(list) > 0 }
        // The announcement list is expected to ask for section 3.
        assertTrue(AppTest.sent("getZmCircleTopicList").any { it.contains("\"sectionId\":3") })
    }

    /**
     * Member 9, not the viewer (isOneSelf 0). The helper returns once the name Zhao is shown.
     */
    private fun homePage(): Activity {
        put("teachBbsFront/personcenter/person/userInfo", """{"personInfo":{"userId":9,"nickName":"Zhao","isOneSelf":0}}""")
        val home = start(ZmCircleHomePageActivity::class.java, "userId" to 9)
        AppTest.await { home.findViewById<TextView>(R.id.tvName).text == "Zhao" }
        return home
    }

    @Test
    fun memberHomePageShowsInfoAndOpensFans() { // the likes count is labelled 获赞
        val home = homePage()
        assertEquals("获赞", home.findViewById<View>(R.id.chpdLike).findViewById<TextView>(R.id.tvLabel).text.toString())
        home.findViewById<View>(R.id.chpdFans).performClick()
        val fans = next(home)
        assertEquals(FansActivity::class.java.name, fans.component!!.className)
        // The member's id must pass on as the Int extra userId.
        assertEquals(9, fans.getIntExtra("userId", 0))
    }

    @Test
    fun memberPageOpensPrivateLetter() {
        val home = homePage()
        home.findViewById<View>(R.id.ivLetter).performClick()
        val intent = next(home)
        assertEquals(PrivateLetterActivity::class.java.name, intent.component!!.className)
        assertEquals(9, intent.getIntExtra("userId", 0))
        assertEquals("Zhao", intent.getStringExtra("userName"))
    }

    @Test
    fun privateLetterSendsPeerId() { // the sent letter stands on the right, its head after its words
        // An empty chat in which the viewer's own id is 7.
        put("teachBbsFront/app/bbs/letter/getChatList", """{"selfUserId":7,"isLastPage":1}""")
        val letter = start(PrivateLetterActivity::class.java, "userId" to 9, "userName" to "Zhao").window.decorView
        letter.findViewById<EditText>(R.id.et_comment).setText("Hi")
        click(letter.findViewById<View>(R.id.tv_send))
        val rv = letter.findViewById<RecyclerView>(R.id.recyclerView)
        // The sent letter is expected as the list's last item.
        val mine = row(rv, n(rv) - 1)
        // The head image lies to the right of the words.
        assertTrue(mine.findViewById<View>(R.id.iv_head_image).left > mine.findViewById<View>(R.id.tv_content).left)
        AppTest.await { AppTest.sent("bbs/letter/send").any { it.contains("\"userId\":9") } }
    }

    @Test
    fun privateLetterPollSendsPeerId() {
        put("teachBbsFront/app/bbs/letter/getChatList", """{"selfUserId":7,"isLastPage":1}""")
        start(PrivateLetterActivity::class.java, "userId" to 9, "userName" to "Zhao")
        // Advances the main looper clock ten seconds so delayed poll tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        AppTest.await { AppTest.sent("letter/findNewLetterList").any { it.contains("\"correspondentId\":9") } }
    }

    @Test
    fun privateLetterPollAddsLettersWithGappedIdsInOrder() { // the poll's letters (newest first, ids far apart) follow the shown one, oldest first
        put("teachBbsFront/app/bbs/letter/getChatList", """{"selfUserId":7,"isLastPage":1,"letterList":[{"id":1,"content":"Hi","msgContentType":1,"userId":9}]}""")
        // The poll returns id 40 before id 25. They must be shown oldest first after letter 1: Hi,
        // B, C.
        put("teachBbsFront/app/bbs/letter/findNewLetterList", """{"letterList":[{"id":40,"content":"C","msgContentType":1,"userId":9},{"id":25,"content":"B","msgContentType":1,"userId":9}]}""")
        val rv = start(PrivateLetterActivity::class.java, "userId" to 9, "userName" to "Zhao").window.decorView.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { n(rv) == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        AppTest.await { n(rv) > 1 }
        assertEquals(listOf("Hi", "B", "C"), (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as com.cyvozo.teacher.am.personal.model.LetterListBean).content })
    }

    /** A chat with no failed picture stored opens with its letters alone: no empty row with the retry icon, and the emoji panel closed. */
    @Test
    fun privateLetterOpensWithNoFailedPictureRow() {
        put("teachBbsFront/app/bbs/letter/getChatList", """{"selfUserId":7,"isLastPage":1,"letterList":[{"id":1,"content":"Hi","msgContentType":1,"userId":9}]}""")
        val letter = start(PrivateLetterActivity::class.java, "userId" to 9, "userName" to "Zhao").window.decorView
        val rv = letter.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { n(rv) > 0 }
        // Exactly one item, so no extra empty row sits beside the single letter.
        assertEquals(1, n(rv))
        assertEquals(View.GONE, letter.findViewById<View>(R.id.facePanelView).visibility)
    }

    /**
     * Stubs one reply notification for topic 5 and a checkTopic result chosen by the caller. It
     * then taps the first row of the CommentFragment's list and returns the notification screen.
     */
    private fun openReply(check: String): Activity {
        put("teachBbsFront/notify/getNotifyList", """{"data":[{"targetType":1,"action":31,"topicId":5,"senderContentId":3,"senderName":"Wang","senderContent":" follows you"}],"idx":1,"pageCount":1}""")
        put("teachBbsFront/topic/detail/checkTopic", check)
        val notify = start(NotifyListActivity::class.java)
        val replies = notify.supportFragmentManager.fragments.first { it is CommentFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { n(replies) > 0 }
        row(replies, 0).performClick()
        return notify
    }

    @Test
    fun notifyListOpensTopicOfReply() {
        val notify = openReply("""{"existTopic":1,"existReply":1}""")
        // Waits with peek, which leaves the intent queued for next to read.
        AppTest.await { shadowOf(notify).peekNextStartedActivity() != null }
        val intent = next(notify)
        assertEquals(TopicDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals(5, intent.getIntExtra("topicId", 0))
    }

    @Test
    fun replyToDeletedTopicOnlyToasts() { // checkTopic says the topic is gone
        val notify = openReply("""{"existTopic":0,"existReply":1}""")
        AppTest.await { ShadowToast.getTextOfLatestToast() == "此话题已被删除或不存在" }
        // After the toast, nothing has been started.
        assertEquals(null, shadowOf(notify).nextStartedActivity)
    }

    @Test
    fun unsignedContractOpensCommunityNorms() { // getCircleContract 0 opens the norms page
        // With no sections and queryState 0 the tab shows no topics, only the contract check.
        put("querySectionsV3", "[]")
        put("teachBbsFront/bbsContractRecord/queryState", "0")
        val frame = circleTab()
        // Pops every queued start until null, and retries through await until one is the norms
        // page.
        AppTest.await { generateSequence { next(frame) }.any { it.component?.className == CommunityNormsWebViewActivity::class.java.name } }
    }

    @Test
    fun replyFromNotificationIsSent() { // 回复 on a row, text typed, send
        put("teachBbsFront/notify/getNotifyList", """{"data":[{"targetType":1,"action":31,"topicId":5,"senderContentId":3,"sender":9,"senderName":"Wang","senderContent":" replied"}],"idx":1,"pageCount":1}""")
        put("teachBbsFront/topic/detail/replyTopic", "{}")
        val page = start(NotifyListActivity::class.java).supportFragmentManager.fragments.first { it is CommentFragment }.requireView()
        val replies = page.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { n(replies) > 0 }
        row(replies, 0).findViewById<View>(R.id.tv_reply).performClick()
        assertEquals("写回复", page.findViewById<EditText>(R.id.et_comment).hint?.toString())
        page.findViewById<EditText>(R.id.et_comment).setText("Thanks")
        click(page.findViewById(R.id.ll_send))
        AppTest.await { AppTest.sent("topic/detail/replyTopic").isNotEmpty() }
        // The exact body: the reply id 3 comes from senderContentId, toUserId 9 from sender, level
        // 2 marks a reply to a reply, and topicAuthorId stays 0.
        assertEquals("""{"content":"Thanks","level":2,"parentReplyId":3,"toReplyId":3,"toUserId":9,"toUserName":"Wang","topicAuthorId":0,"topicId":5}""",
            AppTest.sent("topic/detail/replyTopic").last())
        // The input is cleared after a successful send.
        assertEquals("", page.findViewById<EditText>(R.id.et_comment).text.toString())
    }

    @Test
    fun failedReplyFromNotificationIsToasted() { // the reply's failure was dropped: no sign that nothing was posted
        put("teachBbsFront/notify/getNotifyList", """{"data":[{"targetType":1,"action":31,"topicId":5,"senderContentId":3,"sender":9,"senderName":"Wang","senderContent":" replied"}],"idx":1,"pageCount":1}""")
        // Stored without the put envelope, so the reply's response cannot be parsed as JSON.
        AppTest.backend.put("v1/teacherApp/teachBbsFront/topic/detail/replyTopic", "not json")
        val page = start(NotifyListActivity::class.java).supportFragmentManager.fragments.first { it is CommentFragment }.requireView()
        val replies = page.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { n(replies) > 0 }
        row(replies, 0).findViewById<View>(R.id.tv_reply).performClick()
        page.findViewById<EditText>(R.id.et_comment).setText("Thanks")
        // Toasts are counted before the send, so an earlier toast cannot satisfy the wait.
        val shown = ShadowToast.shownToastCount()
        click(page.findViewById(R.id.ll_send))
        AppTest.await { ShadowToast.shownToastCount() > shown }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun followingAndFansShowTitleOverAFullPage() { // 15 rows lie in the pull-to-refresh, under the toolbar and its title
        // Fifteen users, T1 to T15, on page 1 of 2, used for both lists.
        val users = (1..15).joinToString(",") { """{"id":$it,"nickName":"T$it"}""" }
        put("teachBbsFront/person/followList", """{"pageNo":1,"pageCount":2,"userInfoList":[$users]}""")
        put("teachBbsFront/person/myFans", """{"pageNo":1,"pageCount":2,"userInfoList":[$users]}""")
        for (c in listOf(AttentionActivity::class.java, FansActivity::class.java)) {
            val a = start(c, "userId" to 9)
            AppTest.await { rows(a) == 15 && a.findViewById<View>(R.id.recyclerView).height > 0 }
            assertTrue(listOf(R.id.toolbar, R.id.textViewTitle).all { a.findViewById<View>(it).height > 0 })
            // The list's direct parent must be the pull-to-refresh view with id contentView.
            assertEquals(a.findViewById<View>(R.id.contentView), a.findViewById<View>(R.id.recyclerView).parent)
        }
    }

    /** The photo button puts its bar (从相册选择, 拍照) under the input bar, the letters above them, all on screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun photoBarShowsOnScreen() {
        put("teachBbsFront/app/bbs/letter/getChatList", """{"selfUserId":7,"isLastPage":1,"letterList":[{"id":1,"content":"Hi","msgContentType":1,"userId":9}]}""")
        val letter = start(PrivateLetterActivity::class.java, "userId" to 9, "userName" to "Zhao")
        click(letter.findViewById<View>(R.id.iv_add_photo))
        shadowOf(Looper.getMainLooper()).idle()
        // getGlobalVisibleRect is true when any part of the view is on screen, so each of the four
        // views must show at least partly.
        assertTrue(listOf(R.id.recyclerView, R.id.et_comment, R.id.ll_add_photo, R.id.ll_take_photo)
            .all { letter.findViewById<View>(it).getGlobalVisibleRect(android.graphics.Rect()) })
    }

    @Test
    fun commenterHeadOpensTheirCircleHome() { // a tap on the sender's head opens their circle home page
        put("teachBbsFront/notify/getNotifyList", """{"data":[{"targetType":1,"action":31,"topicId":5,"senderContentId":3,"sender":9,"senderName":"Wang","senderContent":" replied"}],"idx":1,"pageCount":1}""")
        val notify = start(NotifyListActivity::class.java)
        val replies = notify.supportFragmentManager.fragments.first { it is CommentFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { n(replies) > 0 }
        row(replies, 0).findViewById<View>(R.id.image_user_head).performClick()
        val home = next(notify)
        assertEquals(ZmCircleHomePageActivity::class.java.name, home.component!!.className)
        // The sender id 9 from the notification is passed as userId.
        assertEquals(9, home.getIntExtra("userId", 0))
    }
}
