/*
 * Static helpers that show or hide the soft keyboard for an EditText or an activity, run the done
 * action on a field, stop an EditText from opening the system keyboard on focus, and clear the
 * clipboard. The hide methods take a window token from the given view or the focused view. Each
 * method does nothing with the keyboard when the input method service is not available.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class InputUtils {

    /**
     * 隐藏虚拟键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Nothing happens when no view has focus, because the window token comes from the focused
        // view.
        if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 获取焦点并显示键盘
     */
    public static void showKeyboard(EditText text, Context context) {
        if (text == null) {
            return;
        }
        // 允许获取焦点
        text.setFocusable(true);
        text.setFocusableInTouchMode(true);
        // 请求获得焦点
        text.requestFocus();
        text.requestFocusFromTouch();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is requested twice, first by showSoftInput and then by toggleSoftInput,
            // both with SHOW_FORCED.
            imm.showSoftInput(text, InputMethodManager.SHOW_FORCED);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboardFromView(EditText text, Context context) {
        if (text == null) {
            return;
        }
        // Focus is cleared before the keyboard is hidden through the field's own window token.
        text.clearFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        }
    }

    /**
     * 模拟发送完成动作
     */
    public static void sendEditorAction(EditText text) {
        if (text == null){
            return;
        }
        // Runs the EditText's own editor-action handling with IME_ACTION_DONE, which calls any
        // OnEditorActionListener set on it as if the keyboard's done key had been pressed.
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboardFromView(Activity activity, View view) {
        // A null view falls back to the focused view. activity must not be null in either case.
        if (view == null) {
            view = activity.getCurrentFocus();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 禁用EditText输入框的系统输入法
     */
    public static void disableSoftInput(EditText editText) {
        Class<EditText> cls = EditText.class;
        Method method;
        try {
            // Each method name is tried in its own try block, so a missing method, which throws
            // and is only logged, does not stop the other attempt. Each call that succeeds passes
            // false.
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空剪切板
     */
    public static void clearClipboard(Context context){
        // Uses the application context and replaces the primary clip with an empty plain-text
        // clip.
        ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /**
     * Unlike showKeyboard, this has no null check, so editText must not be null. It also asks for
     * the keyboard once, with no flags.
     */
    public static void showKeyboardOnFocus(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText,0);
        }
    }
}
