/*
 * A text span that opens its URL in CommonWebViewActivity through the given BaseView, using a
 * transition that can go back. The link is drawn in the app's blue without an underline.
 */
package com.cyvozo.teacher.common.util;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cyvozo.lib.common.base.BaseView;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.ZmTeacherApplication;
import com.cyvozo.teacher.am.webview.CommonWebViewActivity;

public class UrlClickableSpan extends ClickableSpan {
    private BaseView listener;
    private String url;

    public UrlClickableSpan(BaseView listener,String url){
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View view) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("title_from_url",true);
        // With a null listener the click does nothing.
        if (listener != null){
            listener.launchActivity(CommonWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // The color comes from the application context, so the span needs no view. No super call
        // is made, so the default link color and underline are replaced entirely.
        ds.setColor(ContextCompat.getColor(ZmTeacherApplication.getAppContext(), R.color.blue));
        ds.setUnderlineText(false);
    }
}
