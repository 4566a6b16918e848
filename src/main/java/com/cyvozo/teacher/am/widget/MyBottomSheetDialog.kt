package com.cyvozo.teacher.am.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet on a transparent background, opened at full height of its content. */
class MyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    override fun setContentView(view: View) {
        super.setContentView(view)
        (view.parent as? ViewGroup)?.setBackgroundResource(android.R.color.transparent)
    }
}
