/*
 * Opens the photo picker for a single photo and hands the chosen photo on to
 * PicturePreviewActivity. When the picker or its preview returns OK, the path is read from the
 * static PhotoPicker.selectedPhotos list, not from the returned Intent. It is then passed under
 * the "select" extra.
 */
package com.cyvozo.teacher.am.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.photopicker.PhotoPicker;
import com.cyvozo.teacher.am.photopicker.PhotoPreview;

public class PictureSelectActivity extends Activity{

    private RadiusTextView selectButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. The picker and preview request codes are
        // handled the same way.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE) {
                Intent previewIntent = new Intent(this, PicturePreviewActivity.class);
                // A null list, an empty list or a null first entry starts nothing. Only index 0 is
                // used, since the picker is limited to one photo.
                if (PhotoPicker.selectedPhotos != null && PhotoPicker.selectedPhotos.size() > 0 && PhotoPicker.selectedPhotos.get(0) != null) {
                    previewIntent.putExtra("select", PhotoPicker.selectedPhotos.get(0));
                    startActivity(previewIntent);
                }

            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_select);
        selectButton = findViewById(R.id.rtv_select);
        // Picker setup: one photo, a 4-column grid, camera and GIF entries shown, and preview
        // turned on or off by the previewEnabled boolean resource.
        selectButton.setOnClickListener(view -> PhotoPicker.builder().setPhotoCount(1).setGridColumnCount(4).setShowCamera(true).setShowGif(true).setPreviewEnabled(getResources().getBoolean(R.bool.previewEnabled)).start(PictureSelectActivity.this));
    }
}
