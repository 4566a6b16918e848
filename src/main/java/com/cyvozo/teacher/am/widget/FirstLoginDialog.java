/*
 * Popup shown on first login, built when first shown, which closes from its close icon or from a
 * touch outside the window.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cyvozo.teacher.am.R;

/**
 * 首登弹框
 */
public class FirstLoginDialog extends Dialog {

    private Context context;
    private LayoutInflater inflater;
    private ImageView closeView;

    public FirstLoginDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Touching outside the dialog closes it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is inflated in onCreate, so the views exist only once the dialog has been shown.
        View contentView = inflater.inflate(R.layout.dialog_first_login, null);
        closeView = contentView.findViewById(R.id.dialog_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the dialog is on screen.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        setContentView(contentView);
    }
}
