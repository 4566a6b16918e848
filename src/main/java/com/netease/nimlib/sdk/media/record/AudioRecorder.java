/*
 * Drives one MediaRecorder at a time. startRecord creates a new file under the SDK storage folder,
 * or else the app cache, and starts recording; completeRecord or the max-duration listener ends
 * it. The recorder field doubles as the running flag: non-null means a recording is in progress.
 * For a run that starts, the callback order is onRecordReady, onRecordStart, then onRecordSuccess,
 * onRecordCancel or onRecordFail. A failed start gives onRecordReady, then onRecordFail.
 */
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.netease.nimlib.sdk.NIMClient;

import java.io.File;
import java.io.IOException;

/** Voice recorder: records the microphone through MediaRecorder into a new file, up to maxSeconds. */
public class AudioRecorder {
    private final Context context;
    private final RecordType type;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public AudioRecorder(Context context, RecordType type, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.type = type;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    /** Starts a recording; does nothing while one is running. */
    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        String root = NIMClient.getSdkStorageDirPath();
        // With no configured root, files go to the app cache folder under audio, so config must
        // run before the first recording for the configured folder to be used.
        File dir = new File(root != null ? root : context.getCacheDir().getPath(), "audio");
        // Named by the current millisecond count plus the type's suffix, for example
        // 123456789.aac.
        file = new File(dir, System.currentTimeMillis() + type.suffix);
        recorder = new MediaRecorder();
        try {
            // If the folder cannot be made, the problem surfaces as an IOException from
            // createNewFile or prepare and is handled in the catch below.
            dir.mkdirs();
            file.createNewFile();
            // MediaRecorder needs source, then format, then encoder, then prepare and start; out
            // of order it throws IllegalStateException, which the catch handles.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(type.outputFormat);
            recorder.setAudioEncoder(type.encoder);
            // Seconds to milliseconds: maxSeconds 60 gives 60000.
            recorder.setMaxDuration(maxSeconds * 1000);
            recorder.setOutputFile(file.getPath());
            recorder.setOnInfoListener((mr, what, extra) -> {
                // The mr comparison ignores events from a recorder that has already been stopped,
                // because stop() nulls the field first.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && recorder == mr) {
                    callback.onRecordReachedMaxTime(maxSeconds);
                    completeRecord(false);
                }
            });
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // stop() releases and clears the recorder so a later startRecord can try again, and
            // the partial file is removed.
            stop();
            file.delete();
            callback.onRecordFail();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, type);
    }

    /** Ends the recording: cancel deletes the file, else the callback gets it with its length. */
    public void completeRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        // Measured before stop, on the elapsedRealtime clock, which wall-clock changes do not
        // move.
        long duration = SystemClock.elapsedRealtime() - startTime;
        boolean valid = stop();
        // Cancel takes precedence: a cancelled call reports onRecordCancel even when stop also
        // failed.
        if (cancel || !valid) {
            file.delete();
            if (cancel) {
                callback.onRecordCancel();
            } else {
                callback.onRecordFail();
            }
            return;
        }
        callback.onRecordSuccess(file, duration, type);
    }

    /** Largest amplitude since the last call, 0 when not recording. */
    public int getCurrentRecordMaxAmplitude() {
        try {
            // getMaxAmplitude can throw in a bad recorder state, and that is reported as silence.
            return recorder == null ? 0 : recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Stops and frees the MediaRecorder; false when it held no valid audio (e.g. stopped at once). */
    private boolean stop() {
        MediaRecorder r = recorder;
        // Cleared before stopping, so isRecording turns false and a repeated completeRecord
        // returns at once even if stop throws.
        recorder = null;
        try {
            r.stop();
            return true;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // finally releases the native recorder on both the success and the failure path.
            r.release();
        }
    }
}
