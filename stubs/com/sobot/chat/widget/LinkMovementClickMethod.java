// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served).
package com.sobot.chat.widget;

import android.text.method.LinkMovementMethod;

/** Lets the ClickableSpans of a TextView receive clicks. */
public class LinkMovementClickMethod extends LinkMovementMethod {
    private static LinkMovementClickMethod instance;

    public static LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }
}
