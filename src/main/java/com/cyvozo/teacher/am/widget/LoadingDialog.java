package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cyvozo.teacher.am.R;

/** A spinner over the page while a post is sent. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
