/*
 * Robolectric tests drive the Me tab of FrameActivity and the screens it opens against AppTest's
 * canned backend. Each test stubs responses by path with backend.put, builds an activity (often
 * from the intent a previous screen started), acts through tap or AppTest.click, then reads back
 * request bodies with AppTest.sent, started intents, views, toasts or dialogs. State shared
 * between tests lives in static fields. Before each test, freshClickGuard sets every base screen's
 * static lastClickTime far in the past, so a first tap is not taken as a double tap. Stubs have to
 * be put before the screen that asks for them is built or tapped.
 */
package com.cyvozo.teacher.am.personal

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.cyvozo.lib.common.base.BaseMvpActivity
import com.cyvozo.lib.common.base.BaseMvpFragment
import com.cyvozo.lib.common.base.BaseMvpLceActivity
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.WebViewActivity
import com.cyvozo.teacher.am.customer_service_and_feedback.CustomerServiceAndFeedbackActivity
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.personal_introduction.EditAwardsActivity
import com.cyvozo.teacher.am.personal_introduction.EditCertificatesActivity
import com.cyvozo.teacher.am.personal_introduction.EditTeacherCertificatesActivity
import com.cyvozo.teacher.am.personal_introduction.EditPersonalIntroductionActivity
import com.cyvozo.teacher.am.personal_introduction.PersonalIntroductionActivity
import com.cyvozo.teacher.am.webview.CommonWebViewActivity
import com.cyvozo.teacher.am.webview.EvaluateClassTeacherActivity
import com.cyvozo.teacher.common.util.MainTabFragments
import com.cyvozo.teacher.common.util.UserSession
import com.cyvozo.teacher.am.homepage.TeachRecordActivity
import com.cyvozo.teacher.am.teacherscircle.PublishTopicActivity
import com.cyvozo.teacher.am.user.PwdSecurityCheckActivity
import com.cyvozo.teacher.am.widget.CustomDialog
import com.cyvozo.teacher.am.widget.RefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs of the Me tab and the screens it opens (the tab hosted in FrameActivity). */
@RunWith(RobolectricTestRunner::class)
class PersonalTest {
    /** A fresh process: no click yet for the base screens' double-tap guard; a user taps a second apart. */
    @Before
    fun freshClickGuard() = listOf(BaseMvpActivity::class.java, BaseMvpFragment::class.java, BaseMvpLceActivity::class.java)
        .forEach { it.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -60_000) }

    /**
     * The main looper clock moves on one second before the click. Posted work (responses, layouts)
     * runs first, and the base screens' double-tap guard sees a full second since the previous
     * tap.
     */
    private fun View.tap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        performClick()
    }

    /**
     * initialPwd is written into getMyInfo's isInitialPwd. The password test passes 1 to trigger
     * the security check, and other callers pass 0.
     */
    private fun meTab(initialPwd: Int): FrameActivity {
        AppTest.login()
        // teacherH5Url points at the fake backend's h5 path, so tests that open web pages can
        // compare their URLs with backend.url() + "h5/...". canEnter's shouldFillTeachingAge is
        // true, which is what the introduction tip test reads.
        AppTest.backend.put("v1/teacherApp/teachBbsFront/sys/config/getAppConfigs",
            """{"code":"0","message":"ok","data":{"teacherH5Url":"${AppTest.backend.url()}h5"}}""")
            .put("v1/teacherApp/app/introduce/canEnter", """{"code":"0","message":"ok","data":{"canEnter":true,"shouldFillTeachingAge":true}}""")
            .put("v1/teacherApp/app/myInfo/getMyInfo", """{"code":"0","message":"ok","data":{"points":12,
            "medalCounts":3,"isInitialPwd":$initialPwd,"bbsUserInfo":{"nickName":"Teacher Wang","headImg":"","bbsUserId":7}}}""")
        // changeAccountRole 2 is the same value roleSwitchReopensFrameOnMeTab expects on the
        // intent SettingActivity starts after a role switch.
        val intent = Intent(RuntimeEnvironment.getApplication(), FrameActivity::class.java).putExtra("changeAccountRole", 2)
        // These tests never destroy their frames, so the cache is cleared here before each new
        // frame is built.
        MainTabFragments.clearCache() // what the previous frame's onDestroy does
        val frame = Robolectric.buildActivity(FrameActivity::class.java, intent).setup().get()
        // The frame is returned only once tv_name holds text, that is, once the getMyInfo answer
        // has been bound.
        AppTest.await { frame.findViewById<TextView>(R.id.tv_name)?.text?.isNotEmpty() == true }
        return frame
    }

    @Test
    fun meTabShowsMyInfoAndOpensSettings() {
        val frame = meTab(0)
        val name = frame.findViewById<TextView>(R.id.tv_name)
        AppTest.await { name.text.isNotEmpty() }
        // The 12-character nickname "Teacher Wang" is shown as its first 6 characters plus "...".
        assertEquals("Teache...", name.text.toString())
        // The 12 comes from getMyInfo's points in the meTab stub.
        assertEquals("彩虹币 12", frame.findViewById<TextView>(R.id.tv_my_token).text.toString())
        frame.findViewById<View>(R.id.si_settings).tap()
        assertEquals(SettingActivity::class.java.name, shadowOf(frame).nextStartedActivity.component!!.className)
    }

    @Test
    fun weakPasswordIsReplacedThenLoginAgain() {
        val frame = meTab(1)
        // With isInitialPwd 1, the start of the check screen follows the async getMyInfo answer,
        // so the test waits for it before popping it.
        AppTest.await { shadowOf(frame).peekNextStartedActivity() != null }
        val intent = shadowOf(frame).nextStartedActivity
        assertEquals(PwdSecurityCheckActivity::class.java.name, intent.component!!.className)
        AppTest.backend.put("v1/teacherApp/app/needauth/user/updatePasswordV2", """{"code":"0","message":"ok","data":null}""")
        // The check screen is built from the exact intent the frame started, so it receives that
        // intent's extras.
        val check = Robolectric.buildActivity(PwdSecurityCheckActivity::class.java, intent).setup().get()
        val fields = listOf(R.id.editTextNewPwd, R.id.editTextConfirmPwd).map { check.findViewById<EditText>(it) }
        // Heights are positive only after layout. Without this wait, the top values used for the
        // order check below would all be 0.
        AppTest.await { fields.all { it.height > 0 } }
        assertEquals(listOf("新密码", "确认新密码"), fields.sortedBy { it.top }.map { it.hint?.toString() }) // new above confirm, each hinted
        check.findViewById<EditText>(R.id.editTextNewPwd).setText("abc12345")
        check.findViewById<EditText>(R.id.editTextConfirmPwd).setText("abc12345")
        // The confirm tap sends updatePasswordV2, stubbed above as a success with null data.
        check.findViewById<View>(R.id.rtv_confirm_modify).tap()
        AppTest.await { shadowOf(check).peekNextStartedActivity() != null }
        assertTrue(AppTest.sent("updatePasswordV2").isNotEmpty())
        // The screen after a successful change is identified by its class name string.
        assertEquals("com.cyvozo.teacher.am.user.InputPhoneActivity", shadowOf(check).nextStartedActivity.component!!.className)
    }

    @Test
    fun roleSwitchReopensFrameOnMeTab() {
        // A closing brace of the logged-in user's JSON is rewritten to append teacherBbsAuthList.
        // It holds role 3 named "Tutor" and role 4 with an empty name.
        AppTest.login(AppTest.USER.replace("}", ""","teacherBbsAuthList":[{"code":3,"name":"Tutor"},{"code":4,"name":""}]}"""))
        AppTest.backend.put("v1/teacherApp/app/needauth/user/changeAccountRole", """{"code":"0","message":"ok","data":{}}""")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.linearLayoutNature).tap()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        AppTest.await { list.childCount > 0 }
        // The list is only as tall as its first child, so the nameless role 4 takes no visible
        // room.
        AppTest.await { "切换身份" in AppTest.texts(list.rootView) && list.height == list.getChildAt(0).height } // titled; the nameless role takes no room
        list.getChildAt(0).tap()
        AppTest.await { shadowOf(settings).peekNextStartedActivity() != null }
        // The first changeAccountRole body must mention 3, the code of the tapped first row.
        assertTrue(AppTest.sent("changeAccountRole")[0].contains("3"))
        assertEquals(2, shadowOf(settings).nextStartedActivity.getIntExtra("changeAccountRole", -1))
    }

    @Test
    fun salaryShowsMonthTotalAndLessons() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/salary/mySalary", """{"code":"0","message":"ok","data":{"mySalaryDto":
            {"sumSalary":"321.50"},"salaryListDto":{"recordes":[{"lessonId":"1","salary":"50"},{"lessonId":"2","salary":"60"}]}}}""")
        val salary = Robolectric.buildActivity(SalaryActivity::class.java).setup().get()
        // The header total is sumSalary's string as sent, "321.50".
        AppTest.await { salary.findViewById<TextView>(R.id.tvTotalSalary)?.text.toString() == "321.50" }
        // The two recordes rows become the two items of the list's adapter.
        assertEquals(2, salary.getLceDelegate().getAdapter().data.size)
        // a lesson row starts folded: its details show only after the arrow is tapped
        AppTest.await { salary.findViewById<View>(R.id.tvLessonSituationInfo) != null }
        assertEquals(false, salary.findViewById<View>(R.id.tvLessonSituationInfo).isShown)
        // No month was given to the screen, yet its first request still carries a monthDate.
        assertTrue(AppTest.sent("app/salary/mySalary")[0].contains("monthDate"))
    }

    /**
     * The w411dp-h891dp qualifier gives a phone-sized window, so view sizes, visibility and
     * positions can be compared.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun rewardSubsidyOpensFromSalary() {
        AppTest.login()
        // Row 1 has state 0 and row 2 has state 1. Only the state-0 row is expected to offer 作废.
        val rows = """[{"id":1,"state":0,"subsidyType":"0","money":"50","date":"1765843200000"},{"id":2,"state":1,"subsidyType":"0","money":"60","date":"1765843200000"}]"""
        // The same rows are served from both the salary and kidTeaSalary subsidy endpoints.
        AppTest.backend.put("v1/teacherApp/app/salary/getSubsidyList", """{"code":"0","message":"ok","data":{"rewardSubsidyInfos":$rows}}""")
            .put("v1/teacherApp/app/kidTeaSalary/getSubsidyList", """{"code":"0","message":"ok","data":$rows}""")
        val salary = Robolectric.buildActivity(SalaryActivity::class.java).setup().get()
        AppTest.click(AppTest.find(salary.window.decorView, "奖励补贴")!!)
        // The reward screen is built from the intent the salary screen started on the 奖励补贴 click.
        val reward = Robolectric.buildActivity(RewardSubsidyActivity::class.java, shadowOf(salary).nextStartedActivity).setup().get()
        assertEquals("奖励补贴", reward.findViewById<TextView>(R.id.textViewTitle).text.toString())
        // on a phone the list shows its rows, and only the pending one offers 作废
        val list = reward.findViewById<RecyclerView>(R.id.recyclerView)
        // The wait lasts until the list has been laid out and row 1 has a bound holder, so both
        // rows' views can be read.
        AppTest.await { list.height > 0 && list.findViewHolderForAdapterPosition(1) != null }
        val void = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textViewDelete) }
        assertTrue(void[0].isShown && void[0].height > 0 && void[0].text.toString() == "作废")
        assertTrue(!void[1].isShown)
        // a row reads date, form and amount, then its state on the same line
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // state.left past date.right puts the state to the right of the date. state.top above
        // date.bottom means the two overlap vertically, that is, they sit on one line.
        assertTrue(listOf(R.id.textViewSubsidyTime, R.id.textViewAuditStatus).map { row.findViewById<View>(it) }.let { (date, state) -> state.left > date.right && state.top < date.bottom })
    }

    /** A new salary appeal (a row's 投诉, no complainId) shows its reason field and photo picker, ready to write. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun newSalaryAppealShowsItsForm() {
        AppTest.login()
        // salaryDetail is a JSON string with no complainId and complainState "4", which is the
        // new-appeal case.
        val intent = Intent().putExtra("salaryDetail", """{"lessonId":"1","name":"Stu","classType":"0","complainState":"4"}""")
        val page = Robolectric.buildActivity(ComplaintActivity::class.java, intent).setup().get()
        // Idling the main looper lets posted layout run before the views' sizes are checked.
        shadowOf(Looper.getMainLooper()).idle()
        listOf(R.id.retReason, R.id.picturePicker).forEach { assertTrue(page.findViewById<View>(it).let { v -> v.isShown && v.height > 0 }) }
    }

    @Test
    fun pointsDetailAsksFirstPageOfItsType() {
        AppTest.login()
        Robolectric.buildActivity(IntegralDetailActivity::class.java).setup()
        AppTest.await { AppTest.sent("points/pointsBill").isNotEmpty() }
        // last() takes the newest pointsBill body. It must be exactly type 1, first page and a
        // page size of 15, in that key order.
        assertEquals("""{"type":1,"pageNo":1,"pageSize":15}""", AppTest.sent("points/pointsBill").last())
    }

    @Test
    fun residenceDetailIsTypedAndSaved() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/editAddress", """{"code":"0","message":"ok","data":null}""")
        // Province, city and county come as extras, so only the detail line is left to type.
        val intent = Intent().putExtra("province", "GD").putExtra("city", "GZ").putExtra("county", "TH")
        val page = Robolectric.buildActivity(EditAddressActivity::class.java, intent).setup().get()
        // Text goes in through an InputConnection, the path a keyboard uses, instead of setText.
        page.findViewById<TextView>(R.id.et_detail).onCreateInputConnection(EditorInfo())!!.commitText("Road 1", 1)
        AppTest.click(AppTest.find(page.window.decorView, "保存")!!)
        AppTest.await { AppTest.sent("teacherApp/editAddress").isNotEmpty() }
        // The save body must carry the typed text under "detail".
        assertTrue(AppTest.sent("teacherApp/editAddress").last().contains("\"detail\":\"Road 1\""))
    }

    /** With no residence yet, the region row is worded and tappable (it was 0 px wide). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun residenceWithNoRegionOffersThePicker() {
        AppTest.login()
        // The screen is built with no region extras, so it starts with no region chosen.
        val area = Robolectric.buildActivity(EditAddressActivity::class.java).setup().get().findViewById<TextView>(R.id.tv_address)
        assertTrue(area.width > 0 && area.hint.isNotEmpty())
        // the region picker says what it asks for
        area.tap()
        assertEquals("选择地区", shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).title.toString())
    }

    @Test
    fun profileShowsNickNameAndOpensItsEditor() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/myInfo/detail", """{"code":"0","message":"ok","data":{"nickName":"Wang","mobile":"138"}}""")
        val info = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        val nick = info.findViewById<TextView>(R.id.textViewNickName)
        // The wait lasts until the detail answer's nickName has been bound, before the row is
        // tapped.
        AppTest.await { nick.text.toString() == "Wang" }
        info.findViewById<View>(R.id.linearLayoutNickName).tap()
assertEquals(ModifyNickNameActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
    }

    @Test
    fun nickNameAtItsLimitIsReplacedBySelectionTyping() {
        AppTest.login()
        val nick = Robolectric.buildActivity(ModifyNickNameActivity::class.java).setup().get().findViewById<EditText>(R.id.editTextNickName)
        // The nickname field is filled up to its 16 characters.
        nick.setText("abcdefghijklmnop") // 16, the limit
        // The whole text is replaced in one edit. Any length filter sees 4 characters replacing
        // 16, so the result must be "Wang".
        nick.text.replace(0, 16, "Wang") // all selected, a new name typed over it
        assertEquals("Wang", nick.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun teachingRecordOpensOnMonthTabWithCounts() {
        val frame = meTab(0)
        // The teaching-data row starts TeachRecordActivity. which_tab 2 is expected to open it on
        // the month tab, whose label 本月 is checked on the share.
        frame.findViewById<View>(R.id.root_teaching_data).tap()
        val intent = shadowOf(frame).nextStartedActivity
        assertEquals(2, intent.getIntExtra("which_tab", -1))
        // The achievements stub is put before the record screen is built, because that screen asks
        // for it while starting.
        AppTest.backend.put("v1/teacherApp/app/teachingAchievements/getTeachingAchievements",
            """{"code":"0","message":"ok","data":{"totalFinishLesHourCnt":"12.5"}}""")
        val record = Robolectric.buildActivity(TeachRecordActivity::class.java, intent).setup().get()
        val total = record.findViewById<TextView>(R.id.textViewClassHourNumTotal)
        // "12.5" is totalFinishLesHourCnt from the stub, shown as sent.
        AppTest.await { total.text.toString() == "12.5" }
        assertTrue(AppTest.shows(record, "完成课时") && AppTest.shows(record, "试听课")) // the figures have their captions and sections
        // The color is read from the toolbar's parent background, which must be a ColorDrawable of
        // common_color.
        assertEquals(record.getColor(R.color.common_color), ((record.findViewById<View>(R.id.toolbar).parent as View).background as android.graphics.drawable.ColorDrawable).color) // white title and 晒一晒 on the red header
        // 晒一晒's 教师圈 hands the card's picture and its period to the post editor
        record.findViewById<View>(R.id.textViewRight).tap()
        // The share screen is built from the intent the 晒一晒 tap started.
        val share = Robolectric.buildActivity(TeachRecordShareActivity::class.java, shadowOf(record).nextStartedActivity).setup().get()
        AppTest.find(share.window.decorView, "教师圈")!!.tap()
        val post = shadowOf(share).nextStartedActivity
        assertEquals(PublishTopicActivity::class.java.name, post.component!!.className)
        assertEquals("本月", post.getStringExtra("teachRecordShareLabel"))
        // A non-empty file at shareFilePath shows the card picture was written before the post
        // editor was started.
        assertTrue(java.io.File(post.getStringExtra("shareFilePath")!!).length() > 0)
        // The controller is kept so the screen can be destroyed at the end of the test.
        val publishing = Robolectric.buildActivity(PublishTopicActivity::class.java, post).setup() // the plates show; the visible-teacher picker stays hidden
        val publish = publishing.get()
        assertTrue(publish.findViewById<View>(R.id.recyclerViewCircle).isShown && !publish.findViewById<View>(R.id.teacherClassifyView).isShown)
        publishing.pause().stop().destroy() // the card's picture, still loading, ends with its screen, not in the next test's setup (a late layout there)
    }

    /** A card that cannot be written (the gallery folder's name taken by a file) goes to the post editor as no picture, not as a missing file. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun teachRecordCardNotWrittenIsNotShared() {
        AppTest.login()
        // The path is the gallery folder: the app's name under external storage.
        val folder = java.io.File(android.os.Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name))
        // The folder is removed and a plain empty file takes its name, so the card picture cannot
        // be written there.
        folder.deleteRecursively(); folder.writeText("")
        try {
            // The share screen gets an empty TeachRecordModel and type 2.
            val intent = Intent().putExtra("teachRecordModel", com.cyvozo.teacher.am.homepage.model.TeachRecordModel()).putExtra("type", 2)
            val share = Robolectric.buildActivity(TeachRecordShareActivity::class.java, intent).setup().get()
            AppTest.find(share.window.decorView, "教师圈")!!.tap()
            // An empty shareFilePath is expected instead of a path to a file that does not exist.
            assertEquals("", shadowOf(share).nextStartedActivity.getStringExtra("shareFilePath"))
        } finally {
            // The placeholder file is deleted even when the test fails, so later tests can create
            // the folder.
            folder.delete()
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun settingsShowsItsRowsAndLogoutAsksWithTwoButtons() {
        AppTest.login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Each row id is paired with the word it must show.
        mapOf(R.id.linearLayoutLogOut to "退出登录", R.id.linearLayoutCleanCache to "清除缓存", R.id.linearLayoutAddressManagement to "地址管理",
            R.id.linearLayoutPushSet to "推送设置", R.id.linearLayoutShieldList to "屏蔽列表", R.id.linearLayoutAbout to "关于我们")
            .forEach { (id, word) -> settings.findViewById<View>(id).let { assertTrue(word, it.isShown && it.width > 0 && it.height > 0 && word in AppTest.texts(it)) } }
        settings.findViewById<View>(R.id.linearLayoutLogOut).tap()
        val ask = ShadowDialog.getLatestDialog() as CustomDialog
        // The logout dialog is a CustomDialog. Its cancel and positive buttons must read 取消 and
        // 确定.
        assertEquals(listOf("取消", "确定"), listOf(ask.btnCancel.text.toString(), ask.btnPositive.text.toString()))
    }

    /** 清除缓存 empties what its label measures: with files in the app's caches, the label reads 0B after. */
    @Test
    fun clearCacheEmptiesWhatItsLabelMeasures() {
        AppTest.login()
        val app = RuntimeEnvironment.getApplication()
        // A file named cached is written to each cache directory: 300 × 1024 = 307200 bytes
        // internally and 200 × 1024 = 204800 externally.
        listOf(app.cacheDir to 300, app.externalCacheDir to 200).forEach { (dir, kb) -> java.io.File(dir, "cached").writeBytes(ByteArray(kb * 1024)) }
        // Settings is built after the files exist, so the cache label it measures covers them.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.linearLayoutCleanCache).tap()
        (ShadowDialog.getLatestDialog() as CustomDialog).btnPositive.performClick()
        // After clearing, the label must read exactly "0B".
        assertEquals("0B", settings.findViewById<TextView>(R.id.tv_cache_size).text.toString())
    }

    /** The eye-care switch stands in its row worded 护眼模式, for a teacher who has the row. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eyeCareSwitchStandsInItsWordedRow() {
        // originalTeacherPeriod 4 is added to the user JSON. That is the teacher who gets the
        // eye-care row.
        AppTest.login(AppTest.USER.replace("}", ""","originalTeacherPeriod":4}"""))
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Each view's on-screen rectangle is read through getGlobalVisibleRect.
        val (row, switch) = listOf(R.id.linearLayoutEyeShieldPattern, R.id.switchBtn).map { id -> android.graphics.Rect().also { settings.findViewById<View>(id).getGlobalVisibleRect(it) } }
        // The switch must have a visible area and lie wholly inside the row that holds 护眼模式.
        assertTrue("护眼模式" in AppTest.texts(settings.findViewById(R.id.linearLayoutEyeShieldPattern)) && !switch.isEmpty && row.contains(switch))
    }

    @Test
    fun communityNormsOpenInWebViewWithToken() {
        AppTest.login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.linearLayoutCommunityNorm).tap()
        // The web screen is built from the intent the community-norm row started.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("社区规范", page.findViewById<TextView>(R.id.textView_title).text.toString())
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        assertTrue(web.lastLoadedUrl.endsWith("v1/teacherApp/app/sys/bbs/contracts"))
        // The same token, t7, is expected as a cookie in communityNormsPageGetsTokenCookie.
        assertEquals("t7", web.lastAdditionalHttpHeaders["token"])
        // A tel: link is offered to the page's WebViewClient.
        web.webViewClient.shouldOverrideUrlLoading(page.findViewById(R.id.webView), "tel:10086")
        // A view intent is expected for the tel: link, instead of the link loading inside the
        // WebView.
        assertEquals(Intent.ACTION_VIEW, shadowOf(page).nextStartedActivity.action)
    }

    /** 关于我们 → 用户协议: a page back within the agreement keeps the title its caller gave. */
    @Test
    fun agreementKeepsItsTitleAfterAPageBack() {
        AppTest.login()
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.tvService).tap()
        // The agreement page is built from the intent started by the 用户协议 (tvService) tap.
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        // Two history entries are pushed: the agreement's own URL, then a terms page under the
        // backend's h5 path. This gives the back key a step within the WebView.
        listOf(web.lastLoadedUrl, AppTest.backend.url() + "h5/terms").forEach { web.pushEntryToHistory(it) } // the agreement, then a link in it
        // The back key is sent straight to the activity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals("用户协议", page.findViewById<TextView>(R.id.textViewTitle).text.toString())
    }
    @Test
    fun personalIntroductionOpensFromGuideAndGoesToEdit() {
        val frame = meTab(0)
        // The wait lasts until the tip view exists and the app config is saved. The tip depends on
        // canEnter's shouldFillTeachingAge, stubbed true in meTab.
        AppTest.await { frame.findViewById<TextView>(R.id.tv_personal_introduction_tip) != null && UserSession.getConfig() != null }
        assertEquals("补充教龄可得5彩虹币哦", frame.findViewById<TextView>(R.id.tv_personal_introduction_tip).text.toString())
        frame.findViewById<View>(R.id.rtv_personal_introduction).tap()
        // getIntroduceInfoState answers 1. The un-audited flag is expected to show for that state.
        AppTest.backend.put("v1/teacherApp/app/introduce/getIntroduceInfoState", """{"code":"0","message":"ok","data":1}""")
        val intro = Robolectric.buildActivity(PersonalIntroductionActivity::class.java, shadowOf(frame).nextStartedActivity).setup().get()
        // Only the part before "?" is compared: teacherH5Url from meTab's config plus "introduce".
        assertEquals(AppTest.backend.url() + "h5/introduce", shadowOf(intro.findViewById<WebView>(R.id.webView)).lastLoadedUrl?.substringBefore("?"))
        AppTest.await { intro.findViewById<View>(R.id.rtvUnAuditFlag).visibility == View.VISIBLE }
        intro.findViewById<View>(R.id.ivEdit).tap()
        assertEquals(EditPersonalIntroductionActivity::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun personalIntroductionPageTakesTheRoomBelowItsHeader() {
        AppTest.login()
        val intro = Robolectric.buildActivity(PersonalIntroductionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The WebView must take real height below the header at phone size.
        assertTrue(intro.findViewById<View>(R.id.webView).height > 0)
    }

    @Test
    fun failedIntroductionSubmitToastsAndKeepsTheEdits() { // the reload view would cover the page, and a tap on it reload over the edits
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/introduce/getIntroduceInfo", """{"code":"0","message":"ok","data":{"headImageUrl":"h",
            "teachingNotes":"n","teachingStyle":"s","teachingExperience":"e"}}""")
            .put("v1/teacherApp/app/introduce/submitIntroduceInfo", """{"code":"500","message":"busy","data":null}""")
        val edit = Robolectric.buildActivity(EditPersonalIntroductionActivity::class.java).setup().get()
        val submit = edit.findViewById<View>(R.id.textViewRight)
        AppTest.await { submit.visibility == View.VISIBLE }
        submit.tap()
        // The toast must be the generic error text, not the server's message.
        AppTest.await { ShadowToast.getTextOfLatestToast() == "系统错误，请稍后重试" }
        // The error view must stay gone and the submit button visible, so the edits stay on
        // screen.
        assertTrue(edit.findViewById<View>(R.id.rlError).visibility == View.GONE && submit.visibility == View.VISIBLE)
    }

    @Test
    fun awardLevelGoesToTheRowItWasPickedFor() {
        AppTest.login()
        // Both awards start at 市级 and expanded, so each row's level picker can be reached.
        val awards = """[{"level":"市级","name":"A","award":"一等奖","isExpand":true},{"level":"市级","name":"B","award":"二等奖","isExpand":true}]"""
        val page = Robolectric.buildActivity(EditAwardsActivity::class.java, Intent().putExtra("awards", awards)).setup().get()
        val rv = page.findViewById<RecyclerView>(R.id.rvAward)
        // Row 0 is given the province level and row 1 the country level. The result must land on
        // the row the picker was opened from.
        listOf(0 to R.id.tvProvinceLevel, 1 to R.id.tvCountryLevel).forEach { (row, level) ->
            rv.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tvLevel).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(level).performClick()
        }
        // The adapter's data, not the views, must hold 省级 then 国家级.
        assertEquals(listOf("省级", "国家级"), page.mAdapter.data.take(2).map { it.level })
    }

    /** A certificate picture that fails to upload says so; the save did nothing and said nothing. */
    @Test
    fun certificatePictureUploadFailureIsToasted() {
        AppTest.login()
        // certificatePic names a file that does not exist, so the upload on save cannot succeed.
        val certificates = """[{"certificateName":"A","certificatePic":"/no/such.jpg","toDate":"2020-1-1","isExpand":true}]"""
        val page = Robolectric.buildActivity(EditCertificatesActivity::class.java, Intent().putExtra("certificates", certificates)).setup().get()
        page.findViewById<View>(R.id.rtvPositive).tap()
        AppTest.await { ShadowToast.showedToast("图片上传失败") }
        // Toasts are reset so the second check can only pass on the teacher-certificate page's own
        // toast.
        ShadowToast.reset()
        val teacher = """[{"isFirst":true,"certificatePeriod":2,"certificateSubject":"1","certificateSubjectName":"数学",
            "certificateNum":"12345678901234567","certificatePicPath":"/no/such.jpg","isExpand":true}]"""
        // The options stub sets the first subject to 数学. The wait below lasts until the page shows
        // it.
        AppTest.backend.put("v1/teacherApp/getTeacherCertificateOptions", """{"code":"0","message":"ok","data":{"firstCertificateSubject":"1","firstCertificateSubjectName":"数学"}}""")
        val teacherPage = Robolectric.buildActivity(EditTeacherCertificatesActivity::class.java, Intent().putExtra("teacherCertificates", teacher)).setup().get()
        AppTest.await { AppTest.shows(teacherPage, "数学") }
        teacherPage.findViewById<View>(R.id.rtvPositive).tap()
        AppTest.await { ShadowToast.showedToast("图片上传失败") }
    }

    @Test
    fun evaluateClassTeacherOpensRulePageFirst() {
        val frame = meTab(0)
        // The rule page URL is built from the saved config's teacherH5Url, so the config has to be
        // in place before the tap.
        AppTest.await { UserSession.getConfig() != null }
        frame.findViewById<View>(R.id.si_evaluate_class_teacher).tap()
        val intent = shadowOf(frame).nextStartedActivity
        val url = intent.getStringExtra("url")!!
        // The URL is the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith(AppTest.backend.url() + "h5/evaluationRule?"))
        val page = Robolectric.buildActivity(EvaluateClassTeacherActivity::class.java, intent).setup().get()
        // The rule page must load exactly the URL it was handed.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun customerServiceGetsMyBbsInfo() {
        val frame = meTab(0)
        frame.findViewById<View>(R.id.si_customer_service).tap()
        val intent = shadowOf(frame).nextStartedActivity
        assertEquals(CustomerServiceAndFeedbackActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(CustomerServiceAndFeedbackActivity::class.java, intent).setup().get()
        // 7 is bbsUserId from the getMyInfo stub in meTab. It must reach the started screen as
        // bbsUserInfo.userId.
        assertEquals(7, page.bbsUserInfo!!.userId)
    }
    @Test
    fun changeLoginPasswordSendsUpdatePassword() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/needauth/user/updatePassword", """{"code":"0","message":"ok","data":null}""")
        val page = Robolectric.buildActivity(ModifyLoginPasswordActivity::class.java).setup().get()
        assertEquals("请输入当前密码", page.findViewById<EditText>(R.id.editTextCurrentPwd).hint.toString())
        page.findViewById<EditText>(R.id.editTextCurrentPwd).setText("old12345")
        page.findViewById<EditText>(R.id.editTextNewPassword).setText("abc12345")
        page.findViewById<EditText>(R.id.editTextConfirmPassword).setText("abc12345")
        page.findViewById<View>(R.id.textView_right).tap()
        // The test passes once an updatePassword body has been sent after the confirm tap.
        AppTest.await { AppTest.sent("user/updatePassword").isNotEmpty() }
    }

    @Test
    fun pushSwitchTapSendsSetOnOff() {
        AppTest.login()
        // One message type, typeId 1, is stubbed as switched on.
        AppTest.backend.put("v1/teacherApp/app/sys/push/settingList", """{"code":"0","message":"ok","data":{"teacherMsgSettingList":[{"status":1,"typeId":1,"typeName":"社区消息"}]}}""")
            .put("v1/teacherApp/app/sys/push/setOnOff", """{"code":"0","message":"ok","data":null}""")
        val page = Robolectric.buildActivity(PushSettingActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rvPushSetting)
        // More than one child means the type row and the footer are both bound.
        AppTest.await { list.childCount > 1 }
        // each row names its message type; the footer names the smart-lesson reminders' ring and vibration
        assertEquals(listOf("社区消息"), AppTest.texts(list.getChildAt(0)).filter { it.isNotEmpty() })
        assertEquals(listOf("智能课提醒铃声", "智能课提醒振动"), AppTest.texts(list.getChildAt(1)).filter { it.isNotEmpty() })
        list.getChildAt(0).tap()
        AppTest.await { AppTest.sent("push/setOnOff").isNotEmpty() }
        // The toggle request must name the tapped row's typeId 1.
        assertTrue(AppTest.sent("push/setOnOff")[0].contains("\"typeId\":1"))
    }

    /** Reward subsidy: the month's list asks by year and month; the make-up form sends date, money, remark and picture under the names the list reads back. */
    @Test
    fun subsidyRequestsNameTheirValues() {
        AppTest.login()
        // AppTest is set to accept the picture upload made on submit.
        AppTest.allowUploads()
        Robolectric.buildActivity(RewardSubsidyActivity::class.java, Intent().putExtra("monthDate", "2026-12")).setup()
        AppTest.await { AppTest.sent("app/salary/getSubsidyList").isNotEmpty() }
        // monthDate "2026-12" must be sent as numeric year 2026 and month 12.
        assertEquals("""{"year":2026,"month":12}""", AppTest.sent("app/salary/getSubsidyList").last())
        UserSession.getInstance().saveAppConfig(com.cyvozo.teacher.am.model.AppConfigModel()) // as the home page leaves it
        val form = Robolectric.buildActivity(MakeupSubsidyActivity::class.java).setup().get()
        // The date text is set directly, without going through the date picker.
        form.findViewById<TextView>(R.id.textViewDate).text = "2026-12-06"
        // The amount typed as "88.46" is expected in the body as the number 88.46.
        form.findViewById<EditText>(R.id.editTextAmount).setText("88.46")
        // The remark must be hinted 请输入备注. It is sent under "title".
        form.findViewById<EditText>(R.id.editTextRemarks).apply { assertEquals("请输入备注", hint.toString()) }.setText("Prize")
        // A three-byte temporary file is enough for the picker to upload.
        val photo = java.io.File.createTempFile("prove", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        form.findViewById<com.cyvozo.teacher.am.widget.PicturePicker>(R.id.picture_picker).setPictures(listOf(photo.path))
        form.findViewById<View>(R.id.textViewApply).tap()
        AppTest.await { AppTest.sent("salary/submitSubsidy").isNotEmpty() }
        // The path of the last PUT request is the upload's key.
        val key = AppTest.backend.requests().last { it.method == "PUT" }.path
        val body = AppTest.sent("salary/submitSubsidy").last()
        // The body is the assertion message. proveImg must end with "/" plus that upload key.
        assertTrue(body, body.startsWith("""{"date":"2026-12-06","money":88.46,"title":"Prize","proveImg":"""") && body.endsWith("/$key\"}"))
    }

    /** The points detail lists the first page of each tab at a phone's size; its end is no failed load. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun pointsDetailTabsShowTheirRows() {
        AppTest.login()
        // pageCount 1 makes the one page the end of each list. The single record is 5 points for
        // 签到.
        AppTest.backend.put("v1/teacherApp/app/points/pointsBill", """{"code":"0","message":"ok","data":{"pageNo":1,"pageCount":1,
            "integralDetailInfos":[{"inTime":1700000000000,"points":5,"description":"签到"}]}}""")
        val page = Robolectric.buildActivity(IntegralDetailActivity::class.java).setup().get()
        // The add tab must show "+5" and the cost tab "-5" for the same record. Fragment i is the
        // one for the i-th tab.
        listOf(R.id.rb_add_detail to "+5", R.id.rb_cost_detail to "-5").forEachIndexed { i, (tab, points) ->
            page.findViewById<View>(tab).performClick()
            AppTest.await { page.supportFragmentManager.fragments.filterIsInstance<IntegralDetailFragment>()[i].requireView().findViewById<RecyclerView>(R.id.recycler_view)
                .let { it.height > 0 && AppTest.texts(it).containsAll(listOf("签到", points)) } }
        }
        // Reaching the end of the list must not raise the failed-load toast.
        assertEquals(false, ShadowToast.showedToast("加载异常，点击重试"))
        // a row's points stand at its end, beside what they were for
        val row = page.supportFragmentManager.fragments.filterIsInstance<IntegralDetailFragment>()[0].requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
        // The points view must start right of where the description ends.
        assertTrue(listOf(R.id.textViewIntegralDesc, R.id.textViewIntegralNum).map { row.findViewById<View>(it) }.let { (desc, num) -> num.left > desc.right })
    }

    /** The task center's 签到 that the server refuses (signed already) says why and leaves no loading over the page. */
    @Test
    fun refusedSignInLeavesTaskCenterUsable() {
        AppTest.login()
        // sign answers code 1 with 今日已签到 and no data.
        AppTest.backend.put("v1/teacherApp/app/points/sign", """{"code":"1","message":"今日已签到"}""")
        AppTest.backend.put("v1/teacherApp/app/points/taskCenter", """{"code":"0","message":"ok","data":{"points":12,"taskCenters":[{"id":1,"totalCount":1,"points":5}]}}""")
        val tasks = Robolectric.buildActivity(TaskCenterActivity::class.java).setup().get()
        // The button's text is built from the task's 5 points: "签到 +5彩虹币".
        AppTest.await { tasks.signButton.text.toString() == "签到 +5彩虹币" }
        tasks.signButton.tap()
        // The refusal toast shows the server's message.
        AppTest.await { ShadowToast.getTextOfLatestToast() == "今日已签到" }
        shadowOf(Looper.getMainLooper()).idle()
        // The looper is idled first, so any hide that was posted has run before the loading view's
        // visibility is read.
        assertEquals(View.GONE, tasks.findViewById<View>(R.id.loading).visibility)
    }

    /** The photo is in its frame, a small box, and the entries below it are on the first screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun editIntroductionShowsPhotoInItsFrame() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/introduce/getIntroduceInfo", """{"code":"0","message":"ok","data":{"headImageUrl":"${AppTest.backend.url()}a.png","teachingNotes":"分层讲练"}}""")
        val edit = Robolectric.buildActivity(EditPersonalIntroductionActivity::class.java).setup().get()
        AppTest.await { edit.findViewById<View>(R.id.textViewRight).visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idle()
        val frame = edit.findViewById<View>(R.id.rflAvatar)
        val photo = edit.findViewById<View>(R.id.ivAvatar)
        // The photo must fill its frame's height. The frame's height must lie between 1 px and a
        // quarter of the window's height.
        assertTrue(photo.isShown && photo.height == frame.height && frame.height in 1..edit.window.decorView.height / 4)
        val last = edit.findViewById<View>(R.id.vTeachingStyle)
        // The style entry's bottom, measured in window coordinates, must lie within the window's
        // height, which puts it on the first screen.
        assertTrue(AppTest.windowY(last) + last.height <= edit.window.decorView.height)
        // a value stands right below its entry's label
        assertEquals(edit.findViewById<View>(R.id.vImproveScore).bottom, edit.findViewById<View>(R.id.tvImproveScore).top)
    }

    /** The web page gets the signed-in teacher's token as a cookie of its own address, beside the session. */
    @Test
    fun communityNormsPageGetsTokenCookie() {
        AppTest.login()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.linearLayoutCommunityNorm).tap()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // Cookies for the loaded URL are split on "; ". One of them must be exactly token=t7.
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url).split("; ").contains("token=t7"))
    }

    /** A medal's detail takes the place of the loading view once it has come. */
    @Test
    fun medalDetailShowsOnceLoaded() {
        AppTest.login()
        AppTest.backend.put("v1/teacherApp/app/medal/detail", """{"code":"0","message":"ok","data":{"isHave":true,"gotCount":"12","condition":"连续签到7天"}}""")
        // medalType 1 and a medal name are passed as extras on the detail screen's intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), MedalGetDetailActivity::class.java).putExtra("medalType", 1).putExtra("medalName", "坚持之星")
        val medal = Robolectric.buildActivity(MedalGetDetailActivity::class.java, intent).setup().get()
        AppTest.await { medal.findViewById<TextView>(R.id.condition).text.toString() == "连续签到7天" }
        shadowOf(Looper.getMainLooper()).idle()
        // Once the condition text has shown, the content view must be visible and the loading view
        // gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.contentView, R.id.loadingView).map { medal.findViewById<View>(it).visibility })
    }

    /** The medal wall records its page name for the statistics and shows it to no one. */
    @Test
    fun myMedalsRecordTheirPageNameWithoutAToast() {
        AppTest.login()
        val intent = Intent(RuntimeEnvironment.getApplication(), MyMedalActivity::class.java).putExtra("userId", 7)
        val medals = Robolectric.buildActivity(MyMedalActivity::class.java, intent).setup().get()
        // Neither the toast nor the field read below shows the page name to the user.
        assertEquals(false, ShadowToast.showedToast("我的勋章页"))
        // pageName is a private field of BaseMvpLceActivity, read by reflection from the medal
        // screen.
        assertEquals("我的勋章页", BaseMvpLceActivity::class.java.getDeclaredField("pageName").apply { isAccessible = true }.get(medals))
    }

    /** A pull on the collected topics shows the new first page and closes the refresh header. */
    @Test
    fun collectionPullToRefreshEnds() {
        AppTest.login()
        // answer stubs the collect list with a single topic 3 of the given title, one page only.
        fun answer(title: String) = AppTest.backend.put("v1/teacherApp/teachBbsFront/personcenter/person/getUserCollectList",
            """{"code":"0","message":"ok","data":{"pageNo":1,"pageCount":1,"topicList":[{"topicId":3,"title":"$title"}]}}""")
        answer("板书")
        val page = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is laid out by hand at 1080×2000 before its texts are read, so newly bound rows
        // are counted.
        fun titles(): List<String> { list.measure(0, 0); list.layout(0, 0, 1080, 2000); return AppTest.texts(list) }
        AppTest.await { "板书" in titles() }
        // The stub is replaced before the pull, so only the refreshed first page can show 提问.
        answer("提问")
        val refresh = page.findViewById<View>(R.id.contentView) as RefreshLayout
        // autoRefresh starts the same refresh a pull down would.
        refresh.autoRefresh() // pulled down
        AppTest.await { "提问" in titles() }
        // After the new page shows, the header must no longer be refreshing.
        assertEquals(false, refresh.isRefreshing)
    }
}
