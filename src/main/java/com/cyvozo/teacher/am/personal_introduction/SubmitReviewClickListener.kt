/*
 * On click, records a statistics event and submits the activity's current introduction info
 * through its presenter when that info is non-null. The dialog is dismissed in either case.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.view.View
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo
import com.cyvozo.teacher.common.util.EventStatisticUtils
import com.cyvozo.teacher.am.widget.CustomDialog

class SubmitReviewClickListener(private val dialog: CustomDialog, private val activity: EditPersonalIntroductionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventStatisticUtils.onEvent(activity, "个人介绍-编辑-提交审核")
        val info: PersonalIntroductionInfo? = activity.getInfo()
        info?.let {
            activity.getPresenter().submit(it)
        }
        dialog.dismiss()
    }
}
