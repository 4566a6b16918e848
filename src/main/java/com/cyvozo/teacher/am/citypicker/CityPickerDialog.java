/*
 * Builds an AlertDialog with three stacked text fields and, when the confirm button is pressed,
 * passes their trimmed texts to the registered listener in province, city, district order. The
 * cancel button has no handler and only closes the dialog. The listener is read from the field at
 * click time, not when show() runs, so it can be set before or after the dialog appears.
 */
package com.cyvozo.teacher.am.citypicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for the province, city and district of an address and hands them to the listener; the
 * district may be left empty.
 */
public class CityPickerDialog {
    private final Activity activity;
    private OnCitySelectedListener listener;

    public interface OnCitySelectedListener {
        void onCitySelected(String province, String city, String district);
    }

    public CityPickerDialog(Activity activity, View parent) {
        this.activity = activity;
    }

    /**
     * Returns this so the call can be chained straight into show(); a later call replaces the
     * earlier listener.
     */
    public CityPickerDialog setOnCitySelectedListener(OnCitySelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Creates a new layout and dialog on every call, so nothing typed in an earlier dialog is
     * carried over.
     */
    public void show() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText province = field(layout, "省");
        EditText city = field(layout, "市");
        EditText district = field(layout, "区/县");
        new AlertDialog.Builder(activity)
                .setTitle(com.cyvozo.teacher.am.R.string.select_area)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // With no listener the confirm button only closes the dialog; because of trim,
                    // input of spaces alone arrives as an empty string.
                    if (listener != null) {
                        listener.onCitySelected(province.getText().toString().trim(),
                                city.getText().toString().trim(), district.getText().toString().trim());
                    }
                })
                .show();
    }

    /**
     * Adds one hinted EditText to the layout and returns it, so show() can read its text when
     * confirm is pressed.
     */
    private EditText field(LinearLayout layout, String hint) {
        EditText editText = new EditText(activity);
        editText.setHint(hint);
        layout.addView(editText);
        return editText;
    }
}
