/*
 * Wraps EditText's TextWatcher callbacks as Kotlin lambdas and builds a decimal-place limiter on
 * top of them. Each of the three helpers registers a new SimpleTextWatcher that forwards one
 * callback. Calling a helper again adds another listener and does not replace the earlier one.
 * decimalLimit uses onTextChanged to trim the text after every edit.
 */
package com.cyvozo.lib.common.extension

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import androidx.annotation.IntRange

fun EditText.afterTextChanged(afterTextChanged: (Editable?) -> Unit) {
    addTextChangedListener(object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            afterTextChanged.invoke(s)
        }
    })
}

fun EditText.onTextChanged(onTextChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
    addTextChangedListener(object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            onTextChanged.invoke(s, start, before, count)
        }
    })
}

fun EditText.beforeTextChanged(beforeTextChanged: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit) {
    addTextChangedListener(object : SimpleTextWatcher() {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            super.beforeTextChanged(s, start, count, after)
            beforeTextChanged.invoke(s, start, count, after)
        }
    })
}

/**
 * Description : 限制输入小数点后的位数为 [decimalDigits]
 */
fun EditText.decimalLimit(@IntRange(from = 0) decimalDigits: Int) {
    // Replaces any earlier inputType with numeric input that allows a decimal point.
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    onTextChanged(object : (CharSequence?, Int, Int, Int) -> Unit {
        override fun invoke(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!TextUtils.isEmpty(s)) {
                if (s!!.contains(".")) {
                    // Only the part between the first and second dot is measured. For
                    // decimalDigits = 2 and text "3.1415" it is "1415", so result is 2.
                    val index = s.split(".")[1]
                    val result = index.length - decimalDigits
                    if (result > 0) {
                        // Drops `result` characters from the end, so "3.1415" becomes "3.14".
                        val t = s.subSequence(0, s.length - result)
                        // setText fires this listener again, but the trimmed text no longer has
                        // too many digits, so that pass changes nothing. setSelection keeps the
                        // cursor at the end instead of letting it jump.
                        setText(t)
                        setSelection(t.length)
                    }
                }
            }
        }
    })
}
