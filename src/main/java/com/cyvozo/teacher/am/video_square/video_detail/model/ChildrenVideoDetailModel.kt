/*
 * Loads a child video's detail for display. It first fetches the console data and then fetches the
 * play authorisation using that data's videoId, combining both into composite data.
 * checkChildrenVideo prefetches this with a loading indicator, stores the result in an in-memory
 * map and hands the caller a key. getCompositeData later takes that entry out by key, or repeats
 * the network chain if the key is null or already used. So a cache hit needs checkChildrenVideo to
 * run first, and each key serves only one read.
 */
package com.cyvozo.teacher.am.video_square.video_detail.model

import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.base.postMain
import com.cyvozo.lib.common.extension.findActivity
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.loading.ActionLoading
import com.cyvozo.lib.common.loading.withActionLoading
import com.cyvozo.teacher.am.apiservices.apiChildClient
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object ChildrenVideoDetailModel {
    const val DEBUG_VIDEO = false

    // composite data cache
    private val compositeCache = ConcurrentHashMap<String, ChildrenVideoDetailCompositeData>()

    /**
     * remove both returns and deletes the entry, so a second call with the same key gets null. A
     * null key skips the map entirely.
     */
    private fun consumeCompositeCache(key: String?) =
            key?.let { compositeCache.remove(it) }

    private fun saveCompositeCache(topicId: Int, data: ChildrenVideoDetailCompositeData): String {
        // The key joins topicId and the current millis, e.g. topic 42 at 5000 gives "42-5000". Two
        // saves for the same topic within one millisecond would share a key.
        val key = "$topicId-${System.currentTimeMillis()}"
        compositeCache[key] = data
        return key
    }

    // expose
    fun getCompositeData(
            key: String?,
            todoId: Int?,
            topicId: Int?
    ): Observable<ChildrenVideoDetailCompositeData> {
        val cache = consumeCompositeCache(key)
        // A cached value is emitted after a 100 ms delay and passed through postMain instead of
        // being returned at once.
        return if (cache != null) {
            Observable.just(cache)
                    .delay(100, TimeUnit.MILLISECONDS)
                    .postMain()
        } else {
            getCompositeDataFromNet(todoId, topicId.intOrDefault())
        }
    }

    fun getConsoleData(todoId: Int?, topicId: Int?):
            Observable<ChildrenVideoDetailConsoleData> {
        val limitedTopicId = topicId.intOrDefault()
        val limitedTodoId = if (todoId == 0) null else todoId
        return apiChildClient.videoDetail(VideoDetailParam(limitedTodoId, limitedTopicId))
                .map { res ->
                    res.data?.toConsoleData(todoId.intOrDefault() != 0)
                }
    }

    /**
     * playAuth is requested only after the detail response arrives, because it needs that
     * response's videoId.
     */
    private fun getCompositeDataFromNet(todoId: Int?, topicId: Int):
            Observable<ChildrenVideoDetailCompositeData> =
            getConsoleData(todoId, topicId)
                    .flatMap { data ->
                        apiChildClient.playAuth(data!!.videoId)
                                .map { value ->
                                    ChildrenVideoDetailCompositeData(data, value.data?.toVidAuth())
                                }
                    }

    // expose
    fun checkChildrenVideo(
            uiInterface: UIInterface?,
            todoId: Int?,
            topicId: Int,
            callback: ((String) -> Unit)? = null
    ) {
        // Without an activity the method returns without making any request.
        val activity = uiInterface?.findActivity() ?: return
        // load request
        getCompositeDataFromNet(todoId, topicId)
                .withActionLoading(activity as? ActionLoading)
                .map { value ->
                    saveCompositeCache(topicId, value)
                }
                .subscribe({
                    callback?.invoke(it)
                }, {
                    // On failure the error is only printed and the callback is never called.
                    it.printStackTrace()
                })
                .removeOnDestroy(activity)
    }

    const val KEY_TODO_ID = "key_todo_id"
    const val KEY_TOPIC_ID = "key_topic_id"
    const val KEY_EVENT_FROM_PAGE = "key_event_from_page"
    const val KEY_COMPOSITE_CACHE = "key_composite_cache"
    const val KEY_OPEN_COMMENT = "key_open_comment"
    const val KEY_ENABLE_SHARE = "key_enable_share"
}
