package com.cyvozo.teacher.am.webview;

/** The medal list of a circle user ("url"), shown in the common web page. */
public class MedalWebViewActivity extends CommonWebViewActivity {
}
