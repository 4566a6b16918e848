package com.cyvozo.tracker2.am.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cyvozo.tracker2.am.base.dao.DaoMaster;
import com.cyvozo.tracker2.am.base.dao.TrackerEventDao;
import com.cyvozo.tracker2.am.base.helper.NetworkHelper;
import com.cyvozo.tracker2.am.base.model.TrackerStoreImpl;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tracked click is stored in TRACKER_EVENT, then sent to the tracker path and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Tracker2UploadTest {

    @Test
    public void trackedEventIsStoredThenSent() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().endsWith("client/ip")
                        ? new MockResponse().setBody("{\"code\":0,\"data\":\"10.1.2.3\"}") : new MockResponse();
            }
        });
        server.start();
        System.setProperty("zm.tracker", server.url("/").toString());
        Application app = RuntimeEnvironment.getApplication();
        ZMTracker.getInstance().debugMode(ZMTracker.DebugMode.LOG_ON_DEBUG_OFF)
                .appInfo(ZMTracker.ZM_PLATFORM.AM, "am_teacher", "1.0", "test").serverPath("log/events").init(app);
        ZMTracker.getInstance().updateSessionId();
        assertEquals("/zmGateway/client/ip", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        for (int i = 0; i < 50 && NetworkHelper.getNetworkIP().isEmpty(); i++) {
            Thread.sleep(100);
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("label", "x");
        ZMTrackerAPI.track("click_button", param);
        TrackerEventDao dao = new DaoMaster(new DaoMaster.DevOpenHelper(app, "zm_tracker3.db").getWritableDb())
                .newSession().getTrackerEventDao();
        assertEquals(1, dao.count());
        assertEquals("10.1.2.3", dao.loadAll().get(0).getNetworkIP());

        TrackerStoreImpl.init(app).upload();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/log/events_test", sent.getPath()); // log mode: the test path
        assertTrue(sent.getBody().readUtf8().contains("\"eventId\":\"click_button\""));
        for (int i = 0; i < 50 && dao.count() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, dao.count());
        server.shutdown();
    }
}
