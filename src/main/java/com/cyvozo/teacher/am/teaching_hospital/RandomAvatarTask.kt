/*
 * Refreshes the holder's head photos with random avatars, first at once and then every 60 seconds.
 * Each timer tick cancels the pending avatar request before starting a new one, and stop disposes
 * both the timer and any pending request.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.base.postMain
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeTCEntranceHolder
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 定时刷新随机头像
 */
class RandomAvatarTask(private var collegeTCEntranceHolder: CollegeTCEntranceHolder) {
    private var avatarDisposable: Disposable? = null
    private var intervalDisposable: Disposable? = null

    private fun getAvatar() {
        // The field is reassigned on every call, so stop and the next tick can only dispose the
        // latest request.
        avatarDisposable = apiClient.get3RandomAvatar()
                .subscribe({
                    collegeTCEntranceHolder.setHeadPhotos(it.data, collegeTCEntranceHolder.mContext)
                }, {
                    it.printStackTrace()
                })
        // The request is registered with removeOnDestroy only when the holder's view exposes an
        // activity; otherwise only stop or the next tick ends it.
        collegeTCEntranceHolder.mBaseV?.activity?.let { avatarDisposable!!.removeOnDestroy(it) }
    }

    fun stop() {
        stopDisposable(intervalDisposable)
        stopDisposable(avatarDisposable)
    }

    fun start() {
        intervalDisposable = Observable.interval(0, 60 * 1000, TimeUnit.MILLISECONDS)
                .postMain()
                .subscribe({
                    stopDisposable(avatarDisposable)
                    getAvatar()
                }, {
                    it.printStackTrace()
                })
        collegeTCEntranceHolder.mBaseV?.activity?.let { intervalDisposable!!.removeOnDestroy(it) }
    }

    private fun stopDisposable(disposable: Disposable?) {
        // Null or already-disposed handles are skipped, so stop can run before start or twice in a
        // row.
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

}
