/*
 * Runs the save once the user confirms the dialog opened by ImageLongClickListener.
 */
package com.cyvozo.teacher.common.util;

import android.view.View;

import com.cyvozo.teacher.am.widget.SaveImageDialog;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

class SaveConfirmClickListener implements View.OnClickListener {

    final ImageLongClickListener longClickListener;
    final SaveImageDialog dialog;

    SaveConfirmClickListener(ImageLongClickListener longClickListener, SaveImageDialog dialog) {
        this.longClickListener = longClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        GlideLoader.SaveViewImageObservable observable = new GlideLoader.SaveViewImageObservable(longClickListener.context, longClickListener.imageView, longClickListener.imagePath);
        // The dialog is dismissed before the save starts. The save runs on the io scheduler
        // because Glide's download blocks, and results come back on the main thread so
        // SaveSubscriber can show its toasts.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GlideLoader.SaveSubscriber(longClickListener.context));
    }
}
