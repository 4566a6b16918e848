/*
 * Sends clicks on the custom dialog's positive button to the callback's onPrimaryClick and clicks
 * on its shadow view to onSecondaryClick, then dismisses the shared dialog held by
 * CustomDialogManager.
 */
package com.cyvozo.teacher.common.util

import android.view.View
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.ZmCustomDialog

/**
 * [ZmCustomDialog]中按钮的点击监听器
 */
internal class CallbackClickListener(private val callback: ZmCustomDialog.ZmCustomDialogCallback) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // A null view or any other id does nothing. The callback runs before dismiss, so if the
        // callback throws, the dialog stays open.
        when (view?.id) {
            R.id.tv_zm_custom_positive -> {
                callback.onPrimaryClick()
                CustomDialogManager.zmCustomDialog.dismiss()
            }
            R.id.cv_zm_custom_shadow -> {
                callback.onSecondaryClick()
                CustomDialogManager.zmCustomDialog.dismiss()
            }
        }
    }
}
