/*
 * Connects a study-report web page to native code. Each @JavascriptInterface method reads its JSON
 * argument field by field with JsonUtil, with missing fields falling back to 0 or empty values,
 * and then tracks an event, navigates, saves or shares an image, or shows a toast. Editing the
 * highlight pictures is a round trip. editImgs stores the year and month in yearMonthStr and opens
 * a photo picker over the server's picture list. editImgInternal then takes the chosen URLs,
 * uploads them under that stored month and pushes the list back into the page, so it relies on
 * editImgs having run first.
 */
package com.cyvozo.teacher.am.study_report

import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.media.UMImage
import com.cyvozo.lib.common.base.BaseV
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.format
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.joinNotEmpty
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.extension.postDelayedRunnable
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.util.JsonUtil
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.AddLearningReportPictureUrl
import com.cyvozo.teacher.am.model.AllLearningReportPictureUrlParam
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.photopicker.PhotoPicker
import com.cyvozo.teacher.am.widget.ShareDialog
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.MediaHelper
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.google.gson.Gson
import io.reactivex.functions.Consumer

/**
 * @description 学习报告 Java script
 */
class StudyReportJs(
    private val baseV: BaseV,
    private val subject: String?,
    private val stuId: Int?,
    private val grade: String?,
    private val teacherId: Int?) {

    /**
     * Starts as the current month as year, dash, two-digit month, and is overwritten by each
     * editImgs call; editImgInternal uploads under whatever value it holds.
     */
    private var yearMonthStr = System.currentTimeMillis().format("yyyy-MM")

    /**
     * 添加学习成绩(添加成绩)
     */
    @JavascriptInterface
    fun addRecord(json: String?) {
        logD(this, "addRecord")
        EventReporter.track("学习报告-添加成绩")
        // 添加考试成绩
        AppNavigator.openAddExamResult(baseV, stuId.intOrDefault(), grade.stringOrEmpty(), subject.stringOrEmpty())
    }

    @JavascriptInterface
    fun back() {
        logD(this, "nativeBack")

        // @JavascriptInterface methods are called on the WebView's bridge thread, so going back is
        // handed to postDelayedRunnable instead of running on that thread.
        postDelayedRunnable {
            baseV.back2Pre()
        }

    }

    /**
     * 编辑 精彩瞬间
     */
    @JavascriptInterface
    fun editImgs(json: String?) {

        logD(this, "editImgs, json = $json")
        EventReporter.track("学习报告-编辑精彩瞬间")
        val year = JsonUtil.parseInt(json, "year", 0)
        val month = JsonUtil.parseString(json, "month", "")
        val imgUrls = JsonUtil.parseStringArray(json, "imgUrls", arrayOf())

        // The month text is used exactly as the page sent it, so its padding carries into
        // yearMonthStr.
        yearMonthStr = "$year-$month"

        // If month is missing, its default "" (or any non-numeric text) makes toInt throw
        // NumberFormatException before any request is made.
        selectImg(month.toInt(), year, arrayListOf(*imgUrls))
    }

    /**
     * 埋点上报
     */
    @JavascriptInterface
    fun event(json: String?) {
        val eventId = JsonUtil.parseString(json, "eventId", "")
        val label = JsonUtil.parseString(json, "label", "")
        logD(this, "event, eventId = $eventId, label = $label")
        // An empty label, including an absent one, uses the one-argument form of track.
        if (label.isEmpty()) {
            EventReporter.track(eventId)
        } else {
            EventReporter.track(eventId, label)
        }
    }


    /**
     * 进入错题列表
     */
    @JavascriptInterface
    fun gotoWrongQues(json: String?) {
        logD(this, "gotoWrongQues, json = $json")
        EventReporter.track("学习报告-进入错题详情")
        val url = JsonUtil.parseString(json, "url", "")


        // The url is passed even when empty, and the gesture flag is set to false for the opened
        // screen.
        baseV.launchActivity(WrongQuestionsActivity::class.java, TransitionType.CAN_BACK.apply {
            this.extras = bundleOf("url" to url, "key_enable_gesture" to false)
        })
    }

    @JavascriptInterface
    fun saveImg(json: String?) {

        logD(this, "saveImg, json = $json")
        val url = JsonUtil.parseString(json, "url", "")
        // Without a url nothing is saved.
        if (url.isEmpty()) return

        baseV.activity?.let { MediaHelper.saveImage(it, url) }
    }

    /**
     * 分享学习报告
     */
    @JavascriptInterface
    fun shareStudyReport(json: String?) {
        logD(this, "shareStudyReport, json = $json")

        val url = JsonUtil.parseString(json, "url", "")
        val title = JsonUtil.parseString(json, "title", "")
        val content = JsonUtil.parseString(json, "content", "")
        val imgUrl = JsonUtil.parseString(json, "imgUrl", "")

        // With no activity the share is dropped silently; otherwise the dialog is built and shown
        // through postDelayedRunnable, not on the bridge thread.
        baseV.activity?.let { activity->
            postDelayedRunnable {

                ShareDialog(activity, url, title, content).apply {
                    // The image is attached only when imgUrl is given; otherwise the dialog shares
                    // without one.
                    if (imgUrl.isNotEmpty()) {
                        this.image = UMImage(activity, imgUrl)
                    }
                    this.callback = ShareDialogCallback()
                }.show()
            }
        }


    }

    /**
     * 查看历史成绩(历史成绩)
     */
    @JavascriptInterface
    fun showHistory(json: String?) {
        logD(this, "showHistory")
        EventReporter.track("学习报告-历史成绩")
        AppNavigator.openHistoryResult(baseV, stuId.intOrDefault(), grade.stringOrEmpty(), subject.stringOrEmpty())
    }

    @JavascriptInterface
    fun showtoast(msg: String?) {
        logD(this, "nativeToast, msg = $msg")
        // A null message is ignored rather than shown.
        if (msg != null) {
            msg.toast()
        }
    }

    /**
     * 编辑精彩瞬间图片
     */
    private fun selectImg(month: Int, year: Int, selectedImgUrls: ArrayList<String>) {
        // The loading indicator needs baseV to implement IActionLoading, or the cast throws. The
        // subscription is disposed when the activity is destroyed.
        baseV.activity?.let { activity ->
            val param = AllLearningReportPictureUrlParam(month, stuId, teacherId, year)
            apiClient.getAllLearningReportPictureUrl(param)
                .withActionLoading(baseV as IActionLoading)
                .subscribe(PhotoSelectConsumer(selectedImgUrls, activity), SelectReportErrorHandler)
                .removeOnDestroy(activity)
        }
    }

    /**
     * Opens the picker over every picture the server returned, with the page's current pictures
     * preselected, at most 6 selected, camera and GIFs allowed, and no preview.
     */
    private class PhotoSelectConsumer(private val selectedImgUrls: ArrayList<String>, private val activity: FragmentActivity): Consumer<BaseResponse<List<String>>> {
        override fun accept(t: BaseResponse<List<String>>) {

            // The safe cast yields null when data is null or is a List that is not an ArrayList,
            // and the picker then gets null.
            val allImgUrls = t.data as? ArrayList<String>
            PhotoPicker.builder()
                    .setMaxCount(6)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setImageUrls(allImgUrls)
                    .setPreviewEnabled(false)
                    .setMultiSelect(true)
                    .setSelected(selectedImgUrls)
                    .setTitle("课堂精彩瞬间")
                    .start(activity)
        }
    }

    /**
     * A failed fetch is only printed: no picker opens and no message is shown.
     */
    private object SelectReportErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 编辑精彩瞬间图片后，调用此方法上传
     */
    fun editImgInternal(imgUrlList: List<String>) {
        // URLs are joined with commas by joinNotEmpty and stored under yearMonthStr from the last
        // editImgs call.
        baseV.activity?.let { activity ->
            val url = AddLearningReportPictureUrl(imgUrlList.joinNotEmpty(","), stuId, teacherId, yearMonthStr)
            apiClient.addLearningReportPictureUrl(url)
                    .withActionLoading(baseV as IActionLoading)
                .subscribe({
                    // For example, ["a","b"] produces javascript:changeImgs(["a","b"]). This only
                    // works when baseV is a StudyReportWebViewActivity, or the cast throws.
                    val json = Gson().toJson(imgUrlList)
                    logD(this, "editImgInternal, json = $json")
                    ((baseV) as com.cyvozo.teacher.am.study_report.StudyReportWebViewActivity).getWebView().loadUrl("javascript:changeImgs($json)")
                }, AddReportErrorHandler)
                    .removeOnDestroy(activity)
        }
    }

    /**
     * On upload failure the error is only printed and the page keeps its old pictures.
     */
    private object AddReportErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Keeps the default success handling by calling super first, then records the share event.
     */
    private class ShareDialogCallback : ShareDialog.DefaultShareCallback() {
        override fun onShareSuccess() {
            super.onShareSuccess()
            EventReporter.track("学习报告-分享成功+1")
        }
    }
}
