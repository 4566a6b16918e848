/*
 * Closes the shared dialog from CustomDialogManager when the shadow view id is clicked; a null
 * view or any other id is ignored.
 */
package com.cyvozo.teacher.common.util

import android.view.View
import com.cyvozo.teacher.am.R

internal object DismissClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cv_zm_custom_shadow -> CustomDialogManager.zmCustomDialog.dismiss()
        }
    }

}
