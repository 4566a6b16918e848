/*
 * Presents the teachers' circle screen: each method sends one apiClient request, passes the
 * response data to the IZmCircle view and registers the subscription with autoDispose. Birthday
 * checks are remembered per day in memory, while the notification reminder keeps its state in
 * SpHelper preferences. Only the section list request is wrapped with loading, content and error
 * view states. Every failure handler just prints the stack trace.
 */
package com.cyvozo.teacher.am.teacherscircle

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.logD
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.teacherscircle.follow.BirthdayGuideHelper
import com.cyvozo.teacher.am.teacherscircle.model.ChangeGroupParam
import com.cyvozo.teacher.am.teacherscircle.model.GetGroupParam
import com.cyvozo.teacher.am.widget.NotificationDialog
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ZmCirclePresenter : BaseP<IZmCircle>() {

    /**
     * Keyed by the date string from BirthdayGuideHelper and kept only for the life of this
     * presenter instance, so a new presenter checks again.
     */
    private val birthdayCache = mutableMapOf<String, Boolean>()

    /**
     * 检查生日
     */
    fun checkBirthday() {
        val today = BirthdayGuideHelper.getTodayDate()
        // A date with no entry counts as not yet checked.
        val loading = birthdayCache[today] ?: false
        logD("checkBirthday, today = $today, checked = $loading")
        if (!loading) {
            apiClient.isBirthday().subscribe(
                    {
                        // The day is marked only after a successful response, so a failed request
                        // is tried again on the next call.
                        birthdayCache[today] = true
                        view.setBirthdayGuide(it.data)
                    },
                    BirthdayErrorHandler()
                ).autoDispose()
        }
    }

    /**
     * 校验是否在分组内
     */
    fun checkGroup() {
        apiClient.checkGroup().subscribe({
                view.checkGroup(it.data)
            }, CheckGroupErrorHandler()).autoDispose()
    }

    /**
     * 获取消息通知状态
     */
    fun checkNotification() {
        // Nothing happens when the view has no activity.
        view.activity?.let {
            val notificationsEnabled =
                NotificationManagerCompat.from(it).areNotificationsEnabled()
            //通知未开启 dialg的提醒次数小于1,才进行后续操作
            if (notificationsEnabled) return
            // show_times is set to 1 once the dialog has been shown, so these preferences allow it
            // to appear only once.
            if (SpHelper.getInt(it, "show_times", 0) > 0) return
            // True while no open time has been recorded, since the default is 0.
            val dialogTimeOpen = SpHelper.getLong(it, "dialog_time_open", 0L) == 0L
            //dialg第一次显示就在   通知未开启,未记录弹出时间的情况下.
            //记录并return
            if (!notificationsEnabled && dialogTimeOpen) {
                // The first call with notifications off only records the time, so the dialog can
                // appear on a later call at the earliest.
                SpHelper.putLong(it, "dialog_time_open", System.currentTimeMillis())
                return
            }
            // The limit is 604,800,000 ms, or seven days. For example, a time recorded at day 0
            // and a call at day 8 gives more than the limit, so the dialog is shown.
            val isSatisfy =
                System.currentTimeMillis() - SpHelper.getLong(it, "dialog_time_open") > 1000 * 60 * 60 * 24 * 7
            //通知未开启  && dialog 弹出时间 超过7天=============>
            if (!notificationsEnabled && isSatisfy) {
                NotificationDialog(it).show()
                SpHelper.putInt(it, "show_times", 1)
            }
        }

    }

    /**
     * 检查有无同意社区公约
     */
    fun getCircleContract() {
        apiClient.getCircleContract().subscribe({
                // The norms page opens only when data equals 0. Any other value does nothing.
                if (it.data == 0) {
                    view.launchActivity(
                        CommunityNormsWebViewActivity::class.java,
                        TransitionType.CAN_BACK.setExtras(Bundle())
                    )
                }
            }, CircleContractErrorHandler()).autoDispose()
    }


    /**
     * 请求标签列表
     */
    fun getSectionList() {
        withDataLoading(apiClient.querySectionsV3()).subscribe({
                view.setSectionList(it.data)
            }, SectionListErrorHandler()).autoDispose()
    }

    /**
     * Only getSectionList uses this wrapper. Subscribing shows loading, each emitted item shows
     * content, and an error shows the error state.
     */
    private fun <T> withDataLoading(source: Observable<T>): Observable<T> {
        return source.compose {
            it.doOnSubscribe {
                view.showLoading()
            }.doOnNext {
                view.showContent()
            }.doOnError {
                view.showError()
            }
        }
    }

    /**
     * 加入圈子
     */
    fun changeGroup(groupId: Int) {
        apiClient.changeGroup(ChangeGroupParam(groupId)).subscribe({
                // The response body is ignored. Success only asks the view to invalidate.
                view.invalidate()
            }, ChangeGroupErrorHandler()).autoDispose()
    }

    /**
     * 获取分组列表
     */
    fun getGroupList(postTopic: Boolean) {
        apiClient.getGroups(GetGroupParam(postTopic)).subscribe({
                // The safe call passes null to the view if the response itself is null.
                view.getGroupList(it?.data)
            }, GroupListErrorHandler()).autoDispose()
    }

    /**
     * Like the handlers below, this only prints the stack trace and does not update the view.
     */
    private class SectionListErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private class GroupListErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private class ChangeGroupErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private class CircleContractErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private class CheckGroupErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private class BirthdayErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
