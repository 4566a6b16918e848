/*
 * Wraps one shared AudioRecorder that records AAC voice homework, and turns its callbacks into
 * RecordListener events. reset starts a recording. When the SDK reports onRecordStart, the timer
 * handler starts a 125 ms tick that reports elapsed seconds and volume, and it schedules a
 * countdown that stops the recording near the maximum length. The success, failure, cancel and
 * max-time callbacks each call stopTimers, which clears every pending timer message. pause and
 * resume only flip a flag and notify the listener.
 */
package com.cyvozo.teacher.am.homework;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import audio.record.callback.RecordListener;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

public class HomeworkVoiceRecorder implements IAudioRecordCallback {


    // 录音最大时长，默认300秒
    private int maxDurationSeconds = 300;
    // 倒计时时长，默认5秒
    private static final int COUNTDOWN_SECONDS = 5;
    /**
     * Elapsed-realtime stamp taken when recording starts; both the tick and onRecordSuccess
     * measure seconds from it.
     */
    private long startTime;
    private static final int TICK_INTERVAL_MS = 125;
    private static final int DEFAULT_FLAG = 1;

    private boolean paused = false;
    /**
     * True from onRecordStart until stop, cancel or max time; it gates setPaused and the failure
     * toast.
     */
    private boolean started = false;

    private RecordListener listener;
    private Context context;

    /**
     * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * first calls getInstance, and every timer message runs on that thread.
     */
    private Handler timerHandler;

    private static volatile HomeworkVoiceRecorder instance;
    public AudioRecorder recorder;

    private HomeworkVoiceRecorder(Context context) {
        timerHandler = new RecordTimerHandler();
        this.context = context;
        // The SDK limit is 300 + 5 = 305 s, while the countdown stops the recording at about 300
        // s, so the countdown normally ends it first.
        recorder = new AudioRecorder(context, RecordType.AAC, maxDurationSeconds + COUNTDOWN_SECONDS, this);
    }

    /**
     * 取音量值
     */
    private void reportVolume() {
        if (recorder != null && recorder.isRecording()) {
            // DEFAULT_FLAG is 1, so ratio equals recorder.getCurrentRecordMaxAmplitude(). Values of 1 or less report nothing,
            // since log10 would give 0 or less. For example, 100 gives 20 * 2 = 40.
            double ratio = ((double) recorder.getCurrentRecordMaxAmplitude()) / DEFAULT_FLAG;
            if (ratio > 1.0D) {
                double db = 20 * Math.log10(ratio);
                if (listener != null) {
                    listener.onVolumeChanged(db);
                }
            }
        }
    }

    /**
     * Message 6 starts the repeating tick at once; message 7 carrying 5 is delayed 300 * 1000 - 5
     * * 1000 = 295000 ms, so its count reaches 0 at about 300 s.
     */
    private void startCountdown() {
        startTime = SystemClock.elapsedRealtime();
        timerHandler.sendEmptyMessage(6);
        Message countdownMsg = Message.obtain();
        countdownMsg.what = 7;
        countdownMsg.obj = COUNTDOWN_SECONDS;
        timerHandler.sendMessageDelayed(countdownMsg, (long) maxDurationSeconds * 1000 - 1000 * COUNTDOWN_SECONDS);
    }


    public void resume() {
        this.setPaused(false);
    }

    /**
     * Timers and the started flag begin only when the SDK answers with onRecordStart.
     */
    public void reset() {
        this.recorder.startRecord();
        this.paused = false;
    }

    public void stopTimers() {
        if (this.listener != null) {
            this.listener.onRecordStop();
        }

        if (this.timerHandler != null) {
            // Clears both the self-reposting tick (6) and any pending countdown step (7); without
            // this the tick keeps firing.
            this.timerHandler.removeCallbacksAndMessages(null);
        }
    }

    public void stopRecording() {
        this.started = false;
        // Passes the current paused flag to completeRecord, whereas cancelRecording always passes
        // true.
        this.recorder.completeRecord(this.paused);
    }


    public void pause() {
        this.setPaused(true);
    }

    public static HomeworkVoiceRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeworkVoiceRecorder.class) {
                if (instance == null) {
                    // Only the first caller's context is used, taken as its application context;
                    // later callers share this recorder and its single listener.
                    instance = new HomeworkVoiceRecorder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void resetStarted(boolean stated) {
        // Clears started whatever the argument.
        this.started = false;
    }

    @Override
    public void onRecordReady() {
        if (this.listener != null) {
            this.listener.onRecordReady();
        }

    }

    public void cancelRecording() {
        this.started = false;
        this.recorder.completeRecord(true);
    }

    @Override
    public void onRecordFail() {
        if (this.started) {
            Toast.makeText(this.context, "录音失败", Toast.LENGTH_SHORT).show();
        }
        this.stopTimers();
    }

    public void setPaused(boolean pause) {
        if (this.started) {
            if (this.paused != pause) {
                // The assignment stores the new value and the branch tests it: true sends
                // onRecordPaused and false sends onRecordResumed. Because of the checks above, a
                // repeated call with the same value notifies nothing, and the recorder itself is
                // never touched here.
                if (this.paused = pause) {
                    if (this.listener != null) {
                        this.listener.onRecordPaused();
                    }

                } else if (this.listener != null) {
                    this.listener.onRecordResumed();
                }

            }
        }
    }

    @Override
    public void onRecordStart(File file, RecordType format) {
        this.startCountdown();
        this.started = true;
        if (this.listener != null) {
            // onRecordResumed follows onRecordStart so the listener shows the recording as
            // running.
            this.listener.onRecordStart();
            this.listener.onRecordResumed();
        }

    }

    @Override
    public void onRecordSuccess(File path, long duration, RecordType format) {
        // Under 1000 ms the file is deleted and only onRecordTooShort is sent.
        if (duration < 1000L) {
            path.delete();
            if (this.listener != null) {
                this.listener.onRecordTooShort();
            }
        } else if (this.listener != null) {
            // Uses wall time since startTime rather than the SDK duration; the cast applies to the
            // long difference before dividing, so 65400 ms gives 65.
            int seconds = (int) (SystemClock.elapsedRealtime() - this.startTime) / 1000;
            this.listener.onRecordSuccess(Uri.fromFile(path), seconds);
        }

        this.stopTimers();
    }

    @Override
    public void onRecordCancel() {
        this.stopTimers();
    }

    @Override
    public void onRecordReachedMaxTime(int errorCode) {
        if (this.recorder.isRecording()) {
            this.resetStarted(false);
        }

        this.stopTimers();
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    @SuppressLint("HandlerLeak")
    private class RecordTimerHandler extends Handler {
        private RecordTimerHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 每125毫秒回调一次录音时长并刷新音量
                case 6:
                    int seconds = (int) ((SystemClock.elapsedRealtime() - HomeworkVoiceRecorder.this.startTime) / 1000L);
                    if (HomeworkVoiceRecorder.this.listener != null) {
                        HomeworkVoiceRecorder.this.listener.onRecordTimeUpdate(seconds);
                    }
                    HomeworkVoiceRecorder.this.reportVolume();
                    // Reposts itself until stopTimers removes it.
                    this.sendEmptyMessageDelayed(6, (long) HomeworkVoiceRecorder.TICK_INTERVAL_MS);
                    break;
                // 最大时长前的倒计时，每秒一次，归零时结束录音
                case 7:
                    int i = (Integer) msg.obj;
                    // With COUNTDOWN_SECONDS = 5, the listener sees 5, 4, 3, 2, 1 one second
                    // apart, and the message carrying 0 calls stopRecording.
                    if (i > 0) {
                        Message countdownMsg = Message.obtain();
                        countdownMsg.what = 7;
                        countdownMsg.obj = i - 1;
                        HomeworkVoiceRecorder.this.timerHandler.sendMessageDelayed(countdownMsg, 1000L);
                        if (HomeworkVoiceRecorder.this.listener != null) {
                            HomeworkVoiceRecorder.this.listener.onCountdown(i);
                        }
                    } else if (i == 0) {
                        HomeworkVoiceRecorder.this.stopRecording();
                    }
                    break;
            }
        }
    }
}
