package com.cyvozo.teacher.am.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

/** The long-press "save picture" sheet under its older name; the confirm listener does the saving. */
public class SaveImageDialog extends SaveAlbumDialog {
    public SaveImageDialog(@NonNull Activity activity) {
        super(activity);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        setSaveClickListener(listener);
    }
}
