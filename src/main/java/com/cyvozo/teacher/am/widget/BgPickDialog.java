/*
 * Shows a bottom sheet with six choices: three preset colors, taking a photo, picking an image
 * from the gallery, or cancelling. Each tap hides the sheet and reports the choice to the
 * OnBgSelectedListener, with a fixed image URL for the preset colors and null for the others. The
 * photo and gallery choices also request runtime permissions through RxPermissions. Once those are
 * granted, they start an activity on the owning Activity with CAMERA_REQUEST_CODE or
 * PICK_REQUEST_CODE. The Activity passes its onActivityResult arguments to resolveResult, which
 * turns them into a file path; the camera path comes from tempPath, so the same instance that
 * started the camera must resolve its result.
 */
package com.cyvozo.teacher.am.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

public class BgPickDialog implements View.OnClickListener {

    /**
     * The two codes are 32767 and 32766, so resolveResult can tell a camera result from a gallery
     * result; any other code gives null there.
     */
    public static final int CAMERA_REQUEST_CODE = Short.MAX_VALUE;
    public static final int PICK_REQUEST_CODE = Short.MAX_VALUE - 1;
    public static final String IMAGE_MIME_TYPE = "image/*";
    /**
     * Created once in the constructor and reused: show and hide only toggle it, and it is also
     * passed to the listener as the Dialog argument.
     */
    private BottomSheetDialog sheet;
    private TextView takePhotoText;
    private TextView selectText;
    private TextView cancelText;
    private TextView redText;
    private TextView violetText;
    private TextView grayText;
    /**
     * Used for inflating, permission requests, starting the camera or gallery, and the content
     * resolver query in resolveResult.
     */
    private Activity activity;
    /**
     * Set together with tempPath only inside openCamera's granted branch, after the storage check
     * passes; until then resolveResult returns null even for a successful camera result.
     */
    private File tempFile;
    private String tempPath;
    /**
     * Null until setListener is called; every branch checks it, so without a listener a tap still
     * hides the sheet and may start the camera or gallery.
     */
    private OnBgSelectedListener listener;

    private OnBgSelectedListener getListener() {
        return listener;
    }

    public BgPickDialog(Activity activity) {
        this.activity = activity;
        initViews();
        bindClicks();
    }

    private void initViews() {
        sheet = new BottomSheetDialog(activity);
        View view = View.inflate(activity, R.layout.layout_personal_change_bg_dialog, null);
        takePhotoText = view.findViewById(R.id.textViewTakePhoto);
        selectText = view.findViewById(R.id.textViewSelect);
        cancelText = view.findViewById(R.id.textViewCancel);
        redText = view.findViewById(R.id.textViewRed);
        violetText = view.findViewById(R.id.textViewViolet);
        grayText = view.findViewById(R.id.textViewGray);
        sheet.setContentView(view);
    }

    private void bindClicks() {
        takePhotoText.setOnClickListener(this);
        selectText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        redText.setOnClickListener(this);
        violetText.setOnClickListener(this);
        grayText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch hides the sheet before notifying the listener. For the photo and gallery
        // branches only the permission request starts here, and hide and the listener call follow
        // at once, so the listener gets TAKE_PHOTO or SELECT before it is known whether the camera
        // or gallery opens.
        switch (v.getId()) {
            case R.id.textViewTakePhoto:
                openCamera();
                hide();
                if (listener != null) {
                    listener.onBgSelected(sheet, BgType.TAKE_PHOTO, null);
                }
                break;
            case R.id.textViewSelect:
                // Only the gallery branch checks for a null activity, and returning here also
                // skips hide and the listener call.
                if (activity == null) return;
                new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
                            activity.startActivityForResult(intent, PICK_REQUEST_CODE);
                            activity.overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
                        } else {
                            // On denial the sheet is dismissed directly rather than through hide,
                            // and a toast is shown.
                            sheet.dismiss();
                            ToastUtil.showToast(activity, "请到设置中添加相关权限");
                        }
                    }
                });
                hide();
                if (listener != null) {
                    listener.onBgSelected(sheet, BgType.SELECT, null);
                }
                break;
            case R.id.textViewCancel:
                hide();
                if (listener != null) {
                    listener.onBgSelected(sheet, BgType.CANCEL, null);
                }
                break;
            case R.id.textViewRed:
                hide();
                if (listener != null) {
                    // Preset colors pass a fixed remote image URL as the third argument; the other
                    // branches pass null.
                    listener.onBgSelected(sheet, BgType.RED, "https://static.example/bg/red.jpg");
                }
                break;
            case R.id.textViewViolet:
                hide();
                if (listener != null) {
                    listener.onBgSelected(sheet, BgType.VIOLET, "https://static.example/bg/violet.jpg");
                }
                break;
            case R.id.textViewGray:
                hide();
                if (listener != null) {
                    listener.onBgSelected(sheet, BgType.GRAY, "https://static.example/bg/gray.jpg");
                }
                break;
            default:
                break;
        }
    }

    protected void openCamera() {
        // The request emits one combined Boolean that is true only when all three permissions are
        // granted, so denying any one of them shows the toast and starts nothing.
        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Stops when external storage is not mounted, because the capture file
                            // lives in its root.
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                ToastUtil.showToast(activity, "sd异常，请检查sd卡");
                                return;
                            }
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The capture file always has the same name in the external storage
                            // root, so each photo replaces the previous one and tempPath points at
                            // the latest capture.
                            tempFile = new File(Environment.getExternalStorageDirectory(),
                                    "temp" + ".jpg");
                            tempPath = tempFile.getPath();

                            // From Android N on, the file has to be shared through the FileProvider
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // getUriForFile throws IllegalArgumentException unless this
                                // authority belongs to a provider whose configured paths cover the
                                // file.
                                Uri uri = FileProvider.getUriForFile(activity,
                                        "com.cyvozo.teacher.am.provider", tempFile);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            } else {
                                // Before Android N, a plain file Uri is passed to the camera.
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(tempFile));
                            }
                            activity.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                            activity.overridePendingTransition(R.anim.next_enter, R.anim.next_exit);
                        } else {
                            ToastUtil.showToast(activity, "请到设置中添加相关权限");
                        }
                    }
                });
    }

    public void show() {
        // The isShowing check makes repeated calls no-ops.
        if (sheet != null && !sheet.isShowing()) {
            sheet.show();
        }
    }

    public void hide() {
        // Does nothing when the sheet is not showing, which lets every click branch call it
        // unconditionally.
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
    }

    /**
     * Returns null for unknown request codes, for any result other than RESULT_OK, when the
     * gallery Intent or its Uri is null, or when the query returns no row. For example,
     * requestCode 32767 with RESULT_OK returns tempPath, the capture file path chosen in
     * openCamera.
     */
    @Nullable
    public String resolveResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    path = tempPath;
                }
                break;
            case PICK_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        // Asks the content resolver only for the DATA column of the picked item;
                        // getColumnIndexOrThrow throws IllegalArgumentException if the returned
                        // cursor lacks that column.
                        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                                null, null, null);
                        if (cursor != null) {
                            // The cursor is closed in finally, so it is released even when reading
                            // the column throws.
                            try {
                                if (cursor.moveToFirst()) {
                                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return path;
    }

    public void setListener(OnBgSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnBgSelectedListener {
        /**
         * Receives the sheet itself, the chosen BgType, and a URL that is non-null only for RED,
         * VIOLET and GRAY.
         */
        void onBgSelected(Dialog dialog, BgType type, String url);
    }

    public enum BgType {
        /**
         * The three preset colors, followed by the three actions offered on the sheet.
         */
        RED, VIOLET, GRAY, TAKE_PHOTO, SELECT, CANCEL
    }

}
