package com.cyvozo.teacher.am.homepage

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.homepage.adapter.HomepagePushCourseAdapter
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry
import com.cyvozo.teacher.am.homepage.navigation.navigate
import com.cyvozo.teacher.am.homepage.navigation.putArg
import com.cyvozo.teacher.am.model.AppConfigModel
import com.cyvozo.teacher.am.personal.EntryInformationWebViewActivity
import com.cyvozo.teacher.am.personal.TaskCenterActivity
import com.cyvozo.teacher.am.webview.CompleteSignUpInfoWebViewActivity
import com.cyvozo.teacher.am.widget.BirthdayDialog2
import com.cyvozo.teacher.am.widget.FirstLoginDialog
import com.cyvozo.teacher.am.widget.HomeTodoItem
import com.cyvozo.teacher.am.widget.LevelUpGiftPointDialog
import com.cyvozo.teacher.am.widget.MedalDialog
import com.cyvozo.teacher.am.widget.ReCommendDialog
import com.cyvozo.teacher.am.widget.RefreshLayout
import com.cyvozo.teacher.am.widget.UpdateAppDialog
import com.cyvozo.teacher.common.util.MainTabFragments
import com.cyvozo.teacher.common.util.UserSession
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGADrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home tab of the main frame by the teacher's BU and entry state, and what it opens. */
@RunWith(RobolectricTestRunner::class)
class HomePagesTest {
    private fun ok(data: String) = """{"code":"0","message":"ok","data":$data}"""

    @Before
    fun clearTabs() = MainTabFragments.clearCache()

    /** The app config a former run of the frame stored. */
    private fun config(json: String) = UserSession.getInstance().saveAppConfig(Gson().fromJson(json, AppConfigModel::class.java))

    private fun frame() = Robolectric.buildActivity(FrameActivity::class.java).setup().get()

    /** Part-time push-course cards ending after the given milliseconds, in a list of their own shown in the frame. */
    private fun pushCourseCards(vararg endsIn: Long): RecyclerView {
        val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
        val cards = endsIn.map { ms -> SmartTestLessonPartTimeModel().apply { endTime = format.format(java.util.Date(System.currentTimeMillis() + ms)) } }
        val activity = frame()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) }
        list.adapter = HomepagePushCourseAdapter(R.layout.item_homepage_push_course, ArrayList<SmartTestLessonModel>(cards))
        activity.setContentView(list)
        return list
    }

    /** The home in the frame, with its push-course list laid out once it shows [count] cards from the backend. */
    private fun homePushCourses(count: Int): Pair<FrameActivity, RecyclerView> {
        val activity = frame()
        val home = HomepageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val list = home.requireView().findViewById<RecyclerView>(R.id.rvPushCourse)
        AppTest.await { list.apply { measure(0, 0); layout(0, 0, 1000 * count, 600) }.childCount == count }
        return activity to list
    }

    /** The 1-on-1 home greets the teacher, shows banners, today's messages and unread ones; the bell opens the message center. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun oneByOneHomeShowsSummaryAndOpensMessages() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/message/unReadCount", ok("""{"unReadCount":5}"""))
        AppTest.backend.put("v1/teacherApp/homeSummary", ok("""{"waitAttendLessons":"3","messages":[{"title":"明天10点有课","date":"12-17"}]}"""))
            .put("v1/teacherApp/app/index/showIndex", ok("""{"bbsData":{"banners":[{"id":1,"picUrl":"${AppTest.backend.url()}b.png"}]}}"""))
        noTestLessons()
        val activity = frame()
        AppTest.await { activity.findViewById<TextView>(R.id.tv_msg)?.text == "5" && AppTest.shows(activity, "明天10点有课") }
        AppTest.backend.put("v1/teacherApp/homeSummary", ok("{}")).put("v1/teacherApp/app/index/showIndex", ok("{}"))
        assertEquals(true, activity.findViewById<TextView>(R.id.tv_greeting).text.startsWith("L老师，"))
        activity.findViewById<View>(R.id.iv_msg).performClick()
        assertEquals(MessageCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val home = activity.findViewById<View>(R.id.rv_test_lesson).parent.parent as RecyclerView // the home's sections, scrolled to 测评课 as a user does
        AppTest.await { home.scrollToPosition(home.getChildAdapterPosition(activity.findViewById<View>(R.id.rv_test_lesson).parent as View)); AppTest.texts(activity.findViewById(R.id.rv_test_lesson)).contains("暂无数据") } // no test lesson: said under 测评课
    }

    /** A banner whose link already has a query opens its page with the teacher's token added to that query. */
    @Test
    fun bannerLinkWithQueryGetsTheToken() {
        AppTest.login()
        val link = AppTest.backend.url() + "act?id=5"
        AppTest.backend.put("v1/teacherApp/app/index/showIndex",
            ok("""{"bbsData":{"banners":[{"id":1,"type":1,"contentType":2,"linkUrl":"$link","picUrl":"${AppTest.backend.url()}b.png"}]}}"""))
        val activity = frame()
        var page: View? = null
        AppTest.await { page = (activity.findViewById<com.youth.banner.Banner<*, *>>(R.id.home_banner).viewPager2.getChildAt(0) as ViewGroup).getChildAt(0); page != null }
        AppTest.backend.put("v1/teacherApp/app/index/showIndex", ok("{}"))
        page!!.performClick()
        val next = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == com.cyvozo.teacher.am.webview.CompanyLinkWebViewActivity::class.java.name }
        assertTrue(next.getStringExtra("url")!!.startsWith("$link&token=t7&"))
    }

    /** Signing in on the home opens the task center signed, which shows the points. */
    @Test
    fun signInOpensTaskCenterWithPoints() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/points/sign", ok("{}"))
        AppTest.backend.put("v1/teacherApp/app/points/taskCenter", ok("""{"points":12,"taskCenters":[{"id":1,"desc":"明日+5"},{"id":2}]}"""))
        val home = frame()
        AppTest.await { home.findViewById<TextView>(R.id.tv_greeting)?.text?.isNotEmpty() == true }
        home.findViewById<View>(R.id.iv_sign).performClick()
        AppTest.await { AppTest.sent("v1/teacherApp/app/points/sign").isNotEmpty() && shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TaskCenterActivity::class.java.name, intent.component!!.className)
        assertEquals(true, intent.getBooleanExtra(TaskCenterActivity.EXTRA_IS_SIGNED, false))
        val tasks = Robolectric.buildActivity(TaskCenterActivity::class.java, intent).setup().get()
        val list = tasks.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_list)
        AppTest.await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); tasks.findViewById<TextView>(R.id.points)?.text == "12" }
        assertEquals(true, AppTest.shows(tasks, "已签到"))
        assertEquals("重新加载", tasks.findViewById<TextView>(R.id.errorView).text.toString())
    }

    /** The children-BU home shows the unread count (capped) and the workbench to-dos. */
    @Test
    fun childBUHomeShowsWorkbenchAndUnread() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        AppTest.backend.put("v1/teacherApp/getKidTeachingWorkbench", ok("""{"waitPreviewCourseWareNum":4}"""))
        AppTest.backend.put("v1/teacherApp/app/message/unReadCount", ok("""{"unReadCount":120}"""))
        val activity = frame()
        AppTest.await { activity.findViewById<TextView>(R.id.rtvMsgNum)?.text == "99+" }
        val prepare = activity.findViewById<HomeTodoItem>(R.id.hti_prepare)
        AppTest.await { prepare.tvValue.text == "4" && prepare.tvValue.bottom <= prepare.tvLabel.top && prepare.tvLabel.left > 0 } // laid out: the number over its label, centred
    }

    /** A full-time teacher not yet hired (entry state 2): the sign-up H5 home. */
    private fun noEntryHome(): FrameActivity {
        AppTest.login(AppTest.USER.replace("\"teacherEntryState\":3", "\"teacherEntryState\":2,\"timeType\":1"))
        val h5 = AppTest.backend.url()
        config("""{"teacherH5Url":"${h5}h5","teacherCertificationUrl":"${h5}cert/"}""")
        return frame()
    }

    /** The not-yet-hired home shows how complete the sign-up info is and opens it. */
    @Test
    fun noEntryHomeShowsInfoPercentAndOpensIt() {
        AppTest.backend.put("v1/teacherApp/training/teacherRegister/getEntryInfoPercent",
            ok("""{"percent":"60%","entryInfoUrl":"http://127.0.0.1/info"}"""))
        val activity = noEntryHome()
        val percent = activity.findViewById<TextView>(R.id.textViewPercent)
        AppTest.await { percent.text.startsWith("完成度60%") }
        activity.findViewById<View>(R.id.rlEntryInfoPercent).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CompleteSignUpInfoWebViewActivity::class.java.name, next.component!!.className)
        assertEquals("http://127.0.0.1/info", next.getStringExtra("url"))
    }

    /** The sign-up page's writeEntryInfo opens the onboarding form on the certification H5. */
    @Test
    fun writeEntryInfoOpensTheOnboardingForm() {
        val activity = noEntryHome()
        val web = activity.findViewById<WebView>(R.id.webView)
        (shadowOf(web).getJavascriptInterface("JStInterface") as NoEntryWebViewFragment.JsBridge).writeEntryInfo()
        AppTest.await { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EntryInformationWebViewActivity::class.java.name, next.component!!.className)
        val form = Robolectric.buildActivity(EntryInformationWebViewActivity::class.java, next).setup().get()
        val url = shadowOf(form.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(true, url.startsWith(AppTest.backend.url() + "cert/basicInfo"))
    }

    /** Home pop-ups show one at a time by level: level-up points, then the medal. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun homePopupsShowOneAfterAnotherByLevel() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/index/showIndex", ok("""{"bbsData":{"pointsLevelUp":{"points":5,"content1":"升到2级"}}}"""))
        AppTest.backend.put("v1/teacherApp/app/medal/getMedals", ok("""[{"medalName":"m","medalUrl":"${AppTest.backend.url()}m.png"}]"""))
        val home = frame()
        AppTest.await { ShadowDialog.getLatestDialog() is LevelUpGiftPointDialog }
        ShadowDialog.getLatestDialog().dismiss()
        AppTest.await { ShadowDialog.getLatestDialog() is MedalDialog }
        AppTest.backend.put("v1/teacherApp/app/index/showIndex", ok("{}")).put("v1/teacherApp/app/medal/getMedals", ok("[]"))
        // the first-login pop-up shows its picture above its close; the update pop-up its title first, its buttons last
        val first = FirstLoginDialog(home).apply { show() }.findViewById<View>(R.id.dialog_close).parent as ViewGroup
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.getChildAt(0).height > 200 && first.getChildAt(1).id == R.id.dialog_close)
        val update = UpdateAppDialog(home).apply { setVersionNum("2.0"); setNewVersion("20M"); show() }
        val words = AppTest.texts(update.window!!.decorView)
        assertEquals(listOf("发现新版本 V2.0", "以后再说", "立即更新"), listOf(words.first(), words[words.size - 2], words.last()))
    }

    /** On the teacher's birthday the pop-up shows the teachers who share it in place of the thanks. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun birthdayPopupShowsTeachers() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/index/showIndex", ok("""{"isBirthday":1}"""))
            .put("v1/teacherApp/app/sameBirth/getBirthDayList", ok("""{"birthUserNum":3,"birthDayUserList":[{"userName":"王"},{"userName":"赵"},{"userName":"钱"}]}"""))
        frame()
        AppTest.await { (ShadowDialog.getLatestDialog() as? BirthdayDialog2)?.findViewById<TextView>(R.id.tv_birthday_num)?.text.toString() == "3" }
        AppTest.backend.put("v1/teacherApp/app/index/showIndex", ok("{}"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.ll_teachers_birthday, R.id.ll_noteachers_birthday).map { dialog.findViewById<View>(it).visibility })
    }

    /** The home's test-lesson lists answer empty (earlier tests answer some; unanswered, each toasts its failure). */
    private fun noTestLessons() = listOf("intelligentCourse/list", "intelligentCourse/getList", "lessonArrangePool/list")
        .forEach { AppTest.backend.put("v1/teacherApp/app/$it", ok("{}")) }

    private fun oneByOneHome(): OneByOneBUHomePageFragment {
        AppTest.login()
        return frame().supportFragmentManager.fragments.first { it is OneByOneBUHomePageFragment } as OneByOneBUHomePageFragment
    }

    /** The bind-official-account dialog saves the QR code and opens WeChat. */
    @Test
    fun officialAccountDialogSavesTheQrCode() {
        noTestLessons() // no failure toast of the home may come after the save's
        val home = oneByOneHome()
        shadowOf(home.requireActivity().application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        HomeEntry.OFFICIAL_ACCOUNTS.putArg("qrCode" to AppTest.backend.url() + "qr.png").navigate(home)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = home.parentFragmentManager.findFragmentByTag(BindOfficialAccountsDialogFragment::class.java.name) as BindOfficialAccountsDialogFragment
        assertTrue(AppTest.texts(dialog.requireView()).any { "相册" in it && "微信" in it })
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        AppTest.await { ShadowToast.showedToast("二维码已保存到相册") || ShadowToast.showedToast("保存失败") } // the home's own failure toasts may come after
        assertTrue(ShadowToast.showedToast("二维码已保存到相册"))
        assertEquals("com.tencent.mm", shadowOf(home.requireActivity()).nextStartedActivity.component!!.packageName)
    }

    /** A QR code that cannot be fetched: the dialog says the save failed and stays open for another try. */
    @Test
    fun officialAccountDialogSaysWhenTheSaveFails() {
        noTestLessons() // no failure toast of the home may come after the save's
        val home = oneByOneHome()
        shadowOf(home.requireActivity().application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        HomeEntry.OFFICIAL_ACCOUNTS.putArg("qrCode" to "").navigate(home)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = home.parentFragmentManager.findFragmentByTag(BindOfficialAccountsDialogFragment::class.java.name) as BindOfficialAccountsDialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        AppTest.await { ShadowToast.showedToast("二维码已保存到相册") || ShadowToast.showedToast("保存失败") }
        assertTrue(ShadowToast.showedToast("保存失败"))
        assertTrue(dialog.isAdded)
    }

    /** "set free time" fetches the encrypted id and the free-time page loads with it. */
    @Test
    fun setFreeTimeOpensFreeTimePageWithEncryptedId() {
        val home = oneByOneHome()
        config("{}")
        AppTest.backend.put("v1/teacherApp/app/encrypt/encryptTeacherId", ok("\"x1\""))
        HomeEntry.SET_FREE_TIME.navigate(home)
        AppTest.await { shadowOf(home.requireActivity()).peekNextStartedActivity() != null }
        val next = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals("x1", next.getStringExtra("teaId"))
        val page = Robolectric.buildActivity(NewFreeTimeActivity::class.java, next).setup().get()
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(true, url.endsWith("x1&encrypt=true"))
        AppTest.await { page.findViewById<WebView>(R.id.webView).height > 0 }
        assertEquals(View.GONE, page.findViewById<View>(R.id.errorView).visibility)
    }

    /** The children-BU home's "my classes" lists the classes; a row opens the class with its students. */
    @Test
    fun childBUClassesListAndDetail() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        AppTest.backend.put("v1/teacherApp/getChildBUClassList", ok("""{"list":[{"id":5,"className":"三年级A班","lessonTypeStr":"体系班"}]}"""))
        AppTest.backend.put("v1/teacherApp/getChildBUClassDetail", ok("""{"classStudents":[{"name":"小明","stuLabel":"新"},{"name":"小红"}]}"""))
        val home = frame()
        AppTest.await { home.findViewById<View>(R.id.rlMyClassChildrenBU).height > 0 }
        assertEquals(listOf("我的班级", "教学资料", "小老师", "我的薪资"),
            listOf(R.id.rlMyClassChildrenBU, R.id.rlTeachDataChildrenBU, R.id.rlZmChildrenTeacher, R.id.rlSalary).map { AppTest.texts(home.findViewById(it)).first() })
        home.findViewById<View>(R.id.rlMyClassChildrenBU).performClick()
        val classes = Robolectric.buildActivity(ChildBUClassListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = classes.findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvClassName) != null }
        assertEquals("三年级A班", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvClassName).text)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(ChildBUClassDetailActivity::class.java, shadowOf(classes).nextStartedActivity).setup().get()
        assertEquals("三年级A班", detail.findViewById<TextView>(R.id.tvClassName).text)
        AppTest.await { detail.findViewById<RecyclerView>(R.id.rvClassStudents).adapter!!.itemCount == 2 }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.errorView).visibility)
        assertEquals(true, AppTest.sent("getChildBUClassDetail").last().contains("5"))
    }

    /** The children-BU home's gift icon opens the invite page for the encrypted user id. */
    @Test
    fun giftIconOpensInvitePage() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        config("""{"proxyresH5Url":"${AppTest.backend.url()}invite"}""")
        AppTest.backend.put("v1/teacherApp/app/encrypt/encryptUserIdWithTimestamp", ok("\"u7\""))
        val home = frame()
        home.findViewById<View>(R.id.ivGift).performClick()
        AppTest.await { shadowOf(home).peekNextStartedActivity()?.getStringExtra("url") != null }
        assertEquals(AppTest.backend.url() + "invite?mark=zmTeacher&unionid=u7", shadowOf(home).nextStartedActivity.getStringExtra("url"))
    }

    /** The main panel lists the actions of entry state 3, and "my students" opens its screen. */
    @Test
    fun mainPanelActionOpensMyStudents() {
        val home = oneByOneHome()
        val list = home.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.measure(0, 0); list.layout(0, 0, 1080, 4000); list.findViewById<RecyclerView>(R.id.rv_action)?.adapter?.itemCount == 5 }
        val actions = list.findViewById<RecyclerView>(R.id.rv_action)
        actions.measure(0, 0); actions.layout(0, 0, 1080, 1000)
        val first = actions.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("我的学生", first.findViewById<TextView>(R.id.tv_action).text)
        first.performClick()
        assertEquals(MyStuAndStuEvaluateActivity::class.java.name, shadowOf(home.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** The children-BU home signs in through the points API and then opens the task center; its sign-in icon shows, sized as the gift's. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun childBUSignInOpensTaskCenter() {
        AppTest.login(AppTest.USER.replace("\"teaBu\":1", "\"teaBu\":2"))
        AppTest.backend.put("v1/teacherApp/app/points/sign", ok("""{"eranPoints":5}"""))
            .put("v1/teacherApp/app/index/showIndex", ok("""{"bbsData":{}}"""))
        val home = frame()
        val sign = home.findViewById<ImageView>(R.id.ivSign)
        AppTest.await { sign.drawable is SVGADrawable && sign.height > 0 }
        AppTest.backend.put("v1/teacherApp/app/index/showIndex", ok("{}"))
        var drawn = false
        sign.drawable.draw(object : Canvas() { override fun drawRect(r: Rect, paint: Paint) { drawn = !r.isEmpty } })
        assertEquals(listOf(home.findViewById<View>(R.id.ivGift).height, true), listOf(sign.height, drawn))
        sign.performClick()
        AppTest.await { shadowOf(home).peekNextStartedActivity()?.component?.className == TaskCenterActivity::class.java.name }
        assertEquals(true, shadowOf(home).nextStartedActivity.getBooleanExtra(TaskCenterActivity.EXTRA_IS_SIGNED, false))
    }

    /** The task zone and the video section show only with data; videos are capped at four. */
    @Test
    fun taskAndVideoSectionsFollowTheirData() {
        AppTest.backend.put("v1/teacherApp/homeTaskZone", ok("""[{"title":"完善资料"}]"""))
            .put("v1/teacherApp/homeVideo", ok("""{"elements":[{"id":1,"name":"a"},{"id":2},{"id":3},{"id":4},{"id":5}]}"""))
        val list = oneByOneHome().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.adapter!!.itemCount == 5 }
        list.measure(0, 0); list.layout(0, 0, 1080, 8000)
        assertEquals(4, list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<RecyclerView>(R.id.rv_video).adapter!!.itemCount)
        AppTest.backend.put("v1/teacherApp/homeTaskZone", ok("[]")).put("v1/teacherApp/homeVideo", ok("{}"))
    }

    /** The events page: an event that began since the last load shows as going on in the row that showed its countdown. */
    @Test
    fun refreshedEventThatBeganShowsGoingOn() {
        AppTest.login()
        val day = 86_400_000L
        fun answer(start: Long) = AppTest.backend.put("v1/teacherApp/app/index/activity",
            ok("""{"currentPageNum":1,"totalPageNum":1,"data":[{"id":1,"activityTitle":"a","startTime":$start,"endTime":${start + 5 * day}}]}"""))
        answer(System.currentTimeMillis() + 3 * day)
        val page = Robolectric.buildActivity(CyvozoEventActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        fun row(): View { list.measure(0, 0); list.layout(0, 0, 1080, 2000); return list.findViewHolderForAdapterPosition(0)!!.itemView }
        AppTest.await { row().findViewById<View>(R.id.tv_going_on).visibility == View.GONE }
        answer(System.currentTimeMillis() - day)
        page.findViewById<RefreshLayout>(R.id.contentView).autoRefresh() // pulled down
        AppTest.await { "剩余4天结束" in AppTest.texts(row()) }
        assertEquals(View.VISIBLE, row().findViewById<View>(R.id.tv_going_on).visibility)
    }

    /** Settings → addresses → add: the address goes out under the keys the address list reads back. */
    @Test
    fun addedAddressIsSentUnderListKeys() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/userAddress/add", ok("{}"))
        val page = Robolectric.buildActivity(ModifyAddressActivity::class.java, Intent().putExtra("isModifyAddress", false)).setup().get()
        // a new address has nothing to delete (删除 would delete a null address)
        assertEquals(false, page.findViewById<View>(R.id.textViewDelete).isShown)
        assertTrue("设为默认地址" in AppTest.texts(page.findViewById<View>(R.id.switchBtn).parent as View)) // the switch says what it sets
        page.findViewById<EditText>(R.id.editTextReceiverName).setText("Li")
        page.findViewById<EditText>(R.id.editTextReceiverPhone).setText("13800000007")
        page.findViewById<EditText>(R.id.editTextReceiverAddress).setText("Road 1")
        AppTest.click(page.findViewById(R.id.rlAddressSelect))
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val fields = shadowOf(picker).view as ViewGroup
        listOf("GD", "GZ", "TH").forEachIndexed { i, s -> (fields.getChildAt(i) as EditText).setText(s) }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppTest.click(page.findViewById(R.id.textViewRight))
        AppTest.await { AppTest.sent("userAddress/add").isNotEmpty() }
        assertEquals("""{"address":"Road 1","addresseeName":"Li","city":"GZ","district":"TH","isDefault":0,"mobileNo":"13800000007","province":"GD"}""",
            AppTest.sent("userAddress/add").last())
    }

    /** The invite-teachers pop-up's invite image, worded, opens the invite page for the encrypted user id. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun invitePopupOpensInvitePage() {
        AppTest.login()
        config("""{"proxyresH5Url":"${AppTest.backend.url()}invite"}""")
        AppTest.backend.put("v1/teacherApp/app/encrypt/encryptUserIdWithTimestamp", ok("\"u7\""))
        val home = frame()
        val invite = ReCommendDialog(home).apply { show() }.findViewById<View>(R.id.imageViewRecommend)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(invite.height > 200 && "立即邀请" in AppTest.texts(invite.parent as View))
        invite.performClick()
        AppTest.await { shadowOf(home).peekNextStartedActivity()?.getStringExtra("url") != null }
        assertEquals(AppTest.backend.url() + "invite?mark=zmTeacher&unionid=u7", shadowOf(home).nextStartedActivity.getStringExtra("url"))
    }

    /** A push-course card whose countdown ends while others remain leaves the list; the others stay. */
    @Test
    fun endedPushCourseCardLeavesTheList() {
        AppTest.login()
        val adapter = pushCourseCards(2_000, 3_600_000).adapter as HomepagePushCourseAdapter
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(1, adapter.data.size)
    }

    /** A part-time teacher who closes the picker of one push course and books another books the other one. */
    @Test
    fun secondPushCoursePickerBooksItsOwnCourse() {
        AppTest.login()
        val start = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(java.util.Date(System.currentTimeMillis() + 86_400_000))
        fun card(id: Int) = """{"pushId":$id,"endTime":"2099-01-01 00:00:00","lessonStartTime":"$start","lessonEndTime":"2099-01-01 00:00"}"""
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getList", ok("""{"personCourseList":[${card(1)},${card(2)}]}"""))
        val (activity, list) = homePushCourses(2)
        AppTest.click(list.getChildAt(0).findViewById(R.id.rtvAccept))
        AppTest.click(activity.findViewById(R.id.ivClose))
        AppTest.click(list.getChildAt(1).findViewById(R.id.rtvAccept))
        val booked = AppTest.sent("intelligentCourse/takeLessons").size
        AppTest.click(activity.findViewById(R.id.tvSubmit))
        AppTest.await { AppTest.sent("intelligentCourse/takeLessons").size > booked }
        AppTest.sent("intelligentCourse/takeLessons").last().let { assertTrue(it, it.contains("\"pushId\":2")) }
    }

    /** A push-course card scrolled off and back (reattached from the view cache, not rebound) still counts down and leaves at its end. */
    @Test
    fun pushCourseCardScrolledBackStillEnds() {
        AppTest.login()
        val list = pushCourseCards(5_000, 3_600_000, 3_600_000)
        val adapter = list.adapter as HomepagePushCourseAdapter
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollBy(list.width, 0) // the first card off screen
        shadowOf(Looper.getMainLooper()).idle()
        list.scrollBy(-list.width, 0) // and back
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertEquals(2, adapter.data.size)
    }

    /** A part-time teacher books a push course after an earlier card ended: the booked course leaves the list, not another one. */
    @Test
    fun bookedPushCourseLeavesAfterAnEarlierCardEnded() {
        AppTest.login()
        val now = System.currentTimeMillis()
        val start = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.CHINA).format(java.util.Date(now + 86_400_000))
        val end = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date(now + 5_000))
        fun card(id: Int, end: String) = """{"pushId":$id,"endTime":"$end","lessonStart":"$start:00","lessonStartTime":"$start","lessonEndTime":"2099-01-01 00:00"}"""
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getList", ok("""{"personCourseList":[${card(1, end)},${card(2, "2099-01-01 00:00:00")},${card(3, "2099-01-01 00:00:00")}]}"""))
            .put("v1/teacherApp/app/intelligentCourse/takeLessons", ok("{}"))
        val (activity, list) = homePushCourses(3)
        AppTest.backend.put("v1/teacherApp/app/intelligentCourse/getList", ok("{}"))
        AppTest.click(list.getChildAt(1).findViewById(R.id.rtvAccept)) // the second course's picker
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6)) // the first card ends meanwhile
        AppTest.click(activity.findViewById(R.id.tvSubmit))
        AppTest.await { ShadowToast.showedToast("抢课成功") }
        assertEquals(listOf(3L), (list.adapter as HomepagePushCourseAdapter).data.map { it.pushId })
    }
}
