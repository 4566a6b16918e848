// Stand-in for the Geetest GT3 captcha SDK's GT3GeetestUtilsBind (com.geetest.sdk, not served): a captcha host that is
// absent here, so a captcha is never passed. Members whose pairing with the SDK's is unsure keep the obfuscated names
// the project calls them by.
package com.geetest.sdk.Bind;

import android.content.Context;

import org.json.JSONObject;

public class GT3GeetestUtilsBind {
    public GT3GeetestUtilsBind(Context context) {
    }

    public void a(boolean debug) {
    }

    public void a(int timeout) {
    }

    public void b(int timeout) {
    }

    public void a(Context context, Object config) {
    }

    public void b(boolean canceledOnTouchOutside) {
    }

    public void gtSetApi1Json(JSONObject init) {
    }

    /** Starts a captcha run: with no captcha host it is reported as not passed. */
    public void getGeetest(Context context, String registerUrl, String validateUrl, String extra, GT3GeetestBindListener listener) {
        listener.gt3GetDialogResult(false, null);
    }

    /** Runs the action once the success view is done (at once here). */
    public void a(Runnable afterSuccess) {
        afterSuccess.run();
    }

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }

    public void cancelUtils() {
    }
}
