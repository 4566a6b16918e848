// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a share host that is absent here.
package com.umeng.socialize;

public class Config {
    public static boolean isJumptoAppStore;
}
