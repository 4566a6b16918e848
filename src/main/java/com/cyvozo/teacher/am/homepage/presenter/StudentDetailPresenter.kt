/*
 * Presenter for the student detail screen: with a mobile number it opens a call dialog and passes
 * a lambda that records a tracking event; without one it shows a toast.
 */
package com.cyvozo.teacher.am.homepage.presenter

import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.lce.BaseLceP
import com.cyvozo.lib.common.extension.toPhoneNumber
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.homepage.IStudentDetail
import com.cyvozo.teacher.am.util.CallDialogHelper
import com.cyvozo.teacher.am.util.EventTracker

class StudentDetailPresenter : BaseLceP<IStudentDetail>() {

    fun showCallDialog(activity: FragmentActivity, mobile: String?, stuId: Int?) {
        // Null and empty strings both take the toast branch.
        if (!TextUtils.isEmpty(mobile)) {
            CallDialogHelper.show(stuId, activity, mobile.toPhoneNumber(), {
                EventTracker.onEvent(App.instance, "学生详情页-操作-呼叫班主任")
            })
        } else {
            "该学生暂无班主任，如有疑问可联系客服。".toast()
        }
    }

}
