/*
 * Turns RecordListener events into tip-view steps and data callbacks that subclasses implement.
 * Recording start builds the tip view and then starts; resume and pause switch between the
 * recording tip and the cancel tip; the countdown shows the timeout tip; cancel and release both
 * tear the view down. Elapsed seconds, volume, and the finished uri with its length are forwarded
 * unchanged to the data callbacks.
 */
package app.perf.audio;

import android.net.Uri;

import app.perf.RecordListener;

/** A RecordListener that turns the recording events into the steps of a tip view. */
public abstract class VoiceRecordListener implements RecordListener {

    public abstract void initTipView();

    public abstract void setRecordingTipView();

    public abstract void setCancelTipView();

    public abstract void setTimeoutTipView(int seconds);

    public abstract void setAudioShortTipView();

    public abstract void destroyTipView();

    public abstract void onStartRecord();

    public abstract void onDurationChanged(int duration);

    public abstract void onFinish(Uri audioPath, int duration);

    public abstract void onAudioDBChanged(double amplitude);

    @Override
    public void onRecordStart() {
        // initTipView runs before onStartRecord, so the view exists when recording begins.
        initTipView();
        onStartRecord();
    }

    @Override
    public void onResumed() {
        setRecordingTipView();
    }

    @Override
    public void onPaused() {
        setCancelTipView();
    }

    @Override
    public void onCountdown(int remaining) {
        setTimeoutTipView(remaining);
    }

    @Override
    public void onElapsed(int seconds) {
        onDurationChanged(seconds);
    }

    @Override
    public void onVolume(double db) {
        onAudioDBChanged(db);
    }

    @Override
    public void onTooShort() {
        setAudioShortTipView();
    }

    @Override
    public void onRecordFinished(Uri uri, int seconds) {
        onFinish(uri, seconds);
    }

    @Override
    public void onCancelled() {
        destroyTipView();
    }

    @Override
    public void onReleased() {
        destroyTipView();
    }
}
