// Stand-in for the Geetest GT3 captcha SDK's GT3GeetestBindListener (com.geetest.sdk, not served): a captcha host that is
// absent here, so a captcha is never passed. The String and JSONObject callbacks keep the obfuscated names the project
// implements (all empty there: use does not pair them with the SDK's members).
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

/** Listener of one captcha run; gt3GetDialogResult(boolean, String) reports whether it was passed. */
public abstract class GT3GeetestBindListener {
    public abstract void gt3GetDialogResult(boolean status, String message);

    public abstract void b(String result);

    public abstract void c(String result);

    public abstract void b(JSONObject res);

    public abstract boolean gt3SetIsCustom();

    public abstract Map<String, String> gt3CaptchaApi1();

    public abstract Map<String, String> gt3SecondResult();

    public abstract void a(String result);

    public abstract void gt3DialogReady();

    public abstract void a(JSONObject res);

    public abstract void gt3CloseDialog(int code);
}
