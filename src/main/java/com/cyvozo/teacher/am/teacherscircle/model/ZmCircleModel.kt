/*
 * Static entry points, callable from Java through @JvmStatic, for unread community messages and
 * teacher groups. checkUnReadReply subscribes by itself and ties its subscription to the activity.
 * checkGroup and getGroups return observables that are not yet subscribed, leaving that to the
 * caller.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.util.CountFormatUtils
import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.frame.model.CheckCommunityMessageModel
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable

object ZmCircleModel {

    /** Unread community messages; the callback runs only while the activity lives, failures are ignored. */
    @JvmStatic
    fun checkUnReadReply(activity: FragmentActivity, callback: (CheckCommunityMessageModel?) -> Unit) {
        // The callback receives the response's data, which may be null.
        NetApiWrapper.checkUnreadReply()
            .subscribe({ callback(it.data) }, { it.printStackTrace() })
            .removeOnDestroy(activity)
    }

    /**
     * A null model, or a null count, is treated as 0 and gives false.
     */
    @JvmStatic
    fun hasUnReadMessage(model: CheckCommunityMessageModel?): Boolean = (model?.unReadNotifyNum ?: 0) > 0

    /**
     * Uses the same null-to-zero rule, so a missing model is formatted as a count of 0.
     */
    @JvmStatic
    fun formatUnReadMessageCount(model: CheckCommunityMessageModel?): String =
        CountFormatUtils.formatCountCapped99(model?.unReadNotifyNum ?: 0)

    @JvmStatic
    fun checkGroup(): Observable<BaseResponse<CheckGroupInfo>> = apiClient.checkGroup()

    /**
     * The Boolean flag is sent as the postTopic field of GetGroupParam.
     */
    @JvmStatic
    fun getGroups(isFromMySubject: Boolean): Observable<BaseResponse<List<TeacherClassifyInfo>>> =
        apiClient.getGroups(GetGroupParam(isFromMySubject))
}
