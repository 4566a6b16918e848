/*
 * Exercises WorkWebView's JavaScript bridge without a real page, with ShadowWebView playing the
 * page's side. pageSends fires the queue-signal URL through the installed WebViewClient and checks
 * that native code asked for the queue. It then feeds the encoded queue back through the
 * evaluateJavascript callback. Native answers and calls come out as javascript: URLs, which the
 * tests read with getLastLoadedUrl. The last test builds ZmlBrowseActivity and recreates it to
 * check the page shown after rotation.
 */
package com.zenvevio.lib.zml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BridgeQueueTest {
    /**
     * Field initializers run for each test, so every test gets a fresh web view and shadow.
     */
    private final WorkWebView webView = new WorkWebView(RuntimeEnvironment.getApplication());
    private final ShadowWebView shadow = shadowOf(webView);

    /** What the page does: signal its queue, then hand it over when native code fetches it. */
    private void pageSends(String queueJson) throws Exception {
        WebViewClient client = shadow.getWebViewClient();
        // true means the bridge consumed the signal URL instead of letting the view navigate to
        // it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/"));
        assertTrue(shadow.getLastEvaluatedJavascript().contains("_fetchQueue19"));
        String url = "yy://return/_fetchQueue/" + URLEncoder.encode(queueJson, "UTF-8");
        // evaluateJavascript delivers a JSON string literal, hence the quotes added around the
        // URL.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + url + "\"");
    }

    @Test
    public void pageMessageReachesHandlerAndGetsItsAnswer() throws Exception {
        StringBuilder got = new StringBuilder();
        webView.registerHandler("log", (data, callback) -> {
            got.append(data);
            callback.onResponse("logged");
        });
        pageSends("[{\"handlerName\":\"log\",\"data\":\"hello\",\"callbackId\":\"cb_1\"}]");
        assertEquals("hello", got.toString());
        String js = shadow.getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        // The escaped quotes show the response JSON is embedded as a string argument of the call.
        assertTrue(js, js.contains("\\\"responseId\\\":\\\"cb_1\\\"") && js.contains("logged"));
    }

    @Test
    public void nativeCallIsAnsweredThroughItsCallbackId() throws Exception {
        StringBuilder answer = new StringBuilder();
        webView.sendToHandler("getPagesData", "{}", answer::append);
        // The regex matches the escaped quotes as they appear in the loaded URL and captures the
        // generated JAVA_CB_ id. The page has to echo that id as responseId.
        Matcher m = Pattern.compile("callbackId\\\\\":\\\\\"(JAVA_CB_[0-9_]+)").matcher(shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastLoadedUrl(), m.find());
        pageSends("[{\"responseId\":\"" + m.group(1) + "\",\"responseData\":\"pages\"}]");
        assertEquals("pages", answer.toString());
    }

    @Test
    public void objectAnswerReachesThePageAsAnObject() throws Exception {
        webView.registerHandler("getInfo", (data, callback) -> callback.onResponse("{\"a\":1}"));
        pageSends("[{\"handlerName\":\"getInfo\",\"callbackId\":\"cb_2\"}]");
        String js = shadow.getLastLoadedUrl();
        // The answer appears unquoted after responseData, so the page receives an object, not a
        // string.
        assertTrue(js, js.contains("\\\"responseData\\\":{\\\"a\\\":1}"));
    }

    @Test
    public void linkWithABarePercentSignIsLeftToTheWebView() {
        // A % without two hex digits after it cannot be URL-decoded; the client returns false, so
        // the view loads the link itself.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://h5.test/sale?off=50%"));
    }

    @Test
    public void browserShowsOneLoadedPageAfterRotation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZmlBrowseActivity.class)
                .putExtra("dataUrl", "https://h5.test/data").putExtra("linkUrl", "https://h5.test/page");
        ActivityController<ZmlBrowseActivity> controller = Robolectric.buildActivity(ZmlBrowseActivity.class, intent).setup();
        // recreate() runs the destroy and create path that a configuration change takes.
        controller.recreate();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // A single child shows the old page was not left next to the new one.
        assertEquals(1, content.getChildCount());
        BridgeWebView page = content.getChildAt(0).findViewById(R.id.web_zml);
        // The page loads linkUrl; dataUrl is not what the view shows.
        assertEquals("https://h5.test/page", shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl());
    }
}
