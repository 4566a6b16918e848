// Stand-in for the Geetest GT3 captcha SDK (com.geetest.sdk, not served), under the names the code calls it by:
// a captcha host that is absent here, so a captcha is never passed.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

/** Listener of one captcha run; a(boolean, String) reports whether it was passed. */
public abstract class b {
    public abstract void a(boolean status, String message);

    public abstract void b(String result);

    public abstract void c(String result);

    public abstract void b(JSONObject res);

    public abstract boolean d();

    public abstract Map<String, String> a();

    public abstract Map<String, String> c();

    public abstract void a(String result);

    public abstract void b();

    public abstract void a(JSONObject res);

    public abstract void a(int code);
}
