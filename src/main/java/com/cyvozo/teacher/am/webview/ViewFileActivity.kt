/*
 * Downloads the file named by the "fileUrl" extra to external storage and shows it in a
 * TbsReaderView that fills the container layout. downloadFile reuses a file already saved under
 * the same name. Otherwise it starts a download and opens the result when it completes. openFile
 * chooses the reader from the extension that getFileType extracts. A missing URL or a failed
 * download closes the screen.
 */
package com.cyvozo.teacher.am.webview

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.FrameLayout
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.smtt.sdk.TbsReaderView
import com.cyvozo.lib.common.base.SimpleActivity
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.toolbar.ToolbarConfig
import com.cyvozo.lib.common.toolbar.IToolbar
import com.cyvozo.teacher.am.R
import java.io.File

/**
 * 查看文件
 */
class ViewFileActivity : SimpleActivity(), TbsReaderView.ReaderCallback {
    /**
     * Created in initView. openFile can run directly from initData when the file is already on
     * disk, so initView must have run first.
     */
    private lateinit var readerView : TbsReaderView

    override fun configToolbar(): ToolbarConfig {
        val title = intent.getStringExtra("title") ?: "文件查看"
        return IToolbar.simpleToolbarConfig(title)
    }

    override fun getLayoutId(): Int  = R.layout.activity_view_file

    override fun initData() {
        val url = intent.getStringExtra("fileUrl") ?: kotlin.run{
            back2Pre()
            return
        }
        downloadFile(url)

        setPageName(intent.getStringExtra("pageName")?:"文件查看")
    }

    override fun initView() {
        readerView = TbsReaderView(this,this)
        val frameLayout = findViewById<FrameLayout>(R.id.container)
        frameLayout.addView(readerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
    }

    private fun openFile(path:String){
        val bundle = Bundle()
        bundle.putString("filePath",path)
        bundle.putString("tempPath", Environment.getExternalStorageDirectory().path + File.separator +"temp")
        // preOpen checks whether the reader supports this type; when it returns false, nothing is
        // opened and no message is shown.
        if (readerView.preOpen(getFileType(path), false)){
            readerView.openFile(bundle)
        }
    }

    /**
     * 下载文件
     */
    private fun downloadFile(url:String){
        showActionLoading()
        val lastIndex = url.lastIndexOf("/")
        val path = Environment.getExternalStorageDirectory().path + "/zmteacher/" + url.subSequence(lastIndex + 1, url.length)
        // An existing file skips the network and is opened at once.
        File(path).takeIf {
            it.exists()
        }?.let {
            hideActionLoading()
            openFile(path)
            return@downloadFile
        }
        // The download is retried automatically up to two times before error fires; both callbacks
        // hide the loading indicator shown at the start.
        FileDownloader.getImpl().create(url)
                .setAutoRetryTimes(2)
                .setPath(path)
                .setListener(object : FileDownloadSampleListener() {
                    override fun error(task: BaseDownloadTask, throwable: Throwable) {
                        super.error(task, throwable)
                        throwable.printStackTrace()
                        hideActionLoading()
                        "文件下载失败,请重试".toast()
                        back2Pre()
                    }

                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)
                        hideActionLoading()
                        openFile(path)
                    }
                })
                .start()
    }

    /**
     * .的上一个最后一个后面带的字符串是文件类型
     */
    private fun getFileType(path: String): String {
        // Example: plan.pdf gives pdf, while an empty path or one with no dot gives an empty
        // string.
        if (TextUtils.isEmpty(path)) {
            return ""
        }
        val dotIndex = path.lastIndexOf('.')
        return if (dotIndex > -1) {
            path.substring(dotIndex + 1)
        } else ""
    }

    override fun onCallBackAction(actionType: Int?, arg1: Any?, arg2: Any?) {
    }

    override fun onDestroy() {
        // pauseAll stops every task in the shared FileDownloader, not only this screen's download.
        FileDownloader.getImpl().pauseAll()
        readerView.onStop()
        readerView.destroyDrawingCache()
        super.onDestroy()
    }
}
