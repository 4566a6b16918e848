/*
 * Exercises the sign-in screens end to end under Robolectric: the first-run consent dialog,
 * routing from phone entry to the SMS code screen, code login and password reset. Each test stubs
 * the paths it needs on AppTest.backend, builds a screen, acts on views by id, then checks started
 * intents, toasts, stored preferences or requests the backend recorded. The consent tests leave
 * FIRST_INSTALL_EXTRA unset and read the dialog, while tests that want the bare phone screen store
 * it as true first. Taps go through tap, whose half-second pause keeps the screens' repeat-tap
 * guard from dropping them.
 */
package com.cyvozo.teacher.am.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.WebViewActivity
import com.cyvozo.teacher.am.course_ware.CoursewareWebManager
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.widget.CustomDialog
import com.cyvozo.teacher.common.util.UserSession
import com.zenvevio.lib.zml.X5Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Consent (links, disagree), SMS login way, SMS code login, reset password. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {
    /**
     * The Robolectric application, used as the context for preferences and intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Wraps a data fragment in the success envelope, so ok("{}") gives
     * {"code":"0","message":"ok","data":{}}.
     */
    private fun ok(data: String) = """{"code":"0","message":"ok","data":$data}"""
    // shown in this test, not only the latest: the screen's own answers (its banner's) may toast after it in the same idle
    private fun toast(text: String) = AppTest.await { ShadowToast.showedToast(text) }
    // at a user's pace: the screens drop a tap that comes within 500 ms of the last one
    private fun tap(screen: Activity, id: Int) = screen.findViewById<View>(id).also { Thread.sleep(500) }.performClick()
    // the hints (or words) of these views, from the top of the screen down
    private fun reads(screen: Activity, vararg ids: Int) = ids.sortedBy { AppTest.windowY(screen.findViewById<View>(it)) }
        .map { screen.findViewById<TextView>(it).let { v -> (v.hint ?: v.text).toString() } }

    @Test
    fun consentLinksAndDisagree() {
        // Reads AppTest.backend without registering any path, so the screen runs against it with
        // no stubbed answers.
        AppTest.backend
        val phone = Robolectric.buildActivity(InputPhoneActivity::class.java).setup().get()
        // Runs posted main-thread work so the consent dialog shown after setup exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val privacy = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textViewPrivacy)
        (privacy.text as Spanned).getSpans(0, privacy.text.length, ClickableSpan::class.java)[0].onClick(privacy)
        val web = shadowOf(phone).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("隐私政策", web.getStringExtra("title"))
        // Disagreeing puts up a confirmation CustomDialog, which then becomes the latest dialog
        // read below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewDisagree).performClick()
        val ask = ShadowDialog.getLatestDialog() as CustomDialog
        assertEquals("不同意将无法使用我们的产品和服务, 并会退出App", ask.contentText)
        assertEquals(View.GONE, ask.tvTitle.visibility) // no title set: no empty band above the words
        // Cancel must start an intent in the HOME category, sending the app to the launcher.
        ask.btnCancel.performClick()
        assertTrue(shadowOf(phone).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        // The positive button must leave FIRST_INSTALL_EXTRA stored as true.
        ask.btnPositive.performClick()
        assertTrue(SpHelper.getBoolean(phone, InputPhoneActivity.FIRST_INSTALL_EXTRA))
    }

    @Test
    fun consentWithNobodySignedInThenCoursewareLoads() { // consent, then the web engine's start callback
        AppTest.backend
        // as in a new process: no courseware page built yet
        listOf("webView", "bridgeManager", "pageConfig").forEach { CoursewareWebManager::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        Robolectric.buildActivity(InputPhoneActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.textViewAgree).performClick()
        // Fires the web engine's init-finished callback by hand, since no real engine starts in
        // the test.
        X5Manager.getInstance().listener.onViewInitFinished(true)
        AppTest.login()
        // The page must have loaded exactly the configured link URL, as recorded by Robolectric's
        // WebView shadow.
        val page = CoursewareWebManager.getWebView().view as android.webkit.WebView
        assertEquals(CoursewareWebManager.getPageConfig().linkUrl, shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun smsLoginWayOpensCodeScreen() {
        // Stores FIRST_INSTALL_EXTRA as true before the screen is built, the value the consent
        // test's positive button leaves.
        SpHelper.putBoolean(app, InputPhoneActivity.FIRST_INSTALL_EXTRA, true)
        // loginWay 2 is the answer for which this test expects the SMS code screen to open.
        AppTest.backend.put("v1/teacherApp/app/user/judgeLoginWay", ok("""{"loginWay":2}"""))
        val phone = Robolectric.buildActivity(InputPhoneActivity::class.java).setup().get()
        // Sends only an ACTION_DOWN touch to the next button, so the screen must act on touch-down
        // rather than on a completed click.
        fun next(number: String) {
            phone.findViewById<EditText>(R.id.edit_text_phone).setText(number)
            phone.findViewById<View>(R.id.tv_next).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        }
        // The first try is refused because the agreement box is not yet ticked.
        next("13800000002")
        toast("请同意《用户协议》和《隐私政策》")
        phone.findViewById<View>(R.id.imageViewSelect).performClick()
        // A five-digit number fails the screen's phone-number check, giving a toast instead of a
        // request.
        next("12345")
        toast("请输入正确的手机号")
        next("13800000002")
        // The login-way answer arrives asynchronously, so the test waits for a started intent
        // instead of reading it at once.
        AppTest.await { shadowOf(phone).peekNextStartedActivity() != null }
        val sms = shadowOf(phone).nextStartedActivity
        assertEquals(SmsCodeLoginActivity::class.java.name, sms.component!!.className)
        assertEquals("13800000002", sms.getStringExtra("phone"))
        assertTrue(AppTest.sent("judgeLoginWay").last().contains("13800000002"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun smsCodeLogsIn() {
        // The geetest switch answers "off", so in this test the screen requests the code without a
        // captcha step.
        AppTest.backend.put("v1/teacherApp/app/geetest/switch", ok("\"off\""))
            .put("v1/teacherApp/app/user/v2/getLoginCode", ok("""{"sendSuccess":1}"""))
            .put("v1/teacherApp/app/user/loginByCodeV2", ok("""{"userId":8,"token":"t8","sessionId":"s8","teacherEntryState":3}"""))
        val intent = Intent(app, SmsCodeLoginActivity::class.java).putExtra("phone", "13800000008")
        val sms = Robolectric.buildActivity(SmsCodeLoginActivity::class.java, intent).setup().get()
        toast("发送验证码成功")
        assertTrue(AppTest.sent("v2/getLoginCode").last().contains("13800000008"))
        // reads sorts by window y, so the code field must be above the login button even though
        // the ids are passed the other way round.
        assertEquals(listOf("请输入验证码", "登录"), reads(sms, R.id.buttonLogin, R.id.editTextCode))
        val code = sms.findViewById<EditText>(R.id.editTextCode)
        // Three characters including a letter fail the six-digit check, so a toast appears and no
        // login is sent.
        code.setText("12a")
        tap(sms, R.id.buttonLogin)
        toast("验证码是6位数字")
        code.setText("123456")
        tap(sms, R.id.buttonLogin)
        AppTest.await { shadowOf(sms).peekNextStartedActivity() != null }
        assertEquals(FrameActivity::class.java.name, shadowOf(sms).nextStartedActivity.component!!.className)
        // The token from the stubbed loginByCodeV2 answer must end up in the current session.
        assertEquals("t8", UserSession.getCurrentUser().token)
        assertTrue(AppTest.sent("loginByCodeV2").last().contains("13800000008"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun forgottenPasswordIsReset() {
        AppTest.backend.put("v1/teacherApp/app/geetest/switch", ok("\"off\""))
            .put("v1/teacherApp/app/user/getForgetPassCode", ok("{}"))
            .put("v1/teacherApp/app/user/updateForgetPassword", ok("{}"))
        val login = Robolectric.buildActivity(AccountLoginActivity::class.java,
            Intent(app, AccountLoginActivity::class.java).putExtra("phone", "13800000009")).setup().get()
        // The password field must sit above the login button; the ids are again passed bottom-up.
        assertEquals(listOf("请输入密码", "登录"), reads(login, R.id.buttonLogin, R.id.editTextPassword))
        tap(login, R.id.textForgetPassWord)
        // The intent started by the forget link is handed to a new ForgetPasswordActivity, so the
        // phone extra travels as the app itself passes it.
        val reset = Robolectric.buildActivity(ForgetPasswordActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Five ids passed bottom-up must read back top-down: title, phone, code, new password,
        // confirmation.
        assertEquals(listOf("忘记密码", "手机号", "验证码", "新密码", "确认新密码"), reads(reset, R.id.editTextConfirmPassword,
            R.id.editTextNewPassword, R.id.editTextCode, R.id.editTextPhone, R.id.textViewTitle))
        assertEquals("13800000009", reset.findViewById<EditText>(R.id.editTextPhone).text.toString())
        tap(reset, R.id.textViewSendSMSCode)
        toast("发送验证码成功")
        assertTrue(AppTest.sent("getForgetPassCode").last().contains("13800000009"))
        reset.findViewById<EditText>(R.id.editTextCode).setText("123456")
        reset.findViewById<EditText>(R.id.editTextNewPassword).setText("abcd1234")
        // The confirmation differs by one character, so the first save must stop with the mismatch
        // toast.
        reset.findViewById<EditText>(R.id.editTextConfirmPassword).setText("abcd1235")
        tap(reset, R.id.textViewRight)
        toast("两次密码输入不一致")
        reset.findViewById<EditText>(R.id.editTextConfirmPassword).setText("abcd1234")
        tap(reset, R.id.textViewRight)
        toast("保存成功")
        // Exactly one update request shows that the mismatched first try sent nothing.
        assertEquals(1, AppTest.sent("updateForgetPassword").size)
        // A successful save finishes the screen.
        assertTrue(reset.isFinishing)
    }

    @Test
    fun resetSendsTheTypedPhone() { // reset password, opened with no phone
        AppTest.backend.put("v1/teacherApp/app/geetest/switch", ok("\"off\""))
            .put("v1/teacherApp/app/user/getForgetPassCode", ok("{}"))
        // Built with no extras, so the phone field starts empty and the request must carry the
        // typed number.
        val reset = Robolectric.buildActivity(ForgetPasswordActivity::class.java).setup().get()
        reset.findViewById<EditText>(R.id.editTextPhone).setText("13800000010")
        tap(reset, R.id.textViewSendSMSCode)
        toast("发送验证码成功")
        assertTrue(AppTest.sent("getForgetPassCode").last().contains("13800000010"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun phoneEntryShowsNextAndClearOnceTyped() {
        SpHelper.putBoolean(app, InputPhoneActivity.FIRST_INSTALL_EXTRA, true)
        AppTest.backend
        val phone = Robolectric.buildActivity(InputPhoneActivity::class.java).setup().get()
        val clear = phone.findViewById<View>(R.id.img_phone_clear)
        // The clear icon is hidden while the phone field is empty.
        assertTrue(!clear.isShown)
        assertEquals(listOf("请输入手机号", "下一步"), reads(phone, R.id.tv_next, R.id.edit_text_phone))
        phone.findViewById<EditText>(R.id.edit_text_phone).setText("138")
        // With the fixed screen qualifier, layout gives real sizes, so after three digits the next
        // button must have a nonzero width and the clear icon a real size.
        assertTrue(AppTest.shows(phone, "下一步") && phone.findViewById<View>(R.id.tv_next).width > 0)
        assertTrue(clear.isShown && clear.width > 0 && clear.height > 0)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun agreementPageHasNoAddScore() { // the phone entry's user agreement link
        SpHelper.putBoolean(app, InputPhoneActivity.FIRST_INSTALL_EXTRA, true)
        AppTest.backend
        val phone = Robolectric.buildActivity(InputPhoneActivity::class.java).setup().get()
        val links = phone.findViewById<TextView>(R.id.textViewServicePrivacy)
        (links.text as Spanned).getSpans(0, links.text.length, ClickableSpan::class.java)[0].onClick(links)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(phone).nextStartedActivity).setup().get()
        assertEquals("用户协议", page.findViewById<TextView>(R.id.textView_title).text.toString())
        // Neither right-hand title action may be shown on the agreement page.
        assertTrue(!page.findViewById<View>(R.id.tv_right).isShown && !page.findViewById<View>(R.id.imageView_right).isShown)
    }
}
