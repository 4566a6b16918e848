/*
 * Enables a button only while every bound EditText is non-empty, and reports each check to one
 * callback shared by all binders. bind attaches a FieldWatcher to each field, and every text
 * change re-scans all fields with allFilled, then sets the button and the callback from the
 * result.
 */
package com.cyvozo.lib.common.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * @Description: 监听多个文本框非空内容，所有文本框都有非空内容时激活按钮和回调
 */

public class TextInputGuard {
    /**
     * Static, so the last setCallback call applies to every ButtonBinder; it must be set before a
     * bound field changes, because onTextChanged calls it directly.
     */
    public static OnEnableChangedListener callback;

    /**
     * 设置回调
     */
    public static void setCallback(OnEnableChangedListener callback) {
        TextInputGuard.callback = callback;
    }

    /**
     *使用示例
     * TextInputGuard.ButtonBinder guard = new TextInputGuard.ButtonBinder(mBtnSubmit);
     * guard.bind(mEditTextOrderNumber);
     */

    public static class ButtonBinder {
        private EditText[] inputs;
        private TextView button;

        public ButtonBinder(TextView button) {
            this.button = button;
        }

        private void addWatchers() {
            for (EditText et : inputs) {
                et.addTextChangedListener(new FieldWatcher());
            }
        }

        /**
         * Calling bind again replaces the field list, but watchers already added to earlier fields
         * stay attached and then scan the new list.
         */
        public ButtonBinder bind(EditText... inputs) {
            this.inputs = inputs;
            addWatchers();
            return this;
        }

        /**
         * Returns true when the field list is empty.
         */
        private boolean allFilled() {
            for (EditText et : inputs) {
                String value = "" + et.getText();
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
            }
            return true;
        }

        private class FieldWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing checks the fields at bind time, so the button keeps its current state
                // until the first text change.
                if (allFilled()) {
                    callback.onEnabledChanged(true);
                    button.setEnabled(true);
                }else {
                    button.setEnabled(false);
                    callback.onEnabledChanged(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }

    public interface OnEnableChangedListener{
        void onEnabledChanged(boolean enable);
    }
}
