/*
 * Handles the save button of the image viewer's save dialog. It closes the dialog, then saves the
 * long-pressed photo on an IO thread and delivers the result on the main thread. It reaches the
 * adapter's dialog and context through package-private fields, so it must stay in this package.
 */
package com.cyvozo.teacher.am.adapter;

import android.view.View;

import com.cyvozo.teacher.common.util.GlideLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class SaveClickListener implements View.OnClickListener {

    final SaveLongClickListener longClickListener;

    SaveClickListener(SaveLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(View v) {
        longClickListener.adapter.dialog.dismissDialog();

        new GlideLoader.
                SaveViewImageObservable(longClickListener.adapter.context, longClickListener.photoView, longClickListener.info.bigImageUrl).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new GlideLoader.SaveSubscriber(longClickListener.adapter.context));
    }


}
