/*
 * Robolectric tests follow the start-page image and the app update from the backend answer that
 * announces each one, through the service it starts, to the download itself. FileDownloader runs
 * its downloads through a bound service, so each test hands that binder to the application by hand
 * before the service under test works. Each file's body is stubbed on AppTest.backend only after
 * the service start has been checked and just before the download runs. The update test catches
 * the download task through a global monitor and then calls the listener's callbacks through
 * reflection, so that the progress notification can be checked.
 */
package com.cyvozo.teacher.am.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.cyvozo.lib.common.constants.PreferenceKeys
import com.cyvozo.lib.common.util.FileNameUtil
import com.cyvozo.teacher.am.AppTest
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.FrameActivity
import com.cyvozo.teacher.am.personal.AboutActivity
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadMonitor
import com.liulishuo.filedownloader.services.FileDownloadService
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Start-page image download and app update download. */
@RunWith(RobolectricTestRunner::class)
class ServiceTest {
    /**
     * Robolectric's application for the running test, used for permissions, bindings and system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Robolectric binds no service by itself: FileDownloader gets its download service as the system would give it. */
    private fun bindDownloadService() {
        // The service is created directly, and its onBind result is registered for its component,
        // so that a later bindService to that component receives this binder.
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, FileDownloadService.SeparateProcessService::class.java), service.onBind(Intent()))
    }

    @Test
    fun currentStartPageIsDownloaded() {
        AppTest.login()
        // Write permission is granted up front, since the image is saved to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val url = AppTest.backend.url() + "img/start.jpg"
        // The validity window has to cover the present date for this image to count as the current
        // start page.
        AppTest.backend.put("v1/teacherApp/teachBbsFront/startUpShow", """{"code":"0","message":"ok","data":
            {"expiryStartDate":"2026-01-01","expiryEndDate":"2099-12-31","verticalUrl":"$url"}}""")
        // Setting up the frame makes it request the start page and, once it has the answer, start
        // the download service for the image.
        val frame = Robolectric.buildActivity(FrameActivity::class.java).setup().get()
        AppTest.await { shadowOf(frame).peekNextStartedService() != null }
        val started = shadowOf(frame).nextStartedService
        assertEquals(DownLoadWelPageService::class.java.name, started.component!!.className)
        assertEquals(url, started.getStringExtra("downUrl"))
        // The image body is stubbed only now, just before the service downloads it.
        AppTest.backend.put("img/start.jpg", "jpeg")
        bindDownloadService()
        // buildIntentService(...).create() does not deliver the intent, so onHandleIntent is
        // called with the started intent itself.
        Robolectric.buildIntentService(DownLoadWelPageService::class.java, started).create().get().onHandleIntent(started)
        // The test expects the saved file at the start-page directory, named by FileNameUtil from
        // the URL with the ".jp" suffix shown here.
        val file = File(PreferenceKeys.welcomePageDir + FileNameUtil.getFileName(url) + ".jp")
        AppTest.await { file.isFile }
        assertEquals("jpeg", file.readText())
    }

    @Test
    fun updateFromAboutStartsDownloadService() {
        AppTest.login()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The stubbed check answers that an update to 9.9.9 exists, with the APK served from the
        // stub backend.
        AppTest.backend.put("v1/teacherApp/app/autoupdate/checkUpdate", """{"code":"0","message":"ok","data":
            {"update":true,"newVersion":"9.9.9","apkUrl":"${AppTest.backend.url()}apk/new.apk","updateLog":"fixes"}}""")
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val (toolbar, check) = listOf(R.id.toolbar, R.id.textViewCheckUpdate).map { about.findViewById<View>(it) }
        // Positions are compared only once the check-update row has been laid out.
        AppTest.await { check.height > 0 }
        assertTrue(check.top > 0 && toolbar.bottom <= check.top) // the title bar first, 检查更新 below it
        about.findViewById<View>(R.id.textViewCheckUpdate).performClick()
        AppTest.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val update = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.again_update_btn)
        assertEquals("立即更新", update.text.toString())
        update.performClick()
        AppTest.await { shadowOf(about).peekNextStartedService() != null }
        val started = shadowOf(about).nextStartedService
        assertEquals(UpdateAppService::class.java.name, started.component!!.className)
        assertEquals("9.9.9", started.getStringExtra("versionNum"))
        // The check request has to carry the installed versionCode 570.
        assertTrue(AppTest.sent("autoupdate/checkUpdate").last().contains("\"versionCode\":570"))
        AppTest.backend.put("apk/new.apk", "apk")
        bindDownloadService()
        var begun: BaseDownloadTask? = null // the download's task as it starts (it leaves the library's list once done)
        // Of the monitor's hooks only onRequestStart(task) does anything: it records the task, so
        // the test can still reach its listener after the library drops it.
        FileDownloadMonitor.setGlobalMonitor(object : FileDownloadMonitor.IMonitor {
            override fun onRequestStart(count: Int, serial: Boolean, lis: FileDownloadListener) {}
            override fun onRequestStart(t: BaseDownloadTask) { begun = t }
            override fun onTaskBegin(t: BaseDownloadTask) {}
            override fun onTaskStarted(t: BaseDownloadTask) {}
            override fun onTaskOver(t: BaseDownloadTask) {}
        })
        // startCommand(0, 1) delivers the started intent with flags 0 and start id 1, and this
        // starts the download.
        Robolectric.buildService(UpdateAppService::class.java, started).create().startCommand(0, 1)
        // The monitor is released right after the start, so later downloads are not recorded.
        FileDownloadMonitor.releaseGlobalMonitor()
        // FileDownloader's first callback of a new download, with the stored total (0), as the library gives it
        val task = begun!!
        // pending and progress are not public, so they are invoked through reflection on the
        // task's own listener, in the order the library calls them.
        FileDownloadListener::class.java.getDeclaredMethod("pending", BaseDownloadTask::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(task.listener, task, 0, 0)
        FileDownloadListener::class.java.getDeclaredMethod("progress", BaseDownloadTask::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }.invoke(task.listener, task, 50, 100) // the notification follows the download
        // The progress call (50 of 100) must show up in notification 0 as progress 50.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals(50, shown.extras.getInt(Notification.EXTRA_PROGRESS))
        // the download reaches the backend (the paused main looper of the host delays the listener past a loopback download)
        AppTest.await { AppTest.sent("apk/new.apk").isNotEmpty() }
    }
}
