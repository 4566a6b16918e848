/*
 * Carries a URL string as the payload of a message event.
 */
package com.cyvozo.teacher.am.webview.model;

import com.cyvozo.teacher.am.model.MessageEvent;

public class WebViewUrlEvent extends MessageEvent {

    public String url;

    public WebViewUrlEvent(String url) {
        this.url = url;
    }
}
