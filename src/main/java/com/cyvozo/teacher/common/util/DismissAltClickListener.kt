/*
 * Dismisses CustomDialogManager's shared dialog when the shadow view is clicked and ignores a null
 * view or any other id.
 */
package com.cyvozo.teacher.common.util

import android.view.View
import com.cyvozo.teacher.am.R

internal object DismissAltClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cv_zm_custom_shadow -> {
                CustomDialogManager.zmCustomDialog.dismiss()
            }
        }
    }

}
