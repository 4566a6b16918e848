/*
 * Drives the tracker end to end against a MockWebServer under Robolectric. Each test points the
 * zm.tracker property at the server, initializes the ZMTracker singleton and tracks events through
 * ZMTrackerAPI. The first test reads the tracker's database directly: a click must be stored with
 * the IP the gateway returned, then posted and deleted. The other two tests share server(), which
 * scripts the answer code and can hold answers back, and upload(), which polls the store as its
 * timer would. They check that a failed upload releases the store and that an upload in flight
 * blocks a second one.
 */
package com.cyvozo.tracker2.am.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.model.TrackerStore;
import com.cyvozo.tracker2.am.base.model.TrackerStoreImpl;

import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tracked click is stored in TRACKER_EVENT, then sent to the tracker path and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the store keeps the database of the test that made it: that one goes first
public class Tracker2UploadTest {

    @Test
    public void trackedEventIsStoredThenSent() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the gateway's IP lookup gets a body; every other request, the event post
                // included, gets an empty 200.
                return request.getPath().endsWith("client/ip")
                        ? new MockResponse().setBody("{\"code\":0,\"data\":\"10.1.2.3\"}") : new MockResponse();
            }
        });
        server.start();
        // Set before init, since the session's IP lookup asserted below is expected to reach this
        // server.
        System.setProperty("zm.tracker", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        ZMTracker.getInstance().debugMode(ZMTracker.DebugMode.LOG_ON_DEBUG_OFF)
                .appInfo(ZMTracker.ZM_PLATFORM.AM, "am_teacher", "1.0", "test").serverPath("log/events").init(app);
        // The next assertion waits up to 5 s for the gateway request that follows this call.
        ZMTracker.getInstance().updateSessionId();
        assertEquals("/zmGateway/client/ip", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The IP is stored after the answer arrives, off this thread. This polls up to 50 × 100 ms
        // = 5 s until NetworkHelper holds it, so that the tracked row carries it.
        for (int i = 0; i < 50 && NetworkHelper.getNetworkIP().isEmpty(); i++) {
            Thread.sleep(100);
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("label", "x");
        ZMTrackerAPI.track("click_button", param);
        // Opens the database file by name to inspect rows directly; the name has to match the file
        // the store writes to.
        TrackerEventDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "zm_tracker3.db").getWritableDb())
                .newSession().getTrackerEventDao();
        assertEquals(1, dao.count());
        assertEquals("10.1.2.3", dao.loadAll().get(0).getNetworkIP());

        // Uploads now; the post goes to the serverPath with the test suffix appended.
        TrackerStoreImpl.init(app).upload();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/log/events_test", sent.getPath()); // log mode: the test path
        assertTrue(sent.getBody().readUtf8().contains("\"eventId\":\"click_button\""));
        // Rows are deleted after the 200 answer, not within upload(), so the count is polled for
        // up to 5 s.
        for (int i = 0; i < 50 && dao.count() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, dao.count());
        server.shutdown();
    }

    // ---- the store's upload state

    /** The tracker sends to this server; each tracker request is recorded before it is answered. */
    private static MockWebServer server(AtomicInteger code, CountDownLatch hold, BlockingQueue<RecordedRequest> sent)
            throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().endsWith("client/ip")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":\"10.1.2.3\"}");
                }
                int status = code.get(); // fixed before the test can see the request and change the code
                sent.add(request);
                // With a latch, the server's dispatch thread blocks for up to 5 s. That keeps the
                // upload in flight until the test counts down.
                if (hold != null) {
                    hold.await(5, TimeUnit.SECONDS);
                }
                return new MockResponse().setResponseCode(status);
            }
        });
        server.start();
        System.setProperty("zm.tracker", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        // Here serverPath is an absolute URL on the mock server rather than a relative path.
        ZMTracker.getInstance().debugMode(ZMTracker.DebugMode.LOG_ON_DEBUG_OFF)
                .appInfo(ZMTracker.ZM_PLATFORM.AM, "am_teacher", "1.0", "test")
                .serverPath(server.url("/log/events").toString()).init(app);
        ZMTracker.getInstance().updateSessionId();
        return server;
    }

    /** Asks the store to upload (as its timer does) until a request is sent; null if none is. */
    private static RecordedRequest upload(TrackerStore store, BlockingQueue<RecordedRequest> sent) throws Exception {
        RecordedRequest request = null;
        // Each try waits 100 ms, so 50 tries give about 5 s; the loop stops at the first recorded
        // request.
        for (int i = 0; i < 50 && request == null; i++) {
            store.upload();
            request = sent.poll(100, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    @Test
    public void uploadEndsWhenABundleFails() throws Exception {
        AtomicInteger code = new AtomicInteger(500);
        BlockingQueue<RecordedRequest> sent = new LinkedBlockingQueue<>();
        MockWebServer server = server(code, null, sent);
        Application app = RuntimeEnvironment.getApplication();
        TrackerStore store = TrackerStoreImpl.init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null); // offline: the clicks stay in the table
        for (int i = 0; i < 51; i++) {
            ZMTrackerAPI.track("click_" + i);
        }
        shadowOf(cm).setActiveNetworkInfo(online);

        assertNotNull(upload(store, sent)); // 51 rows go as bundles of 50 and 1, both refused
        // Takes the second refused bundle so that the queue is empty before the retry.
        assertNotNull(sent.poll(5, TimeUnit.SECONDS));

        // The dispatcher reads the code for each request, so every later request gets 200.
        code.set(200);
        ZMTrackerAPI.track("after_failure");
        RecordedRequest first = upload(store, sent); // the failed upload has ended: the next one runs
        assertNotNull(first);
        // The refused rows are still stored, so 51 + 1 = 52 rows go as bundles of 50 and 2. The
        // two bodies are joined because click_0 and after_failure may lie in different bundles.
        String bodies = first.getBody().readUtf8() + sent.poll(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(bodies.contains("\"eventId\":\"click_0\"") && bodies.contains("\"eventId\":\"after_failure\""));
        server.shutdown();
    }

    @Test
    public void uploadInFlightIsNotSentAgain() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        BlockingQueue<RecordedRequest> sent = new LinkedBlockingQueue<>();
        MockWebServer server = server(new AtomicInteger(200), hold, sent);
        TrackerStore store = TrackerStoreImpl.init(RuntimeEnvironment.getApplication());
        ZMTrackerAPI.track("click_button");

        assertNotNull(upload(store, sent)); // its answer is held back
        store.upload(); // the timer ticks while the request is in flight
        // A request within this second would mean the upload still in flight was started again.
        assertNull(sent.poll(1, TimeUnit.SECONDS));
        // Releases the blocked dispatch thread so that shutdown does not wait on it.
        hold.countDown();
        server.shutdown();
    }
}
