package com.netease.nimlib.v.r.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class RecorderTest {
    private final StringBuilder events = new StringBuilder();
    private File started;
    private File finished;
    private long duration;

    private final b callback = new b() {
        public void a() { events.append("cancel "); }
        public void a(File file, c_2 type) { events.append("start "); started = file; }
        public void a(File file, long ms, c_2 type) { events.append("finish "); finished = file; duration = ms; }
        public void b() { events.append("fail "); }
        public void c() { events.append("ready "); }
        public void a(int maxSeconds) { events.append("max "); }
    };

    @Test
    public void finishedRecordingGivesItsFileAndLength() {
        a recorder = new a(RuntimeEnvironment.getApplication(), c_2.AAC, 60, callback);
        recorder.d();
        assertTrue(recorder.c());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        recorder.a(false);
        assertEquals("ready start finish ", events.toString());
        assertEquals(started, finished);
        assertTrue(finished.getName().endsWith(".aac") && finished.exists());
        assertEquals(3000, duration);
        assertFalse(recorder.c());
    }

    @Test
    public void cancelledRecordingDeletesItsFile() {
        a recorder = new a(RuntimeEnvironment.getApplication(), c_2.AAC, 60, callback);
        recorder.d();
        recorder.a(true);
        assertEquals("ready start cancel ", events.toString());
        assertFalse(started.exists());
    }
}
