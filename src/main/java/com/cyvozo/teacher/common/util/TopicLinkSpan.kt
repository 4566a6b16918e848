/*
 * Clickable span for a topic tag label: when enabled, a click opens the tag detail screen for the
 * tag id and name and then runs the optional callback. It keeps the inherited link drawing but
 * turns off the underline.
 */
package com.cyvozo.teacher.common.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.extension.intOrDefault

class TopicLinkSpan(
  private val enableTag: Boolean,
  private val uiInterface: BaseView?,
  private val tagId: Int?,
  private val tagName: String?,
  private val tagEvent: (() -> Unit)?
) : ClickableSpan() {

  override fun onClick(widget: View) {
    if (enableTag) {
      AppNavigator.openZmCircleTagDetail(uiInterface, tagId.intOrDefault(), tagName)
      tagEvent?.invoke()
    }
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    ds.isUnderlineText = false
  }

}
