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
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared by the app's job tests: the backend stand-in, started once, and a teacher signed in as a login leaves one. */
object AppTest {
    const val USER = """{"userId":7,"teaId":7,"token":"t7","sessionId":"s7","mobile":"13800000007","realName":"Li",
        "teacherEntryState":3,"teaBu":1,"roleType":1}"""

    private val server by lazy { Backend.start(null) }

    /** The stand-in; each use points the app at it again (the start's own stand-in may have pointed it elsewhere). */
    @JvmStatic
    val backend: Backend
        get() = server.also { System.setProperty(Backend.URL_PROPERTY, it.url()) }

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
}
