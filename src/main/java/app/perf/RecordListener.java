package app.perf;

import android.net.Uri;

/** Events of a voice recording, from start to release. */
public interface RecordListener {
    void onRecordStart();

    void onResumed();

    void onPaused();

    /** Seconds left before the recording is ended at its maximum length. */
    void onCountdown(int remaining);

    /** Seconds recorded so far. */
    void onElapsed(int seconds);

    /** Volume in dB. */
    void onVolume(double db);

    void onTooShort();

    void onRecordFinished(Uri uri, int seconds);

    void onCancelled();

    void onReleased();
}
