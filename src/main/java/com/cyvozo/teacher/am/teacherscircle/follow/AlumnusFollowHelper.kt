package com.cyvozo.teacher.am.teacherscircle.follow

import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.loading.IActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.teacher.am.apiservices.NetApiWrapper
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver
import io.reactivex.disposables.Disposable

/**
 * Follow state of a user: 0 none, 1 followed, 2 mutual, 3 followed by them.
 */
object AlumnusFollowHelper {

    fun isFollowed(followStatus: Int?): Boolean = followStatus == 1 || followStatus == 2

    /**
     * Follows when not followed (action 1), else unfollows (action 0); onChanged gets the new state.
     */
    fun toggleFollow(activity: FragmentActivity, iActionLoading: IActionLoading?, userId: Int?, followStatus: Int?, onChanged: (Int) -> Unit) {
        val follow = !isFollowed(followStatus)
        val newStatus = when (followStatus) {
            1 -> 0
            2 -> 3
            3 -> 2
            else -> 1
        }
        // Skipped once the activity is finishing, so no dead screen gets the change.
        NetApiWrapper.followUser(userId.intOrDefault(), if (follow) 1 else 0)
            .withActionLoading(iActionLoading)
            .subscribe(object : ZmTeacherObserver<Void>() {
                override fun onSuccess(result: Void?) {
                    if (!activity.isFinishing) onChanged(newStatus)
                }

                override fun onFailure(e: Throwable?, isNetworkError: Boolean) {}

                override fun onSubscribe(d: Disposable) {}

                override fun onComplete() {}
            })
    }
}
