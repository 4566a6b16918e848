/*
 * Picks up to maxCount photos by one of two routes chosen at start. If lesson picture addresses
 * are passed in, a multi-choice dialog lists them; otherwise the system chooser runs, and its
 * results are turned into local file paths. Both routes end in finishWith, which stores the list
 * in PhotoPicker's static fields and returns it in the result extra. Cancelling either route
 * finishes with no result set.
 */
package com.cyvozo.teacher.am.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import android.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks up to MAX_COUNT photos: from the given lesson pictures when there are some, otherwise from
 * the system's image chooser (copied into the cache so callers get file paths). The paths go to
 * PhotoPicker and to the result extra.
 */
public class PhotoPickerActivity extends Activity {
    private static final int PICK_REQUEST = 1;
    /**
     * Taken from the extra, 9 when absent. It caps both routes, and above 1 it asks the chooser
     * for multiple selection.
     */
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(PhotoPickerBuilder.EXTRA_MAX_COUNT, 9);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(PhotoPickerBuilder.EXTRA_IMAGE_URLS);
        if (urls != null && !urls.isEmpty()) {
            pickFromUrls(urls);
            return;
        }
        // After recreation the chooser is already open and its result still reaches
        // onActivityResult, so it is not launched twice. The lesson dialog, by contrast, is
        // rebuilt with all boxes cleared.
        if (savedInstanceState != null) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Without the gif option every still picture is offered, a gif not.
        if (!getIntent().getBooleanExtra(PhotoPickerBuilder.EXTRA_SHOW_GIF, false)) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(Intent.createChooser(intent, "选择图片"), PICK_REQUEST);
    }

    private void pickFromUrls(ArrayList<String> urls) {
        boolean[] checked = new boolean[urls.size()];
        new AlertDialog.Builder(this)
                .setMultiChoiceItems(urls.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    ArrayList<String> photos = new ArrayList<>();
                    // Checked items are taken in list order up to maxCount: with maxCount 2 and
                    // items 0, 1 and 3 checked, item 3 is dropped. If nothing is checked, an empty
                    // list is still returned with RESULT_OK.
                    for (int i = 0; i < checked.length && photos.size() < maxCount; i++) {
                        if (checked[i]) photos.add(urls.get(i));
                    }
                    finishWith(photos);
                })
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Multiple picks arrive as ClipData and a single pick as getData; getData is read only
        // when ClipData is absent.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) uris.add(clipData.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> photos = new ArrayList<>();
        for (Uri uri : uris) {
            // The chooser does not limit how many items are picked, so the cap is applied here;
            // URIs past it are not copied.
            if (photos.size() >= maxCount) break;
            // The index counts the copies made so far, so together with the timestamp it keeps
            // file names apart within one batch.
            String path = copyToCache(uri, photos.size());
            if (path != null) photos.add(path);
        }
        finishWith(photos);
    }

    private String copyToCache(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            try {
                // A file URI is used in place. Canonical paths resolve ".." and links first, and
                // the appended separator keeps /data/data/xy from matching /data/data/x. A path
                // inside the app's data directory is dropped.
                String path = new File(uri.getPath()).getCanonicalPath();
                String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
                return path.startsWith(dataDir + File.separator) ? null : path;
            } catch (Exception e) {
                return null;
            }
        }
        // Any other URI is copied into the cache under a .jpg name, whatever its type. A null
        // stream or any failure gives null, and that pick is skipped.
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void finishWith(ArrayList<String> photos) {
        PhotoPicker.setPhotos(photos);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        finish();
    }
}
