package com.cyvozo.teacher.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Facts about the device and the screen, and the soft keyboard. */
public class DisplayUtil {
    /** Maker and model, e.g. "Xiaomi MI 9". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Height the main (tallest) part of the activity's layout, e.g. a chat's letters, may take so that the layout's
     * other shown parts fit beside it in the window area the app may draw in (below the status bar, above the
     * keyboard). A part shown but not laid out yet counts with the height its layout params give.
     */
    public static int getContentHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int[] location = new int[2];
        root.getLocationOnScreen(location);
        int total = 0;
        int tallest = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int height = child.getHeight() > 0 ? child.getHeight() : Math.max(child.getLayoutParams().height, 0);
                total += height;
                tallest = Math.max(tallest, height);
            }
        }
        return rect.bottom - Math.max(rect.top, location[1]) - (total - tallest);
    }
}
