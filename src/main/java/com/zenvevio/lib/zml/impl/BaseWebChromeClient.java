/*
 * Supplies a bundled image as the video poster when the web view SDK's client returns none, and
 * otherwise passes the SDK's own poster through.
 */
package com.zenvevio.lib.zml.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.smtt.sdk.WebChromeClient;
import com.zenvevio.lib.zml.R;

public class BaseWebChromeClient extends WebChromeClient {

    private Context appContext;

    public BaseWebChromeClient(Context context) {
        // Only the application context is kept, so the client holds no reference to a
        // shorter-lived context passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (super.getDefaultVideoPoster() == null) {
            return BitmapFactory.decodeResource(appContext.getResources(), R.drawable.icon_pre);
        }
        return super.getDefaultVideoPoster();
    }
}
