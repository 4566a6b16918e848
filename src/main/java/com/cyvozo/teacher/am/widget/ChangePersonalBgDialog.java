package com.cyvozo.teacher.am.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

/** The cover sheet of a member's home page: the {@link BgPickDialog} under the names the cover manager uses. */
public class ChangePersonalBgDialog {
    public interface OnBgSelectedListener {
        void onBgSelected(Dialog dialog, BgType type, String cover);
    }

    public enum BgType {
        RED, VIOLET, GRAY, TAKE_PHOTO, SELECT, CANCEL
    }

    private final BgPickDialog dialog;

    public ChangePersonalBgDialog(Activity activity) {
        dialog = new BgPickDialog(activity);
    }

    public void setListener(OnBgSelectedListener listener) {
        dialog.setListener((sheet, type, url) -> listener.onBgSelected(sheet, BgType.valueOf(type.name()), url));
    }

    public void show() {
        dialog.show();
    }

    /** The path of the photo taken or picked, from the result of the request the sheet started. */
    public String resolveResult(int requestCode, int resultCode, Intent data) {
        return dialog.resolveResult(requestCode, resultCode, data);
    }
}
