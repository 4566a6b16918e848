/*
 * Shows the study report in a web view and links it to native code through a StudyReportJs bridge
 * registered as JStInterface. The student, grade, subject and teacher values come in under the
 * FieldOption keys and are handed to the bridge. Photos chosen in the picker are counted for
 * tracking and passed to the bridge. A ChangeAnalysisDataEvent from the event bus is pushed into
 * the page by calling changeAnalysisData.
 */
package com.cyvozo.teacher.am.study_report

import android.annotation.SuppressLint
import android.content.Intent
import android.webkit.WebView
import android.widget.ProgressBar
import com.cyvozo.lib.common.annotation.FieldOption
import com.cyvozo.lib.common.event.BusEvent
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.devtools.MenuProvider
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.am.webview.AbsWebViewActivity
import com.cyvozo.teacher.am.widget.CustomWebView
import com.google.gson.Gson

class StudyReportWebViewActivity : AbsWebViewActivity(), MenuProvider {

    companion object {
        const val KEY_STU_ID = "key_stu_id"
        const val KEY_GRADE = "key_grade"
        const val KEY_SUBJECT = "key_subject"
        const val KEY_TEACHER_ID = "key_teacher_id"
    }

    @FieldOption(KEY_STU_ID)
    private var stuId: Int? = null

    @FieldOption(KEY_GRADE)
    private var grade: String? = null

    @FieldOption(KEY_SUBJECT)
    private var subject: String? = null

    @FieldOption(KEY_TEACHER_ID)
    private var teacherId: Int? = null

    /**
     * Null until onWebViewPrepared runs, so the safe calls below do nothing before then.
     */
    private var studyReportJs: StudyReportJs? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_study_report_webview
    }

    override fun initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true).statusBarColorInt(0).fitsSystemWindows(false).init()
    }

    override fun getProgressBar(): ProgressBar = findViewById(R.id.progressBar)

    /**
     * Opts into the event bus so processMessageEvent can receive ChangeAnalysisDataEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            // 233: result of the photo picker
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                val selectPhotos = PhotoPicker.selectPhotos
                // The tracked value is the number of selected photos, as text.
                EventReporter.track("学习报告-保存精彩瞬间", intOrDefault(selectPhotos?.size).toString())
                studyReportJs?.editImgInternal(selectPhotos)
            }
        }
    }

    override fun getWebView(): WebView = findViewById<CustomWebView>(R.id.webView)

    @SuppressLint("AddJavascriptInterface")
    override fun onWebViewPrepared(webView: WebView) {
        studyReportJs = StudyReportJs(this, subject, stuId, grade, teacherId)
        // The bridge is added before loadUrl because Android only exposes injected objects to
        // pages loaded afterwards.
        webView.addJavascriptInterface(studyReportJs!!, "JStInterface")
        webView.loadUrl(getLoadUrl())
    }

    // Debug menu entry that hands sample images to the page
    override fun addMenuItems(map: MutableMap<String, Any>) {
        // Running this entry sends two fixed image URLs down the same path as a real photo pick.
        map["提交图片"] = {
            studyReportJs?.editImgInternal(arrayListOf("https://storage-test.example/ca92d78cd6224867ab4b201ffee50eb5.jpg",
                    "https://storage.example/uploads/11.jpg"))
        }
    }

    override fun getPageName(): String? = "学习报告"

    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
        if (event is ChangeAnalysisDataEvent) {
            // Wrapping the event in a list makes the argument a JSON array, e.g. [{yearMonth: ...,
            // averageScorePercent: 82.5}], with keys taken from the property names.
            val json = Gson().toJson(listOf(event))
            logD("processMessageEvent, changeAnalysisData, json = $json")
            getWebView().loadUrl("javascript:changeAnalysisData(${json})")
        }
    }
}
