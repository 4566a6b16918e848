/*
 * Gives TextWatcher empty bodies for all three callbacks, so a subclass overrides only the ones it
 * needs.
 */
package com.cyvozo.lib.common.extension

import android.text.Editable
import android.text.TextWatcher

/**
 * 简单文本监听
 */
abstract class SimpleTextWatcher : TextWatcher {

  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

  }

  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

  }

  override fun afterTextChanged(p0: Editable?) {

  }
}
