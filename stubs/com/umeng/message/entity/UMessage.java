// Stand-in for the Umeng push SDK (com.umeng.message): the served legacy com.umeng.sdk:push:4.2.0 does not
// load on a JVM (VerifyError in PushAgent), and there is no push server here.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String custom;
    public Map<String, String> extra;
}
