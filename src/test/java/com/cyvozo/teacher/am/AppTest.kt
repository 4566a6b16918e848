package com.cyvozo.teacher.am

import backend.Backend
import com.cyvozo.lib.common.base.BaseMvpActivity
import com.cyvozo.lib.common.base.BaseMvpFragment
import com.cyvozo.lib.common.base.BaseMvpLceActivity
import com.cyvozo.lib.common.base.BaseMvpLceFragment
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.user.model.User
import com.cyvozo.teacher.common.util.MainTabFragments
import com.cyvozo.teacher.common.util.UserSession
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.android.plugins.RxAndroidPlugins
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared by the app's job tests: the backend stand-in, started once, and a teacher signed in as a login leaves one. */
object AppTest {
    const val USER = """{"userId":7,"teaId":7,"token":"t7","sessionId":"s7","mobile":"13800000007","realName":"Li",
        "teacherEntryState":3,"teaBu":1,"roleType":1}"""

    init {
        // An answer reaches the main looper only in the test (the ActivityThread) that asked for it: one that comes
        // from an io thread after its test ended, even while the next test is set up with no app yet, is dropped.
        RxAndroidPlugins.setMainThreadSchedulerHandler { main ->
            val process = RuntimeEnvironment.getActivityThread()
            object : Scheduler() {
                override fun createWorker(): Worker = main.createWorker().let { w ->
                    object : Worker() {
                        override fun schedule(run: Runnable, delay: Long, unit: TimeUnit) =
                            w.schedule({ if (RuntimeEnvironment.getActivityThread() === process) run.run() }, delay, unit)
                        override fun dispose() = w.dispose()
                        override fun isDisposed() = w.isDisposed
                    }
                }
            }
        }
    }

    private val server by lazy { Backend.start(null) }

    /** The stand-in; each use points the app and its uploads at it again (the start's own stand-in may have pointed them elsewhere). */
    @JvmStatic
    val backend: Backend
        get() = server.also { System.setProperty(Backend.URL_PROPERTY, it.url()); System.setProperty(Backend.OSS_PROPERTY, it.ossUrl()) }

    /**
     * As in a new process: the base screens' double-tap guards hold no earlier test's tap (the clock restarts each
     * test), and no frame from an earlier test keeps its tab fragments.
     */
    @JvmStatic
    fun freshProcess() {
        listOf(BaseMvpActivity::class.java, BaseMvpFragment::class.java, BaseMvpLceActivity::class.java, BaseMvpLceFragment::class.java)
            .forEach { it.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -60_000) }
        MainTabFragments.clearCache()
        // An earlier test's answers may still arrive on the main looper: let them run out here, not in this test.
        Thread.sleep(200)
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** What AccountLoginActivity does with the user that accountLogin answers. */
    @JvmStatic
    @JvmOverloads
    fun login(json: String = USER): User {
        backend
        freshProcess()
        val context = RuntimeEnvironment.getApplication()
        UserSession.setCurrentUser(Gson().fromJson(json, User::class.java))
        UserSession.saveUser(context)
        SpHelper.put(context, "isLogin", true)
        return UserSession.getCurrentUser()
    }

    /** Answers the upload token call, so the app's uploads reach the OSS stand-in. */
    @JvmStatic
    fun allowUploads() {
        backend.put("v1/teacherApp/teachBbsFront/token/getStsToken", """{"code":"0","message":"ok","data":{"credentials":
            {"accessKeyId":"id","accessKeySecret":"secret","securityToken":"sts","expiration":4102444800}}}""")
    }

    /** The bodies the app posted to [path] so far. */
    @JvmStatic
    fun sent(path: String): List<String> = backend.requests().filter { it.path.endsWith(path) }.map { it.body }

    /** Runs the main looper until [done] holds (answers arrive from RxJava's io threads), at most 30 s (CI machines are slow). */
    @JvmStatic
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(done).getOrDefault(false)) return // a view not there yet counts as not done
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Every text shown under [v]. */
    @JvmStatic
    fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /** The first text view under [v] that reads [s]. */
    @JvmStatic
    fun find(v: View, s: String): View? = if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), s) }
        else v.takeIf { (it as? TextView)?.text?.toString() == s }

    /** Where [v]'s top stands in its window (px). */
    @JvmStatic
    fun windowY(v: View): Int = IntArray(2).also { v.getLocationInWindow(it) }[1]

    /** A user's tap: the app ignores taps within 500 ms of the last one. */
    @JvmStatic
    fun click(v: View) {
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        v.performClick()
    }

    /** Lets 100 ms of the main looper's clock pass (frames, delayed posts), then looks for [s] on screen. */
    @JvmStatic
    fun shows(a: Activity, s: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return texts(a.window.decorView).any { it.contains(s) }
    }
}
