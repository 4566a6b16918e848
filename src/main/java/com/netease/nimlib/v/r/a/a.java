package com.netease.nimlib.v.r.a;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.netease.nimlib.sdk.NIMClient;

import java.io.File;
import java.io.IOException;

/** Voice recorder: records the microphone through MediaRecorder into a new file, up to maxSeconds. */
public class a {
    private final Context context;
    private final c_2 type;
    private final int maxSeconds;
    private final b callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public a(Context context, c_2 type, int maxSeconds, b callback) {
        this.context = context;
        this.type = type;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    /** Starts a recording; does nothing while one is running. */
    public void d() {
        if (recorder != null) {
            return;
        }
        callback.c();
        String root = NIMClient.getSdkStorageDirPath();
        File dir = new File(root != null ? root : context.getCacheDir().getPath(), "audio");
        file = new File(dir, System.currentTimeMillis() + type.suffix);
        recorder = new MediaRecorder();
        try {
            dir.mkdirs();
            file.createNewFile();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(type.outputFormat);
            recorder.setAudioEncoder(type.encoder);
            recorder.setMaxDuration(maxSeconds * 1000);
            recorder.setOutputFile(file.getPath());
            recorder.setOnInfoListener((mr, what, extra) -> {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recorder == mr) {
                    callback.a(maxSeconds);
                    a(false);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            stop();
            file.delete();
            callback.b();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.a(file, type);
    }

    /** Ends the recording: cancel deletes the file, else the callback gets it with its length. */
    public void a(boolean cancel) {
        if (recorder == null) {
            return;
        }
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean valid = stop();
        if (cancel || !valid) {
            file.delete();
            if (cancel) {
                callback.a();
            } else {
                callback.b();
            }
            return;
        }
        callback.a(file, duration, type);
    }

    /** Largest amplitude since the last call, 0 when not recording. */
    public int b() {
        try {
            return recorder == null ? 0 : recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public boolean c() {
        return recorder != null;
    }

    /** Stops and frees the MediaRecorder; false when it held no valid audio (e.g. stopped at once). */
    private boolean stop() {
        MediaRecorder r = recorder;
        recorder = null;
        try {
            r.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            r.release();
        }
    }
}
