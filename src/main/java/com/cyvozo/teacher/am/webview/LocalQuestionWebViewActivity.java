package com.cyvozo.teacher.am.webview;

import android.annotation.SuppressLint;

import com.cyvozo.teacher.am.widget.ShareDialog;

/** The local teaching question pages: a common web page whose exams the teacher can share. */
public class LocalQuestionWebViewActivity extends CommonWebViewActivity {

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void addJavascriptInterface() {
        webView.addJavascriptInterface(new ExamShareJsBridge(this, webView, errorView), "JStInterface");
    }

    /** Called by the page's bridge, off the main thread. */
    public void shareExam(String url, String title, String content) {
        runOnUiThread(() -> new ShareDialog(this, url, title, content).show());
    }
}
