/*
 * Places phone calls from an activity. callTeacher fetches a student's teacher number from the
 * API, showCallDialog asks the user to confirm, and call requests CALL_PHONE and then dials. Each
 * step passes its granted, denied and error callbacks on to the next, so one set of handlers
 * covers the whole chain. Each subscription is passed to removeOnDestroy with the activity.
 */
package com.cyvozo.teacher.common.util

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.GetChargeTeacherMobileByStuIdParam
import com.cyvozo.teacher.am.widget.CustomDialog

/**
 * 唤起拨打电话
 */
object CallUtils {

    /**
     * Shared default for a refused permission: shows a toast asking the user to allow dialling.
     */
    private val defaultOnPermissionFailed = { "请允许拨号权限后再试".toast() }
    private val defaultOnError: ((Throwable) -> Unit) = { t -> t.printStackTrace() }

    fun showCallDialog(
        activity: FragmentActivity, title: String, mobile: String,
        onPermissionGranted: (() -> Unit)? = null,
        onPermissionFailed: () -> Unit = defaultOnPermissionFailed,
        onError: (Throwable) -> Unit = defaultOnError
    ) {
        val cd = CustomDialog(activity)
        cd.setContentText(title)
        cd.setPositiveListener(View.OnClickListener {
            cd.dismiss()
            call(activity, mobile, onPermissionGranted, onPermissionFailed, onError)
        })
        cd.show()
    }

    fun call(
        activity: FragmentActivity, mobile: String,
        onPermissionGranted: (() -> Unit)? = null,
        onPermissionFailed: () -> Unit = defaultOnPermissionFailed,
        onError: (Throwable) -> Unit = defaultOnError
    ) {
        // The request emits true when CALL_PHONE is granted. ACTION_CALL then starts the call
        // directly, without the dialler's own confirmation screen.
        RxPermissions(activity).request(Manifest.permission.CALL_PHONE)
            .subscribe({
                if (it) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_CALL
                    intent.data = Uri.parse("tel:$mobile")
                    activity.startActivity(intent)
                    // The granted callback runs only after the call activity has been started.
                    onPermissionGranted?.invoke()
                } else {
                    onPermissionFailed()
                }
            }, onError).removeOnDestroy(activity)
    }


    /**
     * 变量sensitiveMobile为脱敏手机号，显示在拨号确认弹窗中
     */
    fun callTeacher(stuId: Int?, activity: FragmentActivity, sensitiveMobile: String,
                    onPermissionGranted: (() -> Unit)? = null,
                    onPermissionFailed: () -> Unit = defaultOnPermissionFailed,
                    onError: (Throwable) -> Unit = defaultOnError) {
        // The activity must also implement ActionLoading, or this cast throws. A null stuId goes
        // through intOrDefault. The masked number becomes the dialog text, while the number
        // returned in data is the one that is dialled.
        apiClient.getChargeTeacherMobileByStuId(GetChargeTeacherMobileByStuIdParam(stuId.intOrDefault()))
                .withActionLoading(activity as ActionLoading)
                .subscribe({
                    showCallDialog(activity, sensitiveMobile, it.data.stringOrEmpty(), onPermissionGranted, onPermissionFailed, onError)
                }, {
                    onError(it)
                })
                .removeOnDestroy(activity)
    }


}
