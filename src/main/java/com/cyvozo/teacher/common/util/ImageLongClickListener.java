/*
 * Opens the save dialog when a grid picture is long-pressed. It keeps the context, view and url
 * that SaveConfirmClickListener reads back to start the save.
 */
package com.cyvozo.teacher.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cyvozo.teacher.am.widget.SaveImageDialog;

class ImageLongClickListener implements View.OnLongClickListener {

    final Context context;
    final ImageView imageView;
    final String imagePath;
    final GlideLoader loader;

    ImageLongClickListener(GlideLoader loader, Context context, ImageView imageView, String imagePath) {
        this.loader = loader;
        this.context = context;
        this.imageView = imageView;
        this.imagePath = imagePath;


    }

    @Override
    public boolean onLongClick(View v) {
        // The context must be an Activity for the dialog. Returning true consumes the long press,
        // so no normal click follows it.
        final SaveImageDialog builderDialog = new SaveImageDialog((Activity) context);
        builderDialog.setOnConfirmClickListener(new SaveConfirmClickListener(this, builderDialog));
        builderDialog.showDialog();
        return true;
    }
}
