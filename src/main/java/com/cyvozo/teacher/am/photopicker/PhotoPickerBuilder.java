/*
 * Collects the options for one pick and passes them to PhotoPickerActivity as extras; the result
 * comes back on the inherited REQUEST_CODE. Several setters are aliases that call another, such as
 * setMaxCount for setPhotoCount and setImageUrls for setLessonPictures. Only maxCount, showGif,
 * selected and imageUrls reach the intent.
 */
package com.cyvozo.teacher.am.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Options of one pick; start() opens PhotoPickerActivity for a result. */
public class PhotoPickerBuilder extends PhotoPicker {
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_IMAGE_URLS = "IMAGE_URLS";

    /**
     * Same default PhotoPickerActivity uses when the extra is absent.
     */
    private int maxCount = 9;
    private boolean showGif;
    private ArrayList<String> selected;
    private ArrayList<String> imageUrls;

    public PhotoPickerBuilder setPhotoCount(int photoCount) {
        maxCount = photoCount;
        return this;
    }

    public PhotoPickerBuilder setMaxCount(int count) {
        return setPhotoCount(count);
    }

    public PhotoPickerBuilder setMultiSelect(boolean multiSelect) {
        // Only false has an effect, forcing 1. Order matters: setMultiSelect(false) followed by
        // setPhotoCount(5) still allows 5.
        if (!multiSelect) maxCount = 1;
        return this;
    }

    public PhotoPickerBuilder setGridColumnCount(int columnCount) {
        return this;
    }

    public PhotoPickerBuilder setColumnCount(int columnCount) {
        return setGridColumnCount(columnCount);
    }

    public PhotoPickerBuilder setShowCamera(boolean showCamera) {
        return this;
    }

    public PhotoPickerBuilder setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
        return this;
    }

    public PhotoPickerBuilder setPreview(boolean preview) {
        return setPreviewEnabled(preview);
    }

    public PhotoPickerBuilder setTitle(String title) {
        return this;
    }

    public PhotoPickerBuilder setShowCheckBox(boolean showCheckBox) {
        return this;
    }

    public PhotoPickerBuilder setConfirmText(String confirmText) {
        return this;
    }

    public PhotoPickerBuilder setSelected(List<String> photos) {
        // Copied, so later changes to the caller's list do not reach the intent.
        selected = photos == null ? null : new ArrayList<>(photos);
        return this;
    }

    public PhotoPickerBuilder setPhotos(List<String> photos) {
        return setSelected(photos);
    }

    /** Pictures of the lesson offered for picking, as web addresses. */
    public PhotoPickerBuilder setLessonPictures(List<String> urls) {
        imageUrls = urls == null ? null : new ArrayList<>(urls);
        return this;
    }

    public PhotoPickerBuilder setShowLessonPictures(boolean show) {
        // Clears only what is set so far: setShowLessonPictures(false) followed by
        // setLessonPictures(list) offers the list again.
        if (!show) imageUrls = null;
        return this;
    }

    public PhotoPickerBuilder setImageUrls(List<String> urls) {
        return setLessonPictures(urls);
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(EXTRA_SHOW_GIF, showGif);
        intent.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
        // A non-empty list makes the activity show the lesson dialog; null or empty sends it to
        // the system chooser.
        intent.putStringArrayListExtra(EXTRA_IMAGE_URLS, imageUrls);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
