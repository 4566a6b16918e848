/*
 * Receives WeChat callbacks and adds nothing to the inherited Umeng callback handling.
 */
package com.cyvozo.teacher.am.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
