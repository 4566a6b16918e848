/*
 * Wraps an SDK AudioRecorder as a process-wide singleton and relays its callbacks to one
 * RecordListener. Once recording starts, TimerHandler reports the elapsed seconds and volume every
 * 125 ms. Five seconds before maxDuration it counts down once per second and then calls
 * finishRecording. setPaused only flips the flag and notifies the listener; the flag reaches the
 * recorder through completeRecord in finishRecording. Each end callback (fail, success, cancel,
 * max time) ends in release.
 */
package com.cyvozo.teacher.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.RecordType;

import app.perf.RecordListener;

import java.io.File;

/**
 * Process-wide singleton. ready becomes true only in onRecordStart, and false in finishRecording
 * and resetReady. setPaused and the failure toast in onRecordFail both depend on it.
 */
public class VoiceRecorder implements com.netease.nimlib.sdk.media.record.IAudioRecordCallback {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile VoiceRecorder instance;
    private static final int STATE_IDLE = 1;
    private int maxDuration = 60; // 60 seconds
    private RecordListener listener;
    private long startTime;
    private boolean paused = false;
    private boolean ready = false;
    private static final int COUNTDOWN_SECONDS = 5;
    /**
     * 125 ms gives 8 elapsed and volume updates per second.
     */
    private static final int TICK_INTERVAL_MS = 125;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the first getInstance call
     * must come from a Looper thread.
     */
    private Handler timer = new TimerHandler();
    public AudioRecorder recorder;
    private Context context;

    private VoiceRecorder(Context context) {
        this.context = context;
        // The recorder's own limit is 63 s, so the 60 s countdown normally finishes the recording
        // before the SDK limit.
        recorder = new AudioRecorder(context, RecordType.AAC, maxDuration + 3, this);
    }

    private void reportVolume() {
        if (recorder != null && recorder.isRecording()) {
            double amplitude = recorder.getCurrentRecordMaxAmplitude();
            amplitude = amplitude / 1.0;
            // Amplitudes of 1 or less are not reported, since their log would be 0 or below.
            // Example: 1000 gives 20 × 3 = 60.
            if (amplitude > 1) {
                double ratio = Math.log10(amplitude) * 20;
                if (listener != null) {
                    listener.onVolume(ratio);
                }
            }
        }
    }

    private void startTimer() {
        startTime = SystemClock.elapsedRealtime();
        // Message 6 starts the self-repeating tick. Message 7 carries 5 and is delayed 60 000 − 5
        // 000 = 55 000 ms.
        timer.sendEmptyMessage(6);

        Message message = Message.obtain();
        message.what = 7;
        message.obj = COUNTDOWN_SECONDS; // N seconds countdown
        timer.sendMessageDelayed(message, (maxDuration * 1000) - (COUNTDOWN_SECONDS * 1000)); // Start countdown 5 seconds before ending
    }

    public void resetReady() {
        ready = false;
    }

    /**
     * Restarts the underlying recorder and clears paused directly, skipping setPaused, so neither
     * the ready check nor any listener callback runs.
     */
    public void resume() {
        recorder.startRecord();
        paused = false;
    }

    public void unpause() {
        setPaused(false);
    }

    /** The finger came back onto the button: recording goes on. */
    public void keepRecording() {
        unpause();
    }

    /**
     * Notifies the listener and removes every pending 6 and 7 message, which ends both the tick
     * loop and the countdown. The recorder itself is not touched.
     */
    public void release() {

        if (listener != null) {
            listener.onReleased();
        }
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
        }
    }

    public void finishRecording() {
        // Reset 'ready' to prevent any later errors from reporting to the user.
        ready = false;
        recorder.completeRecord(paused);
    }

    public void pause() {
        setPaused(true);
    }

    public static VoiceRecorder getInstance(Context context) {
        // Only the first call's application context is kept; contexts passed to later calls are
        // ignored.
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onRecordFail() {
        // The toast appears only between onRecordStart and finishRecording or resetReady.
        if (ready) {
            Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show();
        }
        release();
    }

    @Override
    public void onRecordReady() {
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @SuppressLint("HandlerLeak")
    private class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6: // 计时
                    // Whole seconds since startTimer. The tick reschedules itself until release
                    // removes it.
                    int elapsed = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
                    if (listener != null) {
                        listener.onElapsed(elapsed);
                    }
                    reportVolume();
                    sendEmptyMessageDelayed(6, TICK_INTERVAL_MS); // tick another 0.125 seconds later
                    break;
                case 7: //倒计时
                    // Trace: 5 arrives at 55 s, then 4, 3, 2 and 1 a second apart, each reported
                    // through onCountdown. 0 arrives at 60 s and calls finishRecording without a
                    // callback.
                    int remaining = (int) msg.obj;
                    if (remaining > 0) {
                        Message message = Message.obtain();
                        message.what = 7;
                        message.obj = remaining - 1;
                        timer.sendMessageDelayed(message, 1000);
                        if (listener != null) {
                            listener.onCountdown(remaining);
                        }
                    } else if (remaining == 0) {
                        finishRecording();
                    }

                    break;
            }
        }
    }

    public void setPaused(boolean paused) {
        // Calls before onRecordStart or after finishing are ignored. Repeating the current value
        // is ignored too, so the listener hears each change once.
        if (!ready) {
            return;
        }

        if (this.paused == paused) {
            return;
        }

        this.paused = paused;
        if (paused) {
            if (listener != null) {
                listener.onPaused();
            }
        } else {
            if (listener != null) {
                listener.onResumed();
            }
        }
    }


    @Override
    public void onRecordStart(File file, RecordType recordType) {
        // Timing starts before ready turns true. Both happen inside this callback, ahead of
        // onRecordStart and onResumed.
        startTimer();
        ready = true;
        if (listener != null) {
            listener.onRecordStart();
            listener.onResumed();
        }
    }

    @Override
    public void onRecordSuccess(File file, long duration, RecordType recordType) {
        // Recordings under 15 000 ms are deleted and reported as too short. For longer ones, the
        // elapsed value handed on comes from startTimer's clock, not the SDK's duration.
        if (duration < (15 * 1000)) {
            file.delete();
            if (listener != null) {
                listener.onTooShort();
            }
        } else {
            if (listener != null) {
                int elapsed = (int) (SystemClock.elapsedRealtime() - startTime) / 1000;
                listener.onRecordFinished(Uri.fromFile(file), elapsed);
            }
        }
        release();
    }


    @Override
    public void onRecordCancel() {
        release();
    }


    @Override
    public void onRecordReachedMaxTime(int code) {
        // ready is cleared only when the recorder still reports that it is recording; release runs
        // either way.
        if (recorder.isRecording()) {
            resetReady();
        }
        release();
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }
}
