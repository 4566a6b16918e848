/*
 * Checks the order of AudioRecorder's callbacks under Robolectric, along with the file and length
 * it reports. A shared callback logs each event name into events and keeps the files and duration
 * it receives. The last test checks OnlineStateUtils' mapping from online-state event codes to
 * actions.
 */
package com.netease.nimlib.sdk.media.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.internal.event.model.EventData;
import com.netease.nimlib.internal.event.model.OnlineStateUtils;
import com.netease.nimlib.internal.event.model.OnlineStateUtils.OnlineAction;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    /**
     * JUnit builds a new test instance for each method, so this log starts empty in every test.
     */
    private final StringBuilder events = new StringBuilder();
    private File started;
    private File finished;
    private long duration;

    private final IAudioRecordCallback callback = new IAudioRecordCallback() {
        public void onRecordCancel() { events.append("cancel "); }
        public void onRecordStart(File file, RecordType type) { events.append("start "); started = file; }
        public void onRecordSuccess(File file, long ms, RecordType type) { events.append("finish "); finished = file; duration = ms; }
        public void onRecordFail() { events.append("fail "); }
        public void onRecordReady() { events.append("ready "); }
        public void onRecordReachedMaxTime(int maxSeconds) { events.append("max "); }
    };

    @Test
    public void finishedRecordingGivesItsFileAndLength() {
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), RecordType.AAC, 60, callback);
        recorder.startRecord();
        assertTrue(recorder.isRecording());
        // Robolectric's clock moves by exactly 3 s, so the reported length must be 3000 ms.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        recorder.completeRecord(false);
        // ready precedes start, and completing without cancelling reports success, not fail.
        assertEquals("ready start finish ", events.toString());
        assertEquals(started, finished);
        assertTrue(finished.getName().endsWith(".aac") && finished.exists());
        assertEquals(3000, duration);
        assertFalse(recorder.isRecording());
    }

    @Test
    public void cancelledRecordingDeletesItsFile() {
        AudioRecorder recorder = new AudioRecorder(RuntimeEnvironment.getApplication(), RecordType.AAC, 60, callback);
        recorder.startRecord();
        // Passing true cancels; the file announced at start must then be deleted.
        recorder.completeRecord(true);
        assertEquals("ready start cancel ", events.toString());
        assertFalse(started.exists());
    }

    @Test
    public void onlineEventCodesGiveTheirActions() {
        assertEquals(OnlineAction.Login, OnlineStateUtils.getOnlineAction(new EventData(OnlineStateUtils.ONLINE_STATE_TYPE, 1, 0)));
        assertEquals(OnlineAction.DisConnect, OnlineStateUtils.getOnlineAction(new EventData(OnlineStateUtils.ONLINE_STATE_TYPE, 3, 0)));
    }
}
