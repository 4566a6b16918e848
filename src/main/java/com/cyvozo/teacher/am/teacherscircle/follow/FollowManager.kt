/*
 * Binds a follow button to one target user: renderingFollowView stores the status and id, draws
 * through uiRendering, and sets a click handler. On click, the handler passes the stored id and
 * status to AlumnusFollowHelper.toggleFollow, and its callback saves the new status and redraws.
 */
package com.cyvozo.teacher.am.teacherscircle.follow

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.loading.IActionLoading

class FollowManager(
    private val followView: View,
    private var activity: FragmentActivity,
    private var iActionLoading: IActionLoading,
    private val uiRendering: ((followStatus: Int?) -> Unit)
) {

    private var followStatus = 0
    private var toUserId = 0
    private var isFollowed = false

    fun renderingFollowView(followStatus: Int?, toUserId: Int?) {
        this.followStatus = followStatus.intOrDefault()
        this.toUserId = toUserId.intOrDefault()
        this.isFollowed = AlumnusFollowHelper.isFollowed(followStatus)
        // The raw nullable status is passed on, not the defaulted field value.
        uiRendering(followStatus)
        followView.delayClick {
            AlumnusFollowHelper.toggleFollow(
                activity,
                iActionLoading,
                this.toUserId,
                this.followStatus
            ) {
                this.followStatus = it
                isFollowed = AlumnusFollowHelper.isFollowed(it)
                uiRendering(it)
            }
        }
    }
}
