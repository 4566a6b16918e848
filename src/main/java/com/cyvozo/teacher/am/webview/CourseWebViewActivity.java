package com.cyvozo.teacher.am.webview;

/** A lesson report or course page ("url", "title"), shown in the common web page. */
public class CourseWebViewActivity extends CommonWebViewActivity {
}
