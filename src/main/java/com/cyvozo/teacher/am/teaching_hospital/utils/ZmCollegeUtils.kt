/*
 * Navigation helpers that open an exam either as a report web page or as a paper cover screen.
 * They also open teacher sign-up after first fetching an encrypted mobile, and build an
 * info-detail URL from the configured base and the current user.
 */
package com.cyvozo.teacher.am.teaching_hospital.utils

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.WebPageUrlService
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.teaching_hospital.PaperCoverActivity
import com.cyvozo.teacher.am.teaching_hospital.TeacherCertificationWebViewActivity
import com.cyvozo.teacher.common.util.AppNavigator
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.removeOnDestroy

object ZmCollegeUtils {

    @JvmStatic
    fun openExamPage(uiInterface: UIInterface,
                              eiId: Int?,
                              epId: Int?,
                              state: Int?, // 为 4 时打开答题报告页
                              examInfoType: Int?,
                              grade: Int? // 年段
    ) {
        val bundle = Bundle()
        if (state == 4) {
            // Null ids default to 0, and a null type or grade defaults to 1; eiId is used only on
            // this branch.
            bundle.putString("url", WebPageUrlService.getExamReport(
                eiId ?: 0, epId ?: 0, examInfoType ?: 1,
                grade ?: 1
            ))
            bundle.putString("pageName", "教资试卷答题页")
            uiInterface.launchActivity(TeacherCertificationWebViewActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
        } else {
            // PaperCoverActivity gets int extras with the same defaults as the report branch, e.g.
            // a null grade becomes 1.
            bundle.putInt("epId", epId ?: 0)
            bundle.putInt("examInfoType", examInfoType ?: 1)
            bundle.putInt("grade", grade ?: 1)
            uiInterface.launchActivity(PaperCoverActivity::class.java, TransitionType.CAN_BACK.setExtras(bundle))
        }
    }

    /**
     * 获取加密手机号后打开教师报名页
     */
    @JvmStatic
    private fun prepareToTeacherRegister(uiInterface: UIInterface) {
        // The encrypted mobile from the response data is handed to the sign-up page; on error only
        // the stack trace is printed and no page opens.
        val disposable = apiClient.encryptMobile()
            .subscribe({
                AppNavigator.openTeacherSignUp(uiInterface, it.data)
            }, {
                it.printStackTrace()
            })
        // The disposable is bound to the lifecycle only when the caller is a FragmentActivity.
        if (uiInterface is FragmentActivity) {
            disposable.removeOnDestroy(uiInterface)
        }
    }

    /**
     * 已入职的老师才可参与讨论，否则提示
     */
    @JvmStatic
    fun startDiscussion(uiInterface: UIInterface) {
        // Only teacherEntryState 1 reaches the sign-up flow; any other state shows a toast.
        if (GlobalValue.getUser().teacherEntryState == 1) {
            prepareToTeacherRegister(uiInterface)
        } else {
            "成功入职后才可参与讨论哦".toast()
        }
    }

    @JvmStatic
    fun buildCommonInfoUrl(id: Int, fromSite: Int): String {
        val token = GlobalValue.getUser().token
        // With no configured base URL, the result starts directly with the query string.
        return "${GlobalValue.getConfigModel().commonInfoDetailH5Url ?: ""}?Api-Version=5.7.0&token=$token&platform=AM&infoId=$id&fromSite=$fromSite&entryState=${GlobalValue.getUser().teacherEntryState}&inApp=true"
    }
}
