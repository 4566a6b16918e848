/*
 * Checks VoiceRecorder's length rules under Robolectric. record resumes the recorder, moves the
 * main looper's clock forward by the given seconds, and then finishes. Meanwhile a listener copies
 * the elapsed seconds, the too-short flag and the finished file into fields. A 5-second run must
 * report too short, give no file and leave the cache's audio directory empty. A 20-second run must
 * finish with 20 seconds and a file that exists.
 */
package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.cyvozo.teacher.common.util.VoiceRecorder;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderRulesTest {
    /**
     * Starts at -1 so that a run in which onElapsed never fires fails the check against 5, instead
     * of passing on a default of 0.
     */
    private int elapsed = -1;
    private boolean tooShort;
    private Uri finished;
    private int seconds;

    private VoiceRecorder record(int forSeconds) {
        VoiceRecorder recorder = VoiceRecorder.getInstance(RuntimeEnvironment.getApplication());
        recorder.setListener(new RecordListener() {
            public void onRecordStart() { }
            public void onResumed() { }
            public void onPaused() { }
            public void onCountdown(int remaining) { }
            public void onElapsed(int s) { elapsed = s; }
            public void onVolume(double db) { }
            public void onTooShort() { tooShort = true; }
            public void onRecordFinished(Uri uri, int s) { finished = uri; seconds = s; }
            public void onCancelled() { }
            public void onReleased() { }
        });
        recorder.resume();
        // idleFor runs every main-looper task that falls due within the span, so the recorder's
        // timed posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(forSeconds));
        recorder.finishRecording();
        return recorder;
    }

    @Test
    public void shortRecordingIsTooShortAndDeleted() {
        record(5);
        assertEquals(5, elapsed);
        assertTrue(tooShort);
        assertEquals(null, finished);
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "audio");
        String[] left = dir.list();
        // list() gives null when the directory does not exist, and that case counts as empty here.
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void longRecordingFinishesWithElapsedSeconds() {
        record(20);
        assertFalse(tooShort);
        assertEquals(20, seconds);
        // If onRecordFinished never fired, finished is null and getPath throws instead of failing
        // an assertion.
        assertTrue(new File(finished.getPath()).exists());
    }
}
