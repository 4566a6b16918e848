/*
 * Loads teacher-circle topic feeds through RxJava and turns each response into list items for a
 * paging screen. Each public method calls apiClient, then inside map updates the screen's
 * PagingLceDelegate through applyInPagingLceDelegate and passes the topics to toHolderData.
 * toHolderData runs processSpannable on each item, which ellipsizes the content and builds its
 * styled text. One feed keeps a per-screen publish-time cursor in publishTimeCache between page
 * calls. The recommend feed zips its topics with an announcement and a child-video row fetched on
 * the first page, then inserts them into the list.
 */
package com.cyvozo.teacher.am.teacherscircle.model

import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.adapter.buildList
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.base.lce.BaseLceV
import com.cyvozo.lib.common.base.lce.PagingLceDelegate
import com.cyvozo.lib.common.base.lce.applyInPagingLceDelegate
import com.cyvozo.lib.common.extension.getColor
import com.cyvozo.lib.common.extension.getDimension
import com.cyvozo.lib.common.extension.getInteger
import com.cyvozo.lib.common.extension.getScreenWidth
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.personal.PersonalPageBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ZmFollowListBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ZmNewListBody
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.PageParam
import com.cyvozo.teacher.am.model.TagTopicList
import com.cyvozo.teacher.am.model.ZmCircleHotTagTopicListParam
import com.cyvozo.teacher.am.model.ZmCircleNewTagTopicListParam
import com.cyvozo.teacher.am.model.ZmCircleRecommendTopic
import com.cyvozo.teacher.am.model.ZmTopic
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.am.teacherscircle.holder.IZmCircleTopicListHolder
import com.cyvozo.teacher.am.video_square.teacher.model.GetUnReadChildVideoTopicsParam
import com.cyvozo.teacher.am.video_square.teacher.model.TopicInfoMapper
import com.cyvozo.teacher.common.util.EllipsizeKey
import com.cyvozo.teacher.common.util.EllipsizeManager
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.TopicHelper
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.lib_faceview.faceview.EmojiUtils
import io.reactivex.Observable

object TopicModel {

    /**
     * Reuses the common list with page 0, size 1 and section 3, so it yields at most what one page
     * of size 1 returns. That call also writes this screen's paging state and cursor, but the
     * recommend zip applies its own paging state afterwards. Errors become an empty list so the
     * recommend feed still loads.
     */
    private fun getZmCircleAnnouncementData(baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder): Observable<List<ZmCircleAnnouncementData>> {
        return getZmCircleCommonTopicList(baseLceV, iHolder, 0, 1, 3, null)
            .map {
                (it.map {
                    // The cast holds because toHolderData only adds the processed TopicListInfo
                    // items.
                    ZmCircleAnnouncementData((it as TopicListInfo).spannable)
                })
            }.onErrorReturn { emptyList() }
    }

    private fun getZmCircleChildVideoItemData(): Observable<List<ZmCircleChildVideoItemData>> {
        val role = UserRoleUtils.getSwitchRoleType()
        val userId = GlobalValue.getUser().userId
        // Keeps at most the first three items. For example, five unread topics become indices 0 to
        // 2. A null data field or any error gives an empty list, which the recommend feed treats
        // as "no video row".
        return apiClient.getUnReadChildVideoTopics(
            GetUnReadChildVideoTopicsParam(role, userId)
        ).map { response ->
            val temp = response.data?.map { TopicInfoMapper.toZmCircleChildVideoItemData(it) } ?: emptyList()
            if (temp.size > 3) temp.subList(0, 3) else temp
        }.onErrorReturn { emptyList() }
    }

    private fun toHolderData(list: List<TopicListInfo>?, baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder)
            : MutableList<HolderData> = list.toHolderData(baseLceV, iHolder.enableTag()) { iHolder.onTagClickEvent() }

    /**
     * Here the value passed to setPageSize is the next page number (pageNo + 1), not an item
     * count. With no onErrorReturn, request failures reach the subscriber.
     */
    fun getPersonalPageDetail(baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder, pageNo: Int, pageSize: Int, userId: Int?, dynamicType: Int?): Observable<List<HolderData>> {
        return apiClient.getPersonalPageDetail(PersonalPageBody(pageNo, pageSize, userId, dynamicType))
            .map { response ->
                baseLceV.applyInPagingLceDelegate {
                    // If isLastPage is absent, load-more stays enabled. Otherwise it is enabled
                    // only when the flag equals 1.
                    setLoadMoreEnabled(if (response.data?.isLastPage() != null) response.data?.isLastPage() == 1 else true)
                    setPageSize(pageNo + 1)
                }
                toHolderData(response.data?.topicVoList, baseLceV, iHolder)
            }
    }

    fun getZmCircleCommonTopicList(baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder, pageNo: Int, pageSize: Int, sectionId: Int?, circleId: Int?, onSuccess: ((ZmCircleTopicModel?) -> Unit)? = null): Observable<List<HolderData>> {

        // The first page sends an empty cursor. Later pages send the nextPublishTime stored by the
        // previous response for the same baseLceV hash, so pages must be requested in order.
        val nextPublishTime = if (pageNo == baseLceV.pageStart()) "" else publishTimeCache[baseLceV.hashCode()]

        return apiClient.getZmCircleTopicList(
            ZmNewListBody(
                sectionId.intOrDefault(),
                circleId,
                pageNo,
                /*每页数量*/pageSize,
                nextPublishTime
            )
        )
            .map {
                // Runs before the paging state changes, and receives the raw data, which may be
                // null.
                onSuccess?.invoke(it.data)
                baseLceV.applyInPagingLceDelegate {
                    setLoadMoreEnabled(if (it.data?.isLastPage != null) it.data?.isLastPage == 1 else true)
                    // Stores the server's startIndex as the next paging value and keeps
                    // currentPageSize when the server sends none.
                    setPageSize(it.data?.startIndex.valueOrDefault(currentPageSize))
                }
                // Overwrites this screen's cursor with each response, including with null, which
                // the next page call then sends.
                publishTimeCache[baseLceV.hashCode()] = it.data?.nextPublishTime
                toHolderData(it.data?.topicList, baseLceV, iHolder)
            }
    }

    fun getZmCircleFollowTopicList(baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder, pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return apiClient.getZmCircleFollowTopicList(
            ZmFollowListBody(
                pageNo,
                /*每页数量*/pageSize
            )
        )
            .map {
                baseLceV.applyInPagingLceDelegate {
                    setLoadMoreEnabled(if (it.data?.isLastPage != null) it.data?.isLastPage == 1 else true)
                    setPageSize(it.data?.startIndex.valueOrDefault(currentPageSize))
                }
                toHolderData(it.data?.topicList, baseLceV, iHolder)
            }
    }

    /**
     * Returns a single list with no paging update, so load-more state is left as it was.
     */
    fun getZmCircleHotTagTopicList(baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder, tagId: Int, onSuccess: ((TagTopicList?) -> Unit)? = null): Observable<List<HolderData>> {
        return apiClient.getZmCircleHotTagTopicList(ZmCircleHotTagTopicListParam(tagId))
            .map {
                onSuccess?.invoke(it.data)
                // Each tag topic is merged with its author info into a TopicListInfo before
                // conversion. A null tagTopics list yields no items.
                val temp = it.data?.tagTopics?.map { tagTopic ->
                    tagTopic.combineWithAuthorInfo()
                }
                toHolderData(temp, baseLceV, iHolder)
            }
    }

    fun getZmCircleNewTagTopicList(baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder, pageNo: Int, pageSize: Int, tagId: Int): Observable<List<HolderData>> {
        return apiClient.getZmCircleNewTagTopicList(ZmCircleNewTagTopicListParam(tagId, pageSize, pageNo))
            .map {
                baseLceV.applyInPagingLceDelegate {
                    // A missing isLastPage counts as 1, which enables load-more, and a missing
                    // nextStartIndex keeps currentPageSize.
                    setLoadMoreEnabled((1 == it.data?.isLastPage.valueOrDefault(1)))
                    setPageSize(it.data?.nextStartIndex.valueOrDefault(currentPageSize))
                }
                val temp = it.data?.tagTopics?.map { tagTopic ->
                    tagTopic.combineWithAuthorInfo()
                }
                toHolderData(temp, baseLceV, iHolder)
            }
    }

    fun getZmCircleRecommendTopicList(baseLceV: BaseLceV, iHolder: IZmCircleTopicListHolder, pageNo: Int, pageSize: Int): Observable<List<HolderData>> {

        val isPageStart = pageNo == baseLceV.pageStart()

        val param = PageParam(pageNo, pageSize)

        var apiTopicList: Observable<BaseResponse<ZmCircleRecommendTopic>> = if (isPageStart) {
            // On the first page the feed is refreshed first, and the fetch starts only after the
            // refresh emits. A failed refresh fails the whole stream.
            apiClient.refreshZmCircleRecommendTopicList().flatMap {
                apiClient.getZmCircleRecommendTopicList(param)
            }
        } else {
            apiClient.getZmCircleRecommendTopicList(param)
        }

        /*公告*/
        val announcement = if (isPageStart)
            getZmCircleAnnouncementData(baseLceV, iHolder)
        else
            Observable.just(emptyList<ZmCircleAnnouncementData>())
        /*视频广场*/
        val childVideo = if (isPageStart && UserRoleUtils.isSpecialRole())
            getZmCircleChildVideoItemData()
        else
            Observable.just(emptyList<ZmCircleChildVideoItemData>())

        // zip waits for one item from each of the three streams. The paging update here runs after
        // the announcement stream's own update, so the recommend settings win.
        return Observable.zip(apiTopicList, announcement, childVideo) { topicResponse, announcements, childVideos ->
            baseLceV.applyInPagingLceDelegate {
                val pageCount = topicResponse.data?.pageCount
                // Example: with pageCount 3, load-more is disabled for pageNo 1 and enabled for
                // pageNo 3. A missing or zero pageCount enables it.
                setLoadMoreEnabled(null == pageCount || 0 == pageCount || pageNo >= pageCount)
                setPageSize(pageNo + 1)
            }
            val temp = toHolderData(topicResponse.data?.data, baseLceV, iHolder)
            if (childVideos.isNotEmpty()) {
                // The video row goes after the fifth topic, or at the end of shorter lists. For
                // example, 3 topics put it at index 3 and 10 topics put it at index 5. Adding the
                // announcement afterwards shifts it down by one.
                val index = if (temp.size < 5) temp.size else 5
                temp.add(index, ZmCircleChildVideoData(childVideos))
            }
            if (announcements.isNotEmpty()) {
                temp.add(0, announcements[0])
            }
            if (isPageStart) {
                // The cast requires the delegate to be a PagingLceDelegate. On the first page, a
                // placeholder is added when load-more is enabled and the list is empty or holds
                // only the announcement.
                if ((baseLceV.getLceDelegate() as PagingLceDelegate).isLoadMoreEnabled
                    && (temp.isEmpty() || (temp.size == 1 && temp[0] is ZmCircleAnnouncementData))
                ) {
                    temp.add(ZmCircleEmptyData.getDefault())
                }
            }
            temp
        }
    }

    /**
     * Keyed by the screen object's hashCode, so screens with equal hashes share one cursor.
     */
    private val publishTimeCache = mutableMapOf<Int, String?>()
}

/**
 * These top-level values are read once, when this file's members are first used. Later changes to
 * screen width are not picked up.
 */
val contentTextSize = getDimension(R.dimen.circle_zm_circle_topic_list_content_text_size)

val contentMaxLine = getInteger(R.integer.circle_zm_circle_topic_list_content_max_line)

/**
 * Content width is the screen width minus the horizontal padding on both sides. For example, 1080
 * minus 2 × 32 gives 1016 pixels.
 */
val contentLineWidth =
    (getScreenWidth() - getDimension(R.dimen.circle_zm_circle_topic_list_padding_h) * 2).toInt()

val contentTagColor = getColor(R.color.circle_zm_circle_topic_list_content_tag_color)

/**
 * Same formula as contentLineWidth, but it subtracts the topic-set margin instead of the list
 * padding.
 */
val contentLineWidthUnEntry =
    (getScreenWidth() - getDimension(R.dimen.circle_zm_topic_set_margin_h) * 2).toInt()

/**
 * Mutates the receiver and returns it, so it can be used inside map.
 */
fun TopicListInfo.processSpannable(
    textSize: Float,
    lineWidth: Int,
    maxLines: Int,
    uiInterface: BaseView,
    enableTag: Boolean,
    tagColor: Int,
    tagEvent: (() -> Unit)? = null
): TopicListInfo {
    // The tag label is part of the key alongside content, size, width and line count, so topics
    // with different tags are measured separately.
    EllipsizeManager.findOrCreate(
        EllipsizeKey(
            TopicHelper.getTopicTagLabel(tag?.name),
            stringOrEmpty(content),
            textSize,
            lineWidth,
            maxLines
        )
    ).let {
        isEllipsized = it.isEllipsized
        // The spannable is built from the possibly truncated content returned by the ellipsizer,
        // not from the original text.
        spannable = TopicHelper.topicContentSpannable(
            uiInterface = uiInterface,
            content = it.content,
            tagId = tag?.id,
            tagName = tag?.name,
            enableTagLink = enableTag,
            tagLabelColor = tagColor,
            contentTextSize = textSize,
            isParseUrl = isParseUrl,
            tagEvent = tagEvent
        )
    }
    return this
}

fun List<TopicListInfo>?.toHolderData(
    uiInterface: BaseView,
    enableTag: Boolean,
    tagEvent: (() -> Unit)? = null
): MutableList<HolderData> {
    // A null or empty input gives an empty list. Otherwise every item is processed with the shared
    // content size, width, line count and tag color.
    return buildList {
        this@toHolderData.takeIf { !it.isNullOrEmpty() }?.let { holders ->
            holders.map { topicListInfo ->
                topicListInfo.processSpannable(
                    contentTextSize,
                    contentLineWidth,
                    contentMaxLine,
                    uiInterface,
                    enableTag,
                    contentTagColor,
                    tagEvent
                )
            }.also {
                addAll(it)
            }
        }
    }
}

fun ZmTopic.processSpannable(
    limitContent: Boolean?,
    textSize: Float,
    lineWidth: Int,
    maxLines: Int
): ZmTopic {
    // Only an explicit true truncates the content. Null and false both keep the full text and
    // clear isEllipsized.
    if (limitContent == true) {
        EllipsizeManager.findOrCreate(
            EllipsizeKey("", stringOrEmpty(content), textSize, lineWidth, maxLines)
        ).let {
            isEllipsized = it.isEllipsized
            // The text size is truncated to an int for emoji sizing. For example, 15.7 becomes 15.
            spannable = EmojiUtils.toSpannable(App.instance.resources, it.content, textSize.toInt())
        }
    } else {
        isEllipsized = false
        spannable = EmojiUtils.toSpannable(App.instance.resources, stringOrEmpty(content), textSize.toInt())
    }
    return this
}
