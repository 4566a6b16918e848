// Stand-in for the Umeng push SDK (com.umeng.message): the served legacy com.umeng.sdk:push:4.2.0 does not
// load on a JVM (VerifyError in PushAgent), and there is no push server here.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
