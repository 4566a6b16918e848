package com.cyvozo.teacher.am.teaching_hospital

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.VideoPlayer
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDivideData
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeNewsEntrance
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCEntrance
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCSwitch
import com.cyvozo.teacher.am.teaching_hospital.model.TCDetailWrittenExaminationData
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils
import com.cyvozo.teacher.am.webview.NewsDetailsActivity
import com.cyvozo.teacher.common.util.MainTabFragments
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** College tab, must-learn videos, certificate written exam, news list and topic set. */
@RunWith(RobolectricTestRunner::class)
class CollegeTest {
    private fun ok(data: String) = """{"code":"0","message":"ok","data":$data}"""
    private fun y(v: View) = AppTest.windowY(v)

    /** The College tab of the frame, loaded with the training centre [centre], its list laid out. */
    private fun collegeTab(centre: String, period: Int = 1): ZmCollegeFragment {
        AppTest.login()
        MainTabFragments.clearCache() // what FrameActivity.onDestroy does; tests leave their frame alive
        AppTest.backend.put("v1/teacherApp/app/user/getOriginalTeacherPeriod", ok("""{"periodState":$period}"""))
            .put("v1/teacherApp/training/video/trainingCentre", ok(centre))
            .put("v1/teacherApp/eduInfos", ok("""[{"id":1,"title":"News one","contentType":1}]"""))
        val frame = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        frame.findViewById<View>(R.id.tab_college).performClick()
        val college = MainTabFragments.getFragment(MainTabFragments.TAB_COLLEGE) as ZmCollegeFragment
        AppTest.await { college.view != null && college.getLceDelegate().getAdapter().data.isNotEmpty() }
        college.getLceDelegate().getRecyclerView().apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        return college
    }

    /** A primary teacher's tab leads with the practice week (one day a row of the grid), then news and the certificate entrance. */
    @Test
    fun collegeTabShowsNewsAndCertificateEntrance() {
        val week = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日").mapIndexed { i, d -> """{"label":"$d","status":${i % 3}}""" }
        AppTest.backend.put("v1/teacherApp/dailyPracticeSummary", ok("""{"tip":"Keep going","practiced":false,"historyList":$week}"""))
        val college = collegeTab("""{"hasTeacherCertificate":1,"sorts":[4]}""", period = 3)
        val data = college.getLceDelegate().getAdapter().data
        assertTrue(data.any { it is CollegeNewsEntrance } && data.any { it is CollegeTCEntrance })
        val days = college.getLceDelegate().getRecyclerView().findViewById<RecyclerView>(R.id.rv_history)
        assertEquals(7, days.childCount)
        assertTrue(AppTest.texts(days).containsAll(listOf("周一", "周日")) && days.getChildAt(0).findViewById<ImageView>(R.id.iv_icon).drawable != null)
        assertTrue(AppTest.sent("training/video/trainingCentre").isNotEmpty())
        // the first-use guide says what the certificate row is; its hole's top stands at the row's top, from the window's top as the holder measures
        val guide = ShadowDialog.getShownDialogs().first { it.findViewById<View>(R.id.vMask) != null }.window!!.decorView
        val mask = guide.findViewById<View>(R.id.vMask)
        val row = college.getLceDelegate().getRecyclerView().findViewById<View>(R.id.rlHeadPhoto).parent.parent as View
        assertTrue(AppTest.find(guide, "教师资格证备考在这里，点笔试或面试开始学习") != null && y(mask) + mask.paddingTop == row.top)
        college.getLceDelegate().getRecyclerView().findViewById<View>(R.id.edu_news).performClick()
        assertTrue(generateSequence { shadowOf(college.requireActivity()).nextStartedActivity }.any { it.component?.className == ZmNewsListActivity::class.java.name })
    }

    /** Without the certificate the tab shows the certificate detail, led by its phase switch row. */
    @Test
    fun collegeTabWithoutCertificateShowsSwitch() {
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/writtenPage", ok("{}")) // nothing to study yet
        val college = collegeTab("""{"hasTeacherCertificate":0,"sorts":[4]}""")
        val row = college.getLceDelegate().getRecyclerView().findViewById<View>(R.id.tv_phase).parent as View
        assertTrue(AppTest.texts(row).containsAll(listOf("笔试", "面试")))
    }

    /** The certificate entrance asks for its avatars while it shows (its timer ran only once the row left the screen). */
    @Test
    fun certificateEntranceLoadsAvatarsWhileShown() {
        collegeTab("""{"hasTeacherCertificate":1,"sorts":[4]}""")
        AppTest.await { AppTest.sent("get3RandomAvatar").isNotEmpty() }
    }

    /** Five avatars come in one after another (the fifth's fade got a negative duration and threw). */
    @Test
    fun certificateEntranceShowsFiveAvatars() {
        val urls = (1..5).joinToString(",") { "\"${AppTest.backend.url()}avatar$it.png\"" }
        AppTest.backend.put("v1/teacherApp/training/video/get3RandomAvatar", ok("[$urls]"))
        val college = collegeTab("""{"hasTeacherCertificate":1,"sorts":[4]}""")
        val avatars = college.getLceDelegate().getRecyclerView().findViewById<ViewGroup>(R.id.rlHeadPhoto)
        val before = avatars.childCount
        AppTest.await { avatars.childCount == before + 5 }
    }

    /** A certificate detail row keeps its gap below it (its section model, carried with its phase, matched no spacing and got none). */
    @Test
    fun certificateDetailRowKeepsItsGap() {
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/writtenPage", ok("""{"examination":{"name":"Papers","examinationPage":{"list":[{"epId":3,"name":"P"}]}}}"""))
        val college = collegeTab("""{"hasTeacherCertificate":0,"sorts":[4]}""")
        val list = college.getLceDelegate().getRecyclerView()
        val adapter = college.getLceDelegate().getAdapter()
        val at = adapter.headerLayoutCount + adapter.data.indexOfFirst { it is TCDetailWrittenExaminationData }
        val row = list.layoutManager!!.findViewByPosition(at)!!
        val next = if (at + 1 < list.adapter!!.itemCount) list.adapter!!.getItemViewType(at + 1) else -1
        val gap = if (next == CollegeDivideData::class.java.name.hashCode()) 20 else 30
        assertEquals(dpToPx(gap), list.layoutManager!!.getBottomDecorationHeight(row))
    }

    /** A training centre answer with no data still shows the tab's other sections (the null data failed the whole tab). */
    @Test
    fun collegeTabWithoutCentreDataShowsTheRest() {
        val college = collegeTab("null")
        assertTrue(college.getLceDelegate().getAdapter().data.any { it is CollegeNewsEntrance })
    }

    /** A refresh labels the switch with the phase its detail was fetched for, after another page stored another phase. */
    @Test
    fun refreshShowsThePhaseItLoaded() {
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/writtenPage", ok("{}"))
        val college = collegeTab("""{"hasTeacherCertificate":0,"sorts":[4]}""")
        val before = college.getLceDelegate().getAdapter().data.filterIsInstance<CollegeTCSwitch>().single()
        PhaseUtils.setPhaseId(1) // as the written exam page's phase picker leaves it
        college.getLceDelegate().refreshData(false)
        AppTest.await { college.getLceDelegate().getAdapter().data.filterIsInstance<CollegeTCSwitch>().single() !== before }
        val switch = college.getLceDelegate().getAdapter().data.filterIsInstance<CollegeTCSwitch>().single()
        assertTrue(AppTest.sent("writtenPage").last().contains("\"phaseId\":${switch.phaseId}"))
    }

    /** The tab's view going leaves its phase switch row off the event bus (it registered again and stayed on). */
    @Test
    fun switchRowLeavesTheBusWithTheTab() {
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/writtenPage", ok("{}"))
        val college = collegeTab("""{"hasTeacherCertificate":0,"sorts":[4]}""")
        val list = college.getLceDelegate().getRecyclerView()
        val holder = list.findContainingViewHolder(list.findViewById(R.id.tv_phase))!!
        college.parentFragmentManager.beginTransaction().remove(college).commitNow()
        assertFalse(EventBus.getDefault().isRegistered(holder))
    }

    @Test
    fun mustLearnListOpensVideo() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/video/newcomerLearning", ok("""{"name":"New","introduce":"Intro",
            "finishedThematicNum":1,"totalThematicNum":2,"thematicInfoList":[{"id":9,"name":"Topic"}]}"""))
        val page = Robolectric.buildActivity(NewMustLearnActivity::class.java).setup().get()
        val count = page.findViewById<TextView>(R.id.textViewFinishCount)
        AppTest.await { count.text.isNotEmpty() }
        assertEquals("已完成 1/2", count.text.toString())
        assertEquals(page.getColor(R.color.common_color), ((count.parent as View).background as android.graphics.drawable.ColorDrawable).color) // the white back arrow, name and count on the red header
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertTrue(y(list.getChildAt(0).findViewById(R.id.textViewSectionName)) < y(list.getChildAt(0).findViewById(R.id.textViewCompleteCount))) // a topic reads its name, then its count
        list.getChildAt(0).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, next.component!!.className)
        assertEquals(9, next.getIntExtra("thematicId", 0))
        AppTest.backend.put("v1/teacherApp/training/video/thematicDetail", ok("""{"thematicInfoDto":{"id":9,"name":"Topic",
            "sectionId":1},"videoInfoDtoPage":{"elements":[{"id":31,"name":"V1","isLast":1,"totalLikeNum":2}]}}"""))
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, next).setup().get()
        val title = player.findViewById<TextView>(R.id.tvTitle)
        AppTest.await { title.text.isNotEmpty() }
        assertEquals("Topic", title.text.toString())
        AppTest.await { AppTest.sent("training/video/info").isNotEmpty() }
        assertTrue(AppTest.sent("training/video/info")[0].contains("31"))
    }

    /** A video page has one player, which takes the room, its words under it, and the empty lists leave no bands; a like sends the video's id. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun videoLikeSendsTheVideoId() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/video/info", ok("""{"id":31,"name":"V1","totalLikeNum":2,"hasTask":1,"isFinished":1}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java)
            .putExtra(VideoPlayActivity.IS_SINGLE_VIDEO_PLAY_MODE, true).putExtra("videoId", 31)
        val player = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
        val count = player.findViewById<TextView>(R.id.tvLikeValue)
        AppTest.await { count.text == "有用2" }
        fun players(v: View): List<View> = if (v is VideoPlayer) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { players(g.getChildAt(it)) } }.orEmpty()
        val content = player.findViewById<View>(android.R.id.content)
        val vp = players(content).single()
        assertTrue(vp.height > content.height / 2 && y(count) >= y(vp) + vp.height) // the title, counts and like under the player
        assertEquals(listOf(0, 0), listOf(R.id.rvIntroductionImg, R.id.rvSeriesCourse).map { player.findViewById<View>(it).height })
        val tasks = listOf(R.id.rrlWatchFinish, R.id.rrlAssessment).map { player.findViewById<ViewGroup>(it) } // the watched video's task card: each row its words, the watched one its done mark
        assertTrue(tasks.all { it.height > 0 && AppTest.texts(it).single().isNotEmpty() } && player.findViewById<View>(R.id.ivWatchFlag).width > 0)
        AppTest.click(player.findViewById(R.id.rllLike))
        AppTest.await { AppTest.sent("app/video/like").any { it.contains("\"videoId\":31,\"like\":1") } }
        assertEquals("有用3", count.text.toString())
    }

    /** 全部课程 of a topic lists its videos (the close area above the list took the whole popup). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun allCoursePopupListsTheVideos() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/video/thematicDetail", ok("""{"thematicInfoDto":{"id":9,"name":"Topic"},
            "videoInfoDtoPage":{"totalElements":4,"elements":[{"id":31,"name":"V1"},{"id":32,"name":"V2"},{"id":33,"name":"V3"},{"id":34,"name":"V4"}]}}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity::class.java).putExtra("thematicId", 9)
        val page = Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup().get()
        AppTest.await { page.findViewById<View>(R.id.tvMoreCourse)?.visibility == View.VISIBLE }
        AppTest.click(page.findViewById(R.id.tvMoreCourse))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(4, page.allCoursePopup.contentView.findViewById<RecyclerView>(R.id.rvAllCourse).childCount)
        val row = page.allCoursePopup.contentView.findViewById<RecyclerView>(R.id.rvAllCourse).getChildAt(0); val cover = row.findViewById<View>(R.id.iv_cover)
        assertTrue(y(row.findViewById(R.id.tvTitle)) < y(cover) + cover.height) // a video's title beside its cover, not under it
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun goodLessonListShowsVideos() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/video/filterCondition", ok("[]"))
            .put("v1/teacherApp/training/video/excellentList", ok("""{"elements":[{"id":5,"name":"Good one"}],"totalElements":1}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodLessonVideoActivity::class.java)
            .putExtra("thematicId", 1).putExtra("key_from", 0)
        val page = Robolectric.buildActivity(GoodLessonVideoActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.childCount > 0 }
        assertEquals("Good one", list.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())
        assertTrue(y(list.getChildAt(0).findViewById(R.id.tvTitle)) < y(list.getChildAt(0).findViewById(R.id.tvStudyCount))) // a video's title, then its learners
        assertTrue(AppTest.sent("video/excellentList")[0].contains("\"thematicId\":1"))
    }

    /** With the phase filter on (key_from 1), empty phase and filter answers still load the list (it stayed empty). */
    @Test
    fun goodLessonListLoadsWithoutPhases() {
        AppTest.login(AppTest.USER.replace("}", ""","teaTaughtStuGrade":"PRIMARY_SCHOOL_1"}"""))
        AppTest.backend.put("v1/teacherApp/training/video/filterCondition", ok("[]")).put("v1/teacherApp/training/video/childPhases", ok("[]"))
            .put("v1/teacherApp/training/video/excellentList", ok("""{"elements":[{"id":5,"name":"Good one"}],"totalElements":1}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), GoodLessonVideoActivity::class.java)
            .putExtra("thematicId", 1).putExtra("key_title", "Topic").putExtra("key_from", 1) // as VideoTopicHolder opens it
        val list = Robolectric.buildActivity(GoodLessonVideoActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.childCount > 0 }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun writtenExamShowsItsSections() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/writtenPage", ok("""{"basicsLearn":{"name":"Basics",
            "learnChapterList":[{"id":1,"name":"Ch1"}],"courseVideoList":[{"sectionId":3}]},"examination":{"name":"Papers","examinationPage":{"list":[{"epId":3,"name":"P"}]}}}"""))
            .put("v1/teacherApp/getExamPointChapter", ok("""[{"id":1,"name":"Point","questionAmount":12}]"""))
        val page = Robolectric.buildActivity(WrittenExaminationActivity::class.java).setup().get()
        val basics = page.findViewById<TextView>(R.id.tv_base_study)
        AppTest.await { basics.text.isNotEmpty() }
        assertEquals("Basics", basics.text.toString())
        AppTest.await { AppTest.shows(page, "Ch1") }
        assertEquals("Papers", page.findViewById<TextView>(R.id.tv_exam_paper).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tab_scroll_view).visibility)
        assertTrue(AppTest.sent("writtenPage")[0].contains("phaseId"))
        page.findViewById<View>(R.id.text_view_right).performClick()
        val book = shadowOf(page).nextStartedActivity
        assertEquals(TeacherCertificationWebViewActivity::class.java.name, book.component!!.className)
        assertTrue(book.getStringExtra("url")!!.contains("errorBook"))
        page.findViewById<View>(R.id.tv_see_more).performClick() // the chapter page: its name above its tabs
        val chapter = Robolectric.buildActivity(BasicCompreEducationActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertTrue(AppTest.shows(chapter, "Ch1") && y(chapter.findViewById(R.id.tv_basic_education)) < y(chapter.findViewById(R.id.tabLayout)))
        AppTest.await { AppTest.shows(chapter, "Point") }
        val point = AppTest.find(chapter.window.decorView, "Point")!!; val row = point.parent as View
        assertTrue(row.findViewById<View>(R.id.tv_index).left < point.left && point.left < row.findViewById<View>(R.id.tv_description).left) // an exam point reads 01, its name, then its count
    }

    /** A chapter card with no video of its own opens nothing (its tap threw IndexOutOfBounds). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun writtenExamChapterWithoutVideoOpensNothing() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/writtenPage", ok("""{"basicsLearn":{"name":"Basics",
            "learnChapterList":[{"id":1,"name":"Ch1"},{"id":2,"name":"Ch2"}],"courseVideoList":[{"sectionId":3}]}}"""))
        val page = Robolectric.buildActivity(WrittenExaminationActivity::class.java).setup().get()
        AppTest.await { AppTest.shows(page, "Ch2") }
        (AppTest.find(page.window.decorView, "Ch2")!!.parent as View).findViewById<View>(R.id.rtv_to_video).performClick()
        assertEquals(null, shadowOf(page).nextStartedActivity)
    }

    /** A chapter's bar fills to its answered count past the bar's first maximum of 100 (it stopped at 100 of 200). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun writtenExamChapterBarShowsItsAnswers() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/writtenPage", ok("""{"basicsLearn":{"name":"Basics",
            "learnChapterList":[{"id":1,"name":"Ch1","chapterList":[{"name":"Sec1","answerQuestionAmount":150,"questionAmount":200}]}]}}"""))
        val page = Robolectric.buildActivity(WrittenExaminationActivity::class.java).setup().get()
        AppTest.await { AppTest.shows(page, "Sec1") }
        val bar = generateSequence(AppTest.find(page.window.decorView, "Sec1")) { it.parent as? View }.firstNotNullOf { it.findViewById<ProgressBar>(R.id.progress) }
        assertEquals(200, bar.max)
        assertEquals(150, bar.progress)
    }

    @Test
    fun newsListOpensNewsDetail() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/eduInfosPage", ok("""{"data":[{"id":4,"title":"A","contentType":2,
            "url":"http://127.0.0.1/a","covers":["c"]},{"id":5,"title":"B","contentType":1,"covers":["c"]}]}"""))
        val page = Robolectric.buildActivity(ZmNewsListActivity::class.java).setup().get()
        AppTest.await { page.getLceDelegate().getAdapter().data.size == 2 }
        val list = page.getLceDelegate().getRecyclerView()
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1/a", next.getStringExtra("url"))
    }

    @Test
    fun newsListErrorAnswerShowsErrorView() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/eduInfosPage", """{"code":"500","message":"busy","data":null}""")
        val page = Robolectric.buildActivity(ZmNewsListActivity::class.java).setup().get()
        val error = page.findViewById<View>(R.id.errorView)
        AppTest.await { error.visibility == View.VISIBLE }
        assertTrue(page.getLceDelegate().getAdapter().data.isEmpty())
    }

    /** The topic set's cover, name and counts stand above its topics (they stood under the list). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun topicSetOpensAnExistingTopic() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/getZmTopicSet", ok("""{"name":"Set","topicCount":3,"viewCount":10,
            "topics":[{"id":8,"content":"c","authorName":"Li"}]}"""))
            .put("v1/teacherApp/teachBbsFront/topic/detail/checkTopic", ok("""{"existTopic":1}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), UnEntryTopicListActivity::class.java).putExtra("topicId", 7)
        val page = Robolectric.buildActivity(UnEntryTopicListActivity::class.java, intent).setup().get()
        AppTest.await { page.getLceDelegate().getAdapter().data.size == 1 }
        assertEquals("Set", page.findViewById<TextView>(R.id.tv_label_title).text.toString())
        assertEquals(android.graphics.Color.WHITE, page.findViewById<TextView>(R.id.tv_title).currentTextColor) // the collapsed title reads white over the app bar's colour, as the white back arrow
        val list = page.getLceDelegate().getRecyclerView()
        assertTrue(y(page.findViewById(R.id.tv_participation_num)) < y(list))
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        AppTest.await { shadowOf(page).peekNextStartedActivity() != null }
        val next = shadowOf(page).nextStartedActivity
        assertEquals(UnEntryTopicDetailActivity::class.java.name, next.component!!.className)
        assertTrue(AppTest.sent("checkTopic")[0].contains("8"))
    }

    /** The interview page shows its three sections under the title and their tabs (two were read as types no row shows). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun interviewPageShowsItsSections() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/training/teacherCertification/interviewPage", ok("""{"basicsLearn":{"name":"Basics",
            "basicsLearnList":[{"id":1,"name":"B1"}]},"specialPromotion":{"name":"Special","specialPromotionList":[{"name":"S1"},{"name":"S2"}]},
            "examSprint":{"name":"Sprint","examSprintPage":{"elements":[{"id":5,"name":"E1"}]}}}"""))
        val page = Robolectric.buildActivity(InterviewActivity::class.java).setup().get()
        AppTest.await { AppTest.shows(page, "B1") }
        assertTrue(AppTest.shows(page, "S1") && AppTest.shows(page, "E1"))
        val s2 = AppTest.find(page.window.decorView, "S2")!!.parent as View // the second sprint card shows beside the first
        assertTrue(IntArray(2).also { s2.getLocationInWindow(it) }[0] + s2.width <= page.window.decorView.width)
        val tabs = page.findViewById<View>(R.id.ll_interview__switch)
        assertTrue(y(page.findViewById(R.id.textViewTitle)) < y(tabs) && y(tabs) < y(page.findViewById(R.id.recyclerView)))
        val e1 = AppTest.find(page.window.decorView, "E1")!!; val cover = (e1.parent as View).findViewById<View>(R.id.ivCover)
        assertTrue(y((e1.parent as View).findViewById(R.id.tvVideoDuration)) < y(cover) + cover.height && y(e1) >= y(cover) + cover.height) // a sprint video card: the duration over its cover, the title under it
    }

    /** The assessment page's prompt, asked for from the page's bridge thread, shows its words (it was built off the main thread and threw). */
    @Test
    fun assessmentPromptShowsFromTheBridgeThread() {
        AppTest.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), TrainAndCheckWebViewActivity::class.java).putExtra("url", "${AppTest.backend.url()}exam")
        val page = Robolectric.buildActivity(TrainAndCheckWebViewActivity::class.java, intent).setup().get()
        val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("JStInterface")
        val prompt = """{"content":"Hand in?","leftBtn":"No","rightBtn":"Yes"}"""
        Thread { bridge.javaClass.getMethod("showPromptView", String::class.java).apply { isAccessible = true }.invoke(bridge, prompt) }.apply { start(); join() } // as the page calls it
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog?.isShowing == true && AppTest.find(dialog.window!!.decorView, "Hand in?") != null)
    }
}
