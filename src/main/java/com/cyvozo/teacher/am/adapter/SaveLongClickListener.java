/*
 * Opens the image viewer's save dialog on a long press, after first pointing the dialog's save
 * button at this page's photo view and image.
 */
package com.cyvozo.teacher.am.adapter;

import android.view.View;

import com.lzy.ninegrid.ImageInfo;

import uk.co.senab.photoview.PhotoView;

class SaveLongClickListener implements View.OnLongClickListener {

    final ImageBrowseAdapter adapter;
    final PhotoView photoView;
    final ImageInfo info;

    SaveLongClickListener(ImageBrowseAdapter adapter, PhotoView photoView, ImageInfo info) {
        this.adapter = adapter;
        this.photoView = photoView;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.dialog.setSaveClickListener(new SaveClickListener(this));
        adapter.dialog.showDialog();
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }


}
