/*
 * Uploads one day's log file as a multipart POST and reports the HTTP status through the
 * LogSendCallback. sendLog is the entry point: it uploads, then calls finish() from LogSendTask.
 * When the file name ends in .copy, it deletes that file and also the file at the same path
 * without the suffix. The form carries a content field of JSON metadata and a file part whose name
 * is built from the type, ids, optional bizId, flag and a timestamp.
 */
package com.cyvozo.track.event.logan;

import android.text.TextUtils;

import com.cyvozo.inf.an.logan.LogSendCallback;
import com.cyvozo.inf.an.logan.LogSendTask;
import com.cyvozo.track.event.ZLog;
import com.cyvozo.track.event.ZMLogan;
import com.cyvozo.track.event.net.ServerTimestampManager;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类说明：ZMSendLogRunnable
 */
public class ZMSendLogRunnable extends LogSendTask {

    private static final String TAG = "ZMSendLogRunnable";
    /**
     * Five characters long. removeSrcFile strips exactly five characters and relies on this
     * length.
     */
    private static final String LOG_FILE_SUFFIX = ".copy";
    private SimpleDateFormat mSimpleDateFormat;
    private Date mDate;

    private String mDateTime;
    /**
     * -1 means no bizId. The constructor keeps -1 for zero or negative input, and then bizId is
     * left out of both the JSON content and the file name.
     */
    private int mBizId = -1;
    private String mType;
    private int mFlag;
    private LogSendCallback mSendLogCallback;

    public ZMSendLogRunnable(String dateTime, int bizId, String type, int flagId, LogSendCallback callback) {
        mDateTime = dateTime;
        if (bizId > 0) {
            mBizId = bizId;
        }
        mType = type;
        mFlag = flagId;
        mSendLogCallback = callback;
    }


    /**
     * The status stays -1 when the call throws IOException. A missing client or URL, or any other
     * exception, returns before the callback, so no status is reported at all.
     */
    private void doSendFileByOkHttpClient(File logFile) {
        try {
            ZLog.d(TAG, "doSendFileByOkHttpClient: logFile = " + logFile.getAbsolutePath());
            OkHttpClient client = ZMLogan.Config.getInstance().getOkHttpClient();
            String URL = ZMLogan.Config.getInstance().getUploadLogUrl();
            if (client == null) {
                ZLog.d(TAG, "doSendFileByOkHttpClient: client is null");
                return;
            }
            if (TextUtils.isEmpty(URL)) {
                ZLog.d(TAG, "doSendFileByOkHttpClient: upload url is null.");
                return;
            }

            int statusCode = -1;
            String appId = ZMLogan.Config.getInstance().getAppId();
            String deviceId = ZMLogan.Config.getInstance().getDeviceId();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("date", mDateTime);
            jsonObject.addProperty("type", mType);
            jsonObject.addProperty("appId", appId);
            // Example: bizId 7 adds "bizId":7; a bizId of -1 leaves the key out.
            if (mBizId > 0) {
                jsonObject.addProperty("bizId", mBizId);
            }
            jsonObject.addProperty("deviceId", deviceId);
            jsonObject.addProperty("appVersion", ZMLogan.Config.getInstance().getAppVersion());
            jsonObject.addProperty("role", ZMLogan.Config.getInstance().getRole());
            jsonObject.addProperty("channel_id", ZMLogan.Config.getInstance().getChannelId());


            String contentJson = jsonObject.toString();
            ZLog.d(TAG, "doSendFileByOkHttpClient: contentJson = " + contentJson);
            String fileName = genFileName(appId, deviceId);

            MediaType mediaType = MediaType.parse("application/octet-stream; charset=utf-8");

            // The generated name is used as both the form field name and the file name of the log
            // part.
            MultipartBody multipartRequestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("content", contentJson)
                    .addFormDataPart(fileName, fileName,
                            RequestBody.create(mediaType, logFile))
                    .build();

            Request request = new Request.Builder()
                    .url(URL)
                    .post(multipartRequestBody)
                    .build();
            ZLog.d(TAG, "doSendFileByOkHttpClient: request.url = " + request.url());
            Response response;
            try {
                response = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
                response = null;
            }
            if (response != null) {
                ZLog.d(TAG, "doSendFileByOkHttpClient: code = " + response.code());
                statusCode = response.code();
                response.close();
            }

            // The callback receives the raw HTTP status, e.g. 200 or 500, or -1 when the call
            // failed; the second argument is always null.
            if (mSendLogCallback != null) {
                mSendLogCallback.onLogSendCompleted(statusCode, null);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Example: type "a", appId "1", user "u", device "d", bizId 7 and flag 2 give
     * Android_a_1_u_d_7_2_ followed by the timestamp. Without a bizId it is Android_a_1_u_d_2_
     * followed by the timestamp.
     */
    private String genFileName(String appId, String deviceId) {
        StringBuilder builder = new StringBuilder();
        builder.append("Android_")
                .append(mType)
                .append("_")
                .append(appId)
                .append("_")
                .append(ZMLogan.Config.getInstance().getUserId())
                .append("_")
                .append(deviceId);
        if (mBizId > 0) {
            builder.append("_");
            builder.append(mBizId);
        }
        builder.append("_")
                .append(mFlag)
                .append("_")
                .append(getCurrentTimeMillis());

        return builder.toString();
    }

    /**
     * Formats the client time from ServerTimestampManager as yyyy-MM-dd-HH-mm-ss-SSS in the
     * default time zone. If formatting throws, it falls back to the plain millisecond number.
     */
    private String getCurrentTimeMillis() {
        long time = ServerTimestampManager.getInstance().getClientTime();
        try {
            if (mSimpleDateFormat == null) {
                mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
                mDate = new Date();
            }

            mDate.setTime(time);

            return mSimpleDateFormat.format(mDate);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(time);
        }
    }

    @Override
    public void sendLog(File logFile) {

        try {
            ZLog.d(TAG, "sendLog:");
            doSendFileByOkHttpClient(logFile);
            finish();
            // Deletion happens after the upload attempt and finish(), whatever status came back;
            // files without the .copy suffix are kept.
            if (logFile.getName().endsWith(LOG_FILE_SUFFIX)) {
                logFile.delete();
                //将源文件也删掉
                removeSrcFile(logFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Drops the last five characters: /x/log.copy becomes /x/log. That file is deleted if it
     * exists. The caller only passes paths that end in .copy.
     */
    private void removeSrcFile(String copyFilePath) {
        String srcPath = copyFilePath.substring(0, copyFilePath.length() - 5);
        ZLog.d(TAG, "removeSrcFile: srcPath = " + srcPath);
        File srcFile = new File(srcPath);
        if (srcFile.exists()) {
            srcFile.delete();
        }
    }


}
