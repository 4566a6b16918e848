/*
 * Closes the given bottom sheet dialog when the view it is set on is clicked.
 */
package com.cyvozo.teacher.am.homepage

import android.view.View
import com.cyvozo.teacher.am.widget.MyBottomSheetDialog

class ShareDismissListener(private val dialog: MyBottomSheetDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
