// Stand-in for the Umeng common/analytics SDK (com.umeng.umsdk:common:9.3.8 is served but does not load on a
// JVM: VerifyError in UMConfigure); an analytics host that is absent here, events go to the log only.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
