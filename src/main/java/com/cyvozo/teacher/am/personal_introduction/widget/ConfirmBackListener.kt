/*
 * Handles the confirm button of the dialog that warns about losing edits. It closes the dialog
 * first, then finishes the activity with the same transition used when back needs no prompt.
 */
package com.cyvozo.teacher.am.personal_introduction.widget

import android.app.Activity
import android.view.View
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.CustomDialog

internal class ConfirmBackListener(private val dialog: CustomDialog, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.finish()
        activity.overridePendingTransition(R.anim.pre_enter, R.anim.pre_exit)
    }

}
