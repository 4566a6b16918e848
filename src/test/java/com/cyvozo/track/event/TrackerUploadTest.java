/*
 * Checks two upload paths: tracker events kept in a local table until a batch send is accepted,
 * and the log library reporting a day's file as sent once an upload finishes on another thread.
 * The tracker test points the tracker at a MockWebServer through the zm.tracker system property
 * and passes Runnable::run as the executor, so work handed to it runs on the calling thread. It
 * switches the server's answer code between 500 and 200 through a shared AtomicInteger. The log
 * test waits on a queue fed from the protocol status callback.
 */
package com.cyvozo.track.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvozo.inf.an.logan.LogSendTask;
import com.cyvozo.inf.an.logan.Logan;
import com.cyvozo.inf.an.logan.LoganConfig;
import com.cyvozo.track.event.db.TrackDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An event is stored in the tracker's table, kept after a failed send and removed once the batch is accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerUploadTest {

    @Test
    public void storedBatchIsSentToServerAndRemoved() throws Exception {
        AtomicInteger code = new AtomicInteger(500);
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each request is answered with whatever code holds at that moment.
                return new MockResponse().setResponseCode(code.get());
            }
        });
        server.start();
        // Set before init, which receives the rest of the tracker setup.
        System.setProperty("zm.tracker", server.url("/").toString());
        ZMTrackerConfig.getInstance().okHttpClient(new OkHttpClient())
                .init(RuntimeEnvironment.getApplication(), "240", "test", ZMTrackAgent.SERVER_PRD, Runnable::run);
        ZMTrackerConfig.getInstance().serverType(ZMTrackAgent.SERVER_PRD); // a sender made by an earlier init moves too
        // Answers 200 while flushing events left by earlier tests, then 500 again so the next send
        // fails.
        code.set(200);
        DBStore.getInstance().uploadAllEventsAfterToBackground(); // other tests' stored events go first
        code.set(500);

        HashMap<String, String> param = new HashMap<>();
        param.put("label", "x");
        ZMTrackAgent.onEvent("click_button", param);

        DBStore.getInstance().uploadAllEventsAfterToBackground();
        // The failed send still reaches the server at /tracker/recordBatch.
        assertEquals("/tracker/recordBatch", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        List<TrackEvent> stored = TrackDatabase.getInstance().getTrackEventDao().fetchEventsFromDB(100);
        // The newest stored row is the new event, so a 500 answer leaves it in the table.
        assertEquals("click_button", stored.get(stored.size() - 1).getEventId()); // kept after the failed send

        code.set(200);
        int before = server.getRequestCount();
        DBStore.getInstance().uploadAllEventsAfterToBackground();
        // Exactly one more request: a 200 answer ends the upload with no retry.
        assertEquals(before + 1, server.getRequestCount()); // accepted at once: no second send
        RecordedRequest sent = null;
        // Together with the take above, this takes every recorded request once, in order, so sent
        // ends as the last one.
        for (int i = 1; i < server.getRequestCount(); i++) {
            sent = server.takeRequest(); // the last one is the accepted batch
        }
        String body = sent.getBody().readUtf8();
        // The params map is sent as a JSON string nested inside the event, so its quotes appear
        // escaped in the body.
        assertTrue(body, body.contains("\"eid\":\"click_button\"") && body.contains("{\\\"label\\\":\\\"x\\\"}"));
        long clicks = stored.stream().filter(e -> e.getTrackType() == 2).count(); // other tests' events may be stored too
        assertTrue(sent.getHeader("total"), sent.getHeader("total").contains("\"2\":" + clicks)); // events per type
        // After the accepted batch, the table holds no rows.
        assertEquals(0, TrackDatabase.getInstance().getTrackEventDao().fetchDBRowNumber());
        server.shutdown();
    }

    /** A day's log whose upload ends on another thread, with finish() called there, is reported as sent. */
    @Test
    public void logUploadFinishedLaterIsReportedSent() throws Exception {
        // The same 16 bytes serve as both the encryption key and the IV.
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        Logan.init(new LoganConfig.Builder().setPath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "logan").getPath())
                .setMinSDCard(0).setEncryptKey16(key).setEncryptIV16(key).build());
        Logan.w("tag", 7, 0, "line", "u", "r", "");
        BlockingQueue<Integer> sent = new LinkedBlockingQueue<>();
        // Only statuses of the "send" command are queued.
        Logan.setOnLoganProtocolStatus((cmd, code) -> {
            if ("send".equals(cmd)) {
                sent.add(code);
            }
        });
        // Asks for today's log, named in yyyy-MM-dd form, which is the day the line above was
        // written.
        Logan.s(new String[]{new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())}, new LogSendTask() {
            @Override
            public void sendLog(File logFile) {
                // sendLog returns before finish() runs, so the status must be reported from the
                // other thread when finish is called there.
                new Thread(() -> { // as an enqueued HTTP call answers
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException ignored) {
                    }
                    finish();
                }).start();
            }
        });
        // Waits up to five seconds; null means no send status arrived.
        Integer code = sent.poll(5, TimeUnit.SECONDS);
        // Removes the callback so later tests receive no statuses from it.
        Logan.setOnLoganProtocolStatus(null);
        // The test expects status 0 for a finished send.
        assertEquals(Integer.valueOf(0), code);
    }
}
