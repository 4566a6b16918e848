/*
 * Bottom sheet with save and cancel actions for storing an image in the album. saveImage installs
 * a save handler that closes the sheet and runs the image-saving observable on an IO thread, with
 * its result delivered on the main thread, and then shows the sheet.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.common.util.GlideLoader;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 保存图片到本地相册dialog
 */
public class SaveAlbumDialog implements View.OnClickListener {

    private Activity mActivity;
    private Dialog dialog;
    private TextView saveTextView;
    private TextView cancelTextView;

    public SaveAlbumDialog(@NonNull Activity activity) {
        mActivity = activity;
        initViews();
        // The views must be bound before their click listeners are attached.
        bindClicks();
    }

    private void initViews() {
        dialog = new BottomSheetDialog(mActivity);

        View view = View.inflate(mActivity, R.layout.layout_long_save_album_dialog, null);
        saveTextView = view.findViewById(R.id.textViewSave);
        cancelTextView = view.findViewById(R.id.textViewCancel);
        dialog.setContentView(view);
    }

    private void bindClicks() {
        saveTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        // Showing is skipped while the sheet is already visible or once the activity is finishing.
        if (dialog != null && !dialog.isShowing() && !mActivity.isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // These cases run only until a listener replaces the save view's handler; after that,
            // save clicks no longer reach this method.
            case R.id.textViewSave:
                dismissDialog();
                break;
            case R.id.textViewCancel:
                dismissDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 设置保存按钮点击事件
     */
    public void setSaveClickListener(View.OnClickListener clickListener) {

        // Replaces this dialog as the save view's listener, so the replacement must dismiss the
        // sheet itself.
        saveTextView.setOnClickListener(clickListener);
    }

    public void saveImage(ImageView imageView, String url) {

        // Each call replaces the previous handler, so only the latest imageView and url are saved.
        setSaveClickListener(view -> {
            dismissDialog();
            new GlideLoader.SaveViewImageObservable(mActivity, imageView, url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GlideLoader.SaveSubscriber(mActivity));
        });

        showDialog();
    }

}
