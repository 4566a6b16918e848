/*
 * Closes the given dialog and then calls the edit activity's back2Pre to leave the screen when the
 * view is clicked.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.view.View
import com.cyvozo.teacher.am.widget.CustomDialog

class DismissAndFinishDialogListener(private val dialog: CustomDialog, private val activity: EditPersonalIntroductionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        activity.back2Pre()
    }
}
