package com.cyvozo.teacher.am.webview;

/** A news or daily detail page ("url", "title"), shown in the common web page. */
public class NewsDetailsActivity extends CommonWebViewActivity {
}
