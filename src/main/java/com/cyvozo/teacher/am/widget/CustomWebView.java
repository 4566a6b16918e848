/*
 * Turns on JavaScript and DOM storage in the constructor, before any page can load.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** The app's web view: JavaScript and DOM storage on. */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        // Delegates with null attributes so that a view built in code gets the same settings as an
        // inflated one.
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
