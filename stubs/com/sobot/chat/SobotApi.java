// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served).
package com.sobot.chat;

import android.content.Context;

/** The customer-service host is absent here: initialising it does nothing. */
public class SobotApi {
    public static void initSobotSDK(Context context, String appKey, String partnerId) {
    }
}
