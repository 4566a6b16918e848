// Stand-in for the in-house audio recorder library (audio.record.callback, not published).
package audio.record.callback;

import android.net.Uri;

public interface RecordListener {
    void onVolumeChanged(double db);

    void onRecordReady();

    void onRecordStart();

    void onRecordPaused();

    void onRecordResumed();

    void onRecordStop();

    void onRecordTooShort();

    void onRecordSuccess(Uri uri, int seconds);

    void onRecordTimeUpdate(int seconds);

    void onCountdown(int remaining);
}
