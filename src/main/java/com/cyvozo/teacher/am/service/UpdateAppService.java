/*
 * Downloads an app update APK and opens the system installer for it. onStartCommand reads the
 * updateUrl, versionNum and forceUpdate extras and builds the target path from versionNum. It sets
 * up a low-importance notification and starts a FileDownloader task. The listener callbacks share
 * the service fields: they report progress in notification id 0, delete any old file when the task
 * starts, and on completion cancel the notification and launch the installer. When forceUpdate is
 * set, they post UpdateMessageEvent "showUpdateDialog" on start and "hideUpdateDialog" on error or
 * completion.
 */
package com.cyvozo.teacher.am.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.blankj.ALog;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.model.UpdateMessageEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateAppService extends Service {
    private static final String TAG = "DownloadService";

    /**
     * Set by both deleteApkFile and completed; openApkInstaller reads it, so it must be assigned
     * before that call.
     */
    private File apkFile;

    /**
     * Created in onStartCommand; updateProgressNotification depends on these two fields being
     * initialised there first.
     */
    private NotificationManager notificationManager;

    private NotificationCompat.Builder notificationBuilder;

    private String updateUrl;
    private String apkPath;
    private String versionNum;

    private boolean forceUpdate;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ALog.c(TAG, "onStartCommand");
        // When the system restarts the sticky service, the intent can be null, and then no
        // download is started.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        updateUrl = intent.getStringExtra("updateUrl");
        versionNum = intent.getStringExtra("versionNum");
        forceUpdate = intent.getBooleanExtra("forceUpdate", false);
        ALog.c("getFutureDays", "updateUrl:" + updateUrl);
        // Each version gets its own file name; a missing versionNum extra becomes the literal name
        // "null.apk" through string concatenation.
        apkPath = Environment.getExternalStorageDirectory() + "/zmteacher/apk/" + versionNum + ".apk";
        ALog.c("getFutureDays", "path---------------------------" + apkPath);

        //为service 创建通知
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels are required from Android O onward. The id "0" must match the one
        // passed to the builder below, or updates are not shown. IMPORTANCE_LOW shows them without
        // sound.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "0";
            String channelName = "name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }

        notificationBuilder = new NotificationCompat.Builder(this,"0");

        // The notification title is the app's label resource and its small icon is the app icon.
        String title = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(title).setSmallIcon(icon);
        FileDownloader.getImpl().create(updateUrl)
                .setPath(apkPath)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        super.error(task, e);
                        ALog.c(TAG, "error");
                        ToastUtils.showShortToastSafe("应用下载失败，请在后台关闭应用再试！");
                        // With forceUpdate, the dialog shown at start is dismissed on failure as
                        // well. The progress notification is not cancelled in this path.
                        if (forceUpdate) {
                            EventBus.getDefault().post(new UpdateMessageEvent("hideUpdateDialog"));
                        }


                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.progress(task, soFarBytes, totalBytes);
                        ALog.c("----");
                        // The long multiplication avoids int overflow on large files. For example,
                        // 512000 of 2048000 bytes gives 51200000 / 2048000 = 25. An unknown or
                        // zero total shows 0 instead of dividing by it.
                        updateProgressNotification(totalBytes <= 0 ? 0 : (int) ((soFarBytes * 100L) / totalBytes));
                    }

                    @Override
                    protected void started(BaseDownloadTask task) {
                        super.started(task);
                        ALog.c(TAG, "started");
                        ToastUtils.showShortToastSafe("开始下载...");
                        // Removes any file already at apkPath once the task reports it has
                        // started.
                        deleteApkFile();
                        if (forceUpdate) {
                            EventBus.getDefault().post(new UpdateMessageEvent("showUpdateDialog"));
                        }


                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        super.warn(task);
                        ToastUtils.showShortToastSafe("正在下载中...");
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        super.completed(task);
                        ALog.c(TAG, "completed");
                        // Id 0 is the same id used by updateProgressNotification, so this removes
                        // the progress notification.
                        notificationManager.cancel(0);
                        // The field is rebuilt from apkPath so that openApkInstaller checks the
                        // finished file.
                        apkFile = new File(apkPath);
                        openApkInstaller();

                        if (forceUpdate) {
                            EventBus.getDefault().post(new UpdateMessageEvent("hideUpdateDialog"));
                        }


                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.pending(task, soFarBytes, totalBytes);
                        // Uses the same percentage formula as progress, guarding only against a
                        // zero total.
                        int progress = totalBytes == 0 ? 0 : (int) ((soFarBytes * 100L) / totalBytes);
                        ALog.c(TAG, "progress:" + progress + ";;soFarBytes:" + soFarBytes + ";;totalBytes:" + totalBytes);
                        updateProgressNotification(progress);
                    }
                }).start();
        // Returns right away while the download continues asynchronously. The superclass default
        // is START_STICKY, which is why a null intent is possible on restart.
        return super.onStartCommand(intent, flags, startId);
    }

    private void openApkInstaller() {
        // If the file is missing, nothing is launched and there is no message.
        if (apkFile == null) {
            return;
        }
        if (!apkFile.exists()) {
            return;
        }

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because a Service context has no activity task to start into.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//判断版本大于等于7.0
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri =
                    FileProvider.getUriForFile(UpdateAppService.this,
                            "com.cyvozo.teacher.am.provider",
                            apkFile);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(installIntent);
    }

    private void updateProgressNotification(int progress) {
        // Expects progress between 0 and 100, which fills both the text and a determinate bar
        // whose maximum is 100.
        notificationBuilder
                .setContentText(getString(R.string.download_progress, progress))
                .setProgress(100, progress, false);
        // FLAG_CANCEL_CURRENT replaces the previous PendingIntent on every update. The wrapped
        // Intent is empty, so tapping the notification opens nothing specific.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        new Intent(),
                        PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        // Reusing id 0 updates the same notification in place instead of adding new ones.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void deleteApkFile() {
        // This also assigns apkFile as a side effect. The boolean result of delete is ignored.
        apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        apkFile.delete();

    }
}
