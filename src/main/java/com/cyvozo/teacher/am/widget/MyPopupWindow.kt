package com.cyvozo.teacher.am.widget

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A popup that, shown as a full-height drop-down, fills only the screen below its anchor (Android 7 fills all). */
open class MyPopupWindow : PopupWindow() {
    override fun showAsDropDown(anchor: View) {
        if (Build.VERSION.SDK_INT >= 24 && height == ViewGroup.LayoutParams.MATCH_PARENT) {
            val visible = Rect()
            anchor.getGlobalVisibleRect(visible)
            height = anchor.resources.displayMetrics.heightPixels - visible.bottom
        }
        super.showAsDropDown(anchor)
    }
}
