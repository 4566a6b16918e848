/*
 * Loads and updates the reduced-push setting and fetches the encrypted teacher id. Each request
 * goes through apiClient with a loading indicator and autoDispose. Results return through the view
 * callbacks, and load errors are printed and toasted.
 */
package com.cyvozo.teacher.am.course_arranging

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.extension.toast
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.isNetError
import com.cyvozo.teacher.am.model.ReducePushConfigParam

class CourseArrangeSettingPresenter : BaseP<CourseArrangeSettingView>() {

    fun getEncryptTeacherId() {
        apiClient.getEncryptTeacherId()
            .withActionLoading()
            .subscribe({
                // A null or empty id returns quietly, so the free-time screen never opens without
                // one.
                if (it.data.isNullOrEmpty()) {
                    return@subscribe
                }
                view.toSetFreeTime(it.data!!)
            },{
                it.printStackTrace()
                (if (it.isNetError()) "网络异常" else "获取失败").toast()
            }).autoDispose()


    }

    fun getReducePushConfig() {
        apiClient.getReducePushConfig()
            .withActionLoading()
            .subscribe({
                // A null data or state is shown as 0.
                view.setReducePushConfig(it.data?.state ?: 0, true)
            },{
                it.printStackTrace()
                (if (it.isNetError()) "网络异常" else "获取失败").toast()
            }).autoDispose()
    }

    fun updateReducePushConfig(state: Int) {
        apiClient.setReducePushConfig(ReducePushConfigParam(state))
            .withActionLoading()
            .subscribe({

            },{
                it.printStackTrace()
                // 失败时恢复开关状态
                view.setReducePushConfig(if (state == 0) 1 else 0, false)
            }).autoDispose()
    }
}
