/*
 * Downloads one welcome-page image to local storage. startDownload puts the URL into the "downUrl"
 * extra and starts the service. onHandleIntent first makes sure a .nomedia file exists in
 * welcomePageDir, which keeps the Android media scanner from indexing the folder. It then builds
 * the target path and hands the transfer to FileDownloader. The download runs asynchronously, so
 * onHandleIntent returns before the file arrives. The listener logs errors and calls stopSelf on
 * completion.
 */
package com.cyvozo.teacher.am.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.blankj.ALog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.cyvozo.lib.common.constants.PreferenceKeys;
import com.cyvozo.lib.common.util.FileNameUtil;

import java.io.File;
import java.io.IOException;

public class DownLoadWelPageService extends IntentService {

    private static final String TAG = DownLoadWelPageService.class.getSimpleName();

    public DownLoadWelPageService() {
        super("DownLoadWelPageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        //准备.nomedia文件
        File file = new File(PreferenceKeys.welcomePageDir + ".nomedia");
        if (!(file.exists() && file.isFile())){
            try {
                // createNewFile throws if the directory does not exist; the failure is only
                // printed, and the download still goes ahead.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }//创建文件
        }

        final String picUrl = intent.getStringExtra("downUrl");
        //保存欢迎页图片至本地
        final String startPagePicPath = PreferenceKeys.welcomePageDir +  FileNameUtil.getFileName(picUrl) + ".jp";
        // This call only queues the task and returns, so the log line below runs before the
        // download finishes.
        downloadFile(picUrl, startPagePicPath);

        ALog.c("startPagePicPath=" + startPagePicPath);
    }

    public static void startDownload(Context context, String url){
        Intent intent = new Intent(context, DownLoadWelPageService.class);
        intent.putExtra("downUrl", url);
        context.startService(intent);
    }


    private void downloadFile(String url, String path) {
        // Up to two automatic retries follow a failed attempt before error is reported.
        FileDownloader.getImpl().create(url)
                .setAutoRetryTimes(2).setPath(path)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        ALog.c(TAG, "error" + e);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        ALog.c(TAG, "completed");
                        // Only a successful download calls stopSelf; error just logs.
                        stopSelf();
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                    }
                }).start();
    }
}
