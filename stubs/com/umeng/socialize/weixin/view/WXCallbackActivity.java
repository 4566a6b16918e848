// Stand-in for the Umeng share SDK (com.umeng.socialize, not served): a share host that is absent here.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The activity WeChat calls back into; nothing calls back here. */
public class WXCallbackActivity extends Activity {
}
