// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served), under the names the code calls it by:
// a captcha host that is absent here, so a captcha is never passed.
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

    public void a(JSONObject init) {
    }

    /** Starts a captcha run: with no captcha host it is reported as not passed. */
    public void a(Context context, String registerUrl, String validateUrl, String extra, b listener) {
        listener.a(false, null);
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

    public void b() {
    }
}
