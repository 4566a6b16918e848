/*
 * Builds and starts a full-size photo preview. The Builder collects the photo list, the starting
 * position and the delete-button and top-bar flags, and start() puts them into extras for
 * PhotoPreviewActivity. Aliases call the main setters, and setFullScreen sets the opposite of
 * setShowTop.
 */
package com.cyvozo.teacher.am.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows photos full size from the current one on (PhotoPreviewActivity, request code
 * REQUEST_CODE); with the delete button on, the photos left are handed back through PhotoPicker.
 */
public class PhotoPreview {
    public static final int REQUEST_CODE = 666;
    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";
    static final String EXTRA_SHOW_TOP = "SHOW_TOP";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Defaults: no photos, position 0, delete button and top bar shown.
         */
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;
        private boolean showDelete = true;
        private boolean showTop = true;

        public Builder setPhotos(List<String> photos) {
            // A null list becomes an empty one, so the extra is never null; any other list is
            // copied.
            this.photos = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
            return this;
        }

        public Builder setPhotoPaths(List<String> paths) {
            return setPhotos(paths);
        }

        public Builder setCurrentItem(int currentItem) {
            // Passed on as given; nothing here checks it against the size of the photo list.
            this.currentItem = currentItem;
            return this;
        }

        public Builder setCurrentIndex(int index) {
            return setCurrentItem(index);
        }

        public Builder setShowDeleteButton(boolean showDelete) {
            this.showDelete = showDelete;
            return this;
        }

        public Builder setShowDelete(boolean showDelete) {
            return setShowDeleteButton(showDelete);
        }

        public Builder setShowTop(boolean showTop) {
            this.showTop = showTop;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            // setFullScreen(true) sets showTop to false; whichever of the two setters runs last
            // decides.
            return setShowTop(!fullScreen);
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, PhotoPreviewActivity.class);
            intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
            intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
            intent.putExtra(EXTRA_SHOW_DELETE, showDelete);
            intent.putExtra(EXTRA_SHOW_TOP, showTop);
            // 666 differs from PhotoPicker's 233, so one onActivityResult can tell a preview
            // result from a pick.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
