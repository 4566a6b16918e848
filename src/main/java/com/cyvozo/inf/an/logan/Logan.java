/*
 * Queues every file operation on one single-thread executor, so init's cleanup, writes and sends
 * run one after another in call order. init deletes files older than the configured age and
 * reports a status. w captures the time and thread name on the caller, then on the worker appends
 * one encrypted record to that day's file. s copies each requested day file and runs the upload
 * task, blocking the worker until the task finishes. Outcomes go to the listener as a command name
 * with 0 or -1.
 */
package com.cyvozo.inf.an.logan;

import android.os.StatFs;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Log files, one per day (named yyyy-MM-dd) under the configured path. Each record is a JSON line,
 * AES-encrypted with the configured key/iv and Base64-encoded. All file work runs on one worker
 * thread, in call order.
 */
public class Logan {

    private static final String TAG = "Logan";
    private static final String COPY_SUFFIX = ".copy";
    /**
     * When true, each written record is also logged in plain text.
     */
    public static boolean sDebug = false;
    private static LoganConfig sConfig;
    private static OnLoganProtocolStatus sStatus;
    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor();

    public static void init(LoganConfig config) {
        sConfig = config;
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(sConfig.mPath);
                dir.mkdirs();
                File[] files = dir.listFiles();
                // mDay is an age in milliseconds; any file, copies included, last modified before
                // now minus that age is deleted.
                long oldest = System.currentTimeMillis() - sConfig.mDay;
                for (int i = 0; files != null && i < files.length; i++) {
                    if (files[i].lastModified() < oldest) {
                        files[i].delete();
                    }
                }
                status("init", 0);
            }
        });
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus status) {
        sStatus = status;
    }

    /** Appends one record to today's file, unless the file is full or the disk is short of space. */
    public static void w(final String tag, final int type, final int level, final String log,
                         final String userId, final String role, final String extra) {
        // Before init, writes are dropped on the caller thread and no status is reported.
        if (sConfig == null) {
            return;
        }
        // Both values are taken on the caller, so the record keeps the moment and thread of the
        // call, not those of the worker.
        final long time = System.currentTimeMillis();
        final String thread = Thread.currentThread().getName();
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(sConfig.mPath, day(time));
                    file.getParentFile().mkdirs();
                    // The size is checked before appending, so one record can carry the file past
                    // mMaxFile; the next write to that file is then refused.
                    if (file.length() >= sConfig.mMaxFile
                            || new StatFs(sConfig.mPath).getAvailableBytes() < sConfig.mMinSDCard) {
                        status("write", -1);
                        return;
                    }
                    // One short key per argument: tag, type, level, text, time in ms, thread,
                    // user, role and extra.
                    JSONObject record = new JSONObject().put("tag", tag).put("f", type).put("lv", level)
                            .put("c", log).put("l", time).put("n", thread).put("u", userId)
                            .put("r", role).put("e", extra);
                    OutputStream out = new FileOutputStream(file, true);
                    try {
                        // Each record becomes one Base64 line, so records can be split on newlines
                        // without decrypting.
                        out.write((encrypt(record.toString()) + "\n").getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                    if (sDebug) {
                        Log.d(TAG, "w: " + record);
                    }
                } catch (Exception e) {
                    status("write", -1);
                }
            }
        });
    }

    /** For each day that has a file: copies it to "<day>.copy" and hands the copy to the task. */
    public static void s(final String[] dates, final LogSendTask task) {
        if (sConfig == null || dates == null || task == null) {
            return;
        }
        sWorker.execute(new Runnable() {
            @Override
            public void run() {
                for (String date : dates) {
                    File file = new File(sConfig.mPath, date);
                    // A missing day reports -1, and the loop goes on with the next date.
                    if (!file.isFile()) {
                        status("send", -1);
                        continue;
                    }
                    File copy = new File(sConfig.mPath, date + COPY_SUFFIX);
                    try {
                        copy(file, copy);
                        task.setLogFile(copy);
                        // run calls sendLog here on the worker. The worker, and every job queued
                        // after this one, then waits until finish() is called, from this thread or
                        // another.
                        task.run();
                        synchronized (task) {
                            while (!task.isFinished()) {
                                task.wait(); // the upload may end, and call finish(), on another thread
                            }
                        }
                        status("send", 0); // the wait above ends only once the task has finished
                    } catch (Exception e) {
                        status("send", -1);
                    }
                }
            }
        });
    }

    /** Day name to file size, for every log file present. */
    public static Map<String, Long> getAllFilesInfo() {
        Map<String, Long> info = new HashMap<>();
        // Read directly on the calling thread, not through the worker, so writes still in the
        // queue are not yet reflected.
        File[] files = sConfig == null ? null : new File(sConfig.mPath).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (!files[i].getName().endsWith(COPY_SUFFIX)) {
                info.put(files[i].getName(), files[i].length());
            }
        }
        return info;
    }

    private static String day(long time) {
        // Formatted in the device's default time zone, so each day file covers local midnight to
        // midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key and iv come straight from the config for every record; CBC requires a 16-byte
        // iv.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sConfig.mEncryptKey16, "AES"),
                new IvParameterSpec(sConfig.mEncryptIv16));
        // NO_WRAP keeps the ciphertext on one line, which the newline separator between records
        // depends on.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    private static void copy(File from, File to) throws Exception {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * cmd is init, write or send; code 0 means success and -1 failure.
     */
    private static void status(String cmd, int code) {
        if (sStatus != null) {
            sStatus.loganProtocolStatus(cmd, code);
        }
    }
}
