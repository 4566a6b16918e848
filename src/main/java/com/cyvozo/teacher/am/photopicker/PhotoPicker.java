package com.cyvozo.teacher.am.photopicker;

import java.util.ArrayList;

/**
 * Entry of the photo picker: builder() opens PhotoPickerActivity with request code REQUEST_CODE;
 * the chosen paths are kept here (callers read them under the three names) and in the result extra.
 */
public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    public static ArrayList<String> selectedPhotos = new ArrayList<>();
    public static ArrayList<String> selectPhotos = selectedPhotos;
    public static ArrayList<String> pickedPhotos = selectedPhotos;

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** Stores the paths a picker or preview returns. */
    static void setPhotos(ArrayList<String> photos) {
        selectedPhotos = photos;
        selectPhotos = photos;
        pickedPhotos = photos;
    }
}
