/*
 * Shows a dialog for binding to an official account, passing in a QR code string. Tapping OK saves
 * that QR image through GlideLoader.SavePicTask. If the host activity implements ActionLoading,
 * its loading indicator is shown while the save runs. On success the user gets a toast, WeChat is
 * opened and the dialog closes. On failure only a toast appears and the stack trace is printed.
 * The subscription is tied to the activity's lifecycle through removeOnDestroy.
 */
package com.cyvozo.teacher.am.homepage

import androidx.fragment.app.DialogFragment
import com.cyvozo.lib.common.base.BaseDialogFragment
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.base.putParams
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.GlideLoader
import com.cyvozo.teacher.common.util.removeOnDestroy
import com.cyvozo.teacher.common.util.track
import com.cyvozo.teacher.common.util.trackEnd
import kotlinx.android.synthetic.main.dialog_fragment_bind_official_account.*

class BindOfficialAccountsDialogFragment : BaseDialogFragment() {


    companion object {

        fun newInstance(qrCode: String): DialogFragment =
            BindOfficialAccountsDialogFragment().putParams("qrCode" to qrCode)

    }

    // Saves the QR code image passed in the arguments, then closes the dialog
    private fun bind() {
        // Quietly does nothing if the "qrCode" argument is missing or the fragment is not attached
        // to an activity.
        val qrCode = arguments?.getString("qrCode") ?: return
        val activityOfFragment = activity ?: return
        val saveTask = GlideLoader.SavePicTask(activityOfFragment, qrCode)
        // The safe cast yields null when the activity does not implement ActionLoading, so no
        // loading UI is shown in that case.
        val actionLoading = activity as? ActionLoading
        saveTask.withActionLoading(actionLoading)
            .postMain()
            .subscribe({
                toast("二维码已保存到相册")
                // WeChat is opened only after the save succeeds, so the image is already in the
                // album when the user gets there.
                AppNavigator.openWeChat(activityOfFragment)
                dismissAllowingStateLoss()
            }, {
                toast("保存失败")
                it.printStackTrace()
            })
            .removeOnDestroy(activityOfFragment)
    }

    override fun getLayoutId() = R.layout.dialog_fragment_bind_official_account

    override fun initView() {
        super.initView()
        iv_close.delayClick {
            dismissAllowingStateLoss()
        }

        tv_ok
            .delayClick {
                bind()
                // Both tracking events fire as soon as the button is tapped, whatever the outcome
                // of the save started in bind().
                track("homepage_bindingservicenumber_clickbinding")
                trackEnd("wrz_homepage_bindingservicenumber_clickbinding")
            }
    }
}
